/*
 * Shows the service guide page under a fixed title. It reads a channel id and an integer choosePoi
 * value from its Intent and adds a WorkGuideFragment built from those two values to the wrap_fl
 * container. intentActivity writes the extras under the CHANNEL_ID and CHOOSE_POI keys that
 * initData reads back. initView makes the status bar translucent and sizes a spacer to its height.
 */
package com.eldero.android.product.shaanxi.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.work.fragment.WorkGuideFragment;

/**
 * 办事指南Activity
 * <p>
 * 承载办事指南Fragment，接收channelId和choosePoi参数，
 * 通过 FragmentManager 加载 WorkGuideFragment 完成页面装配。
 * </p>
 */
public class WorkGuideActivity extends BaseActivity {
    public static final String CHANNEL_ID = "channelid";
    public static final String CHOOSE_POI = "choosePoi";
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;

    /**
     * The "" default is overwritten in initData, and getStringExtra gives null when the extra is
     * absent.
     */
    private String channelId = "";
    /**
     * Stays 0 when the CHOOSE_POI extra is absent.
     */
    private int poiType;

    /**
     * 启动本页面的静态方法
     *
     * @param activity   来源Activity
     * @param channelId  栏目ID，传递给Fragment
     * @param poiType    choosePoi参数
     */
    public static void intentActivity(Activity activity, String channelId, int poiType) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkGuideActivity.class);
        intent.putExtra(CHANNEL_ID, channelId);
        intent.putExtra(CHOOSE_POI, poiType);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucent(this, false);

        // The bar_view spacer takes the status bar's height, which keeps the top bar below the
        // translucent status bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // The title is fixed here, not taken from the Intent.
        mJmTopBar.setTitle("办事指南");
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            channelId = getIntent().getStringExtra(CHANNEL_ID);
            // Both values are only passed on to the fragment; this activity does not read them
            // anywhere else.
            poiType = getIntent().getIntExtra(CHOOSE_POI, 0);
            // 将channelId和poiType传递给Fragment
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, WorkGuideFragment.newInstance(channelId,poiType)).commit();
        }
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected int getContentViewId() {
        // The layout must contain bar_view, topbar and wrap_fl for binding and for the fragment
        // transaction.
        return R.layout.wrap_activity;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
