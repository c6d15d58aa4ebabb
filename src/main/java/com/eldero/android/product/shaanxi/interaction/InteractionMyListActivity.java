/*
 * Hosts the finished-records list for one user and one action type. intentActivity puts the user
 * id and the type into the Intent. initData reads them, sets the top bar title ("2" for
 * consultation, "3" for complaint) and places an InteractionMyListFragment built from the same two
 * values into R.id.wrap_fl. The fragment does all of the loading.
 */
package com.eldero.android.product.shaanxi.interaction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * 互动交流 - 已办列表
 */
public class InteractionMyListActivity extends BaseActivity {

  @BindView(R.id.bar_view)
  View barView;

  @BindView(R.id.topbar)
  JmTopBar mJmTopBar; // 顶部 title

  private String lcUserId;
  private String actionType;
  /**
   * The fragment reuses these constants as its Bundle keys, so they serve both the Intent and the
   * fragment arguments.
   */
  public static final String LC_USER_ID = "lcUserId";
  public static final String ACTION_TYPE = "actiontype";

  @Override
  protected void initView() {
    ScreenUtils.setStatusBarTranslucent(this, false);
    barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    mJmTopBar.setOnLeftClickListener(this::onBackPressed);
  }

  @Override
  protected void initData() {
    // 获取上界面传过来的对象参数
    if (getIntent() != null) {
      // If the Intent lacks these extras, both values stay null and the fragment is still created
      // with those nulls.
      lcUserId = getIntent().getStringExtra(LC_USER_ID);
      actionType = getIntent().getStringExtra(ACTION_TYPE);
      if ("2".equals(actionType)) {
        // 咨询
        mJmTopBar.setTitle("我的咨询");
      } else if ("3".equals(actionType)) {
        // 投诉
        mJmTopBar.setTitle("我的投诉");
      }
    }

    // 加载已办
    InteractionMyListFragment interactionFragment = InteractionMyListFragment.newInstance(lcUserId,
        actionType);
    // replace keeps at most one list fragment in the container.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.wrap_fl, interactionFragment)
        .commit();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.wrap_activity;
  }

  public static void intentActivity(Activity activity, String userId, String actionType) {
    Intent intent = new Intent();
    intent.putExtra(LC_USER_ID, userId);
    intent.putExtra(ACTION_TYPE, actionType);
    intent.setClass(activity, InteractionMyListActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void setPresenter() {

  }

  @Override
  public void toastMessage(String msg) {

  }

  @Override
  public void showEmptyView() {

  }
}
