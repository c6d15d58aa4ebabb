/*
 * Shows a department or theme list. It reads an id, a user type and an integer type from its
 * Intent, and the type picks the top bar's title. It then adds a WorkDeptThemeFragment built from
 * those same three values to the wrap_fl container. intentActivity writes the extras under the ID,
 * USERTYPE and TYPE keys that initData reads back.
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
import com.eldero.android.product.shaanxi.work.fragment.WorkDeptThemeFragment;

/**
 * 部门/主题列表Activity
 * <p>
 * 根据TYPE设置标题：
 * <ul>
 *   <li>TYPE=1：办事部门</li>
 *   <li>TYPE=2：办事主题</li>
 * </ul>
 * 并将参数交给 WorkDeptThemeFragment 展示。
 * </p>
 */
public class WorkDeptThemeActivity extends BaseActivity {
    /**
     * These keys are shared by intentActivity and initData, so both sides stay in step when one
     * changes.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String USERTYPE = "usertype";

    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;

    /**
     * 启动本页面的静态方法
     *
     * @param activity 来源Activity
     * @param id       ID
     * @param userType 用户类型
     * @param type     启动场景标识（1=部门, 2=主题）
     */
    public static void intentActivity(Activity activity, String id, String userType, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkDeptThemeActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(USERTYPE, userType);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The status bar is made translucent, so the page draws beneath it.
        ScreenUtils.setTranslucent(this, false);

        // The bar_view spacer takes the status bar's height, which pushes the top bar below the
        // translucent status bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            String id = getIntent().getStringExtra(ID);
            String userType = getIntent().getStringExtra(USERTYPE);
            // A missing TYPE reads as 0; then no title is set, but the fragment is still added
            // with type 0.
            int type = getIntent().getIntExtra(TYPE, 0);
            if (type == 1) {
                mJmTopBar.setTitle("办事部门");
            } else if (type == 2) {
                mJmTopBar.setTitle("办事主题");
            }
            // 将参数传递给Fragment并装入容器
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, WorkDeptThemeFragment.newInstance(id, userType, type)).commit();
        }
    }

    /**
     * No presenter is attached to this activity.
     */
    @Override
    public void setPresenter() {
    }

    @Override
    protected int getContentViewId() {
        // The layout must contain bar_view, topbar and wrap_fl, because the binding and the
        // fragment transaction look up those ids.
        return R.layout.wrap_activity;
    }

    /**
     * The empty-view and toast callbacks do nothing here.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
