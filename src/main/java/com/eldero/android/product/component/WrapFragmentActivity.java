/*
 * Single-fragment host screen that shows a column resource, a channel or a topic under a top bar.
 * Each static intent overload packs its arguments into its own nested Bundle under a distinct
 * extra key. initView checks all three keys and, for each one present, sets the title and adds the
 * matching fragment into wrap_fl. The topic path also records where the launch came from, which
 * onBackPressed uses to reopen the app's default activity after a push.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.config.AppConfig;

public class WrapFragmentActivity extends BaseActivity {

    /**
     * The outer extra keys pick the launch kind; the other keys name values inside the nested
     * bundle.
     */
    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public static final String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";
    public static final String CHANNEL_ENTITY = "CHANNEL_ENTITY";
    public static final String ZT_ID = "ZT_ID";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String TYPE = "TYPE";
    public static final String FROM = "FROM";
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;

    private Bundle columnBundle;
    private Bundle channelBundle;
    private Bundle ztBundle;
    /**
     * 来源，值为 push 时表示从推送进入
     */
    private String fromSource;

    public static void intent(Activity mActivity, ResourceBean info) {
        Bundle resourceBundle = new Bundle();
        resourceBundle.putParcelable(COLUMN_ENTITY, info);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN, resourceBundle);
        intent.setClass(mActivity, WrapFragmentActivity.class);
        mActivity.startActivity(intent);
    }

    public static void intent(Activity mActivity, ChannelBean channel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_ENTITY, channel);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_CHANNEL, bundle);
        intent.setClass(mActivity, WrapFragmentActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Topic launch used for info types 8 and 9: type 1 shows a scrolling column and type 2 an info
     * list. Only this overload takes a Context and sets task flags, which it does for push opens.
     */
    public static void intent(Context context, String ztId, String ztName, int type, String from) {
        Bundle resourceBundle = new Bundle();
        resourceBundle.putString(ZT_ID, ztId);
        resourceBundle.putString(ZT_NAME, ztName);
        resourceBundle.putInt(TYPE, type);
        resourceBundle.putString(FROM, from);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_ZT, resourceBundle);
        intent.setClass(context, WrapFragmentActivity.class);
        //点击推送启动activity
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除其上的Activity
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ScreenUtils.applyStatusBar(this, false);
        // Sizes the spacer view to the status bar height, so content starts below the status bar
        // after applyStatusBar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        // The checks are independent. An intent holding more than one bundle adds one fragment per
        // bundle to the same container, in column, channel, topic order.
        if (columnBundle != null) showColumn();
        if (channelBundle != null) showChannel();
        if (ztBundle != null) showZt();
    }

    private void showChannel() {
        ChannelBean channel = channelBundle.getParcelable(CHANNEL_ENTITY);
        if (channel == null) return;
        mJmTopBar.setTitle(channel.getName());
        Fragment fragment = FragmentFactory.createFragment(channel);
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
    }

    private void showColumn() {
        ResourceBean resource = columnBundle.getParcelable(COLUMN_ENTITY);
        if (resource == null) return;
        mJmTopBar.setTitle(resource.getResourceName());
        Fragment fragment = FragmentFactory.createFragment(resource);
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
    }

    private void showZt() {
        // getInt returns 0 when TYPE is missing, which matches no case, so only the title is set.
        int type = ztBundle.getInt(TYPE);
        String ztId = ztBundle.getString(ZT_ID, "");
        String ztName = ztBundle.getString(ZT_NAME, "");
        mJmTopBar.setTitle(ztName);
        // Only this path sets fromSource. Column and channel launches leave it null, which never
        // equals "push".
        fromSource = ztBundle.getString(FROM, "");
        com.trello.rxlifecycle2.components.support.RxFragment fragment = null;
        switch (type) {
            case 1:
                fragment = ColumnScrollFragment.newInstance(ztId, false);
                break;
            case 2:
                fragment = InfoListNewFragment.newInstance(ztId, "", 0);
                break;
        }
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first. When it reports having used it, the activity
        // stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        // After a push launch, the default activity named in AppConfig is started before this one
        // finishes, so backing out lands inside the app rather than leaving it.
        if ("push".equals(fromSource)) {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(getPackageName(), AppConfig.defaultActivityName);
            intent.setComponent(cn);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
