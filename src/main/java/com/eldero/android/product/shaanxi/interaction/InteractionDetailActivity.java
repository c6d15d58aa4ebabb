/*
 * Shows one consultation or complaint record that is passed in through the launching Intent.
 * intentActivity packs the bean and an action type. initData reads them back, picks the titles by
 * type ("2" for consultation, "3" for complaint) and fills each bound TextView from the bean, so
 * the views must already be bound when initData runs.
 */
package com.eldero.android.product.shaanxi.interaction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DateUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;

/**
 * 互动交流 - 详情
 */
public class InteractionDetailActivity extends BaseActivity {

  @BindView(R.id.bar_view)
  View barView;
  @BindView(R.id.topbar)
  JmTopBar mJmTopBar; // 顶部 title
  @BindView(R.id.interaction_title_tv)
  TextView interactionTitleTv;
  @BindView(R.id.detail_title_tv)
  TextView detailTitleTv;
  @BindView(R.id.name_tv)
  TextView nameTv;
  @BindView(R.id.id_tv)
  TextView idTv;
  @BindView(R.id.sx_tv)
  TextView sxTv;
  @BindView(R.id.department_tv)
  TextView departmentTv;
  @BindView(R.id.submit_time_tv)
  TextView submitTimeTv;
  @BindView(R.id.content_tv)
  TextView contentTv;
  @BindView(R.id.deal_status_tv)
  TextView dealStatusTv;
  @BindView(R.id.deal_time_tv)
  TextView dealTimeTv;
  @BindView(R.id.deal_result_tv)
  TextView dealResultTv;

  /**
   * These extra keys are shared by intentActivity and initData, and changing one of them breaks
   * the hand-off between the two.
   */
  public static final String BEAN = "bean";
  public static final String ACTION_TYPE = "actiontype";

  private InteractionMineBean mineBean;

  @Override
  protected void initView() {
    ScreenUtils.setStatusBarTranslucent(this, false);
    barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    // The left button of the top bar acts like the system back key.
    mJmTopBar.setOnLeftClickListener(this::onBackPressed);
  }

  @Override
  protected void initData() {
    // 获取上界面传过来的对象参数
    if (getIntent() != null) {
      // The bean travels as a Parcelable, so InteractionMineBean must stay Parcelable for
      // intentActivity and this read to match.
      mineBean =
          getIntent().getParcelableExtra(BEAN);
      String actionType = getIntent().getStringExtra(ACTION_TYPE);
      // Any other action type, including null, leaves the top bar title and both heading texts as
      // the layout defines them.
      if ("2".equals(actionType)) {
        // 咨询
        mJmTopBar.setTitle("咨询详情");
        detailTitleTv.setText("咨询信息");
        interactionTitleTv.setText("关于" + mineBean.getSXMC() + "的咨询");
      } else if ("3".equals(actionType)) {
        // 投诉
        mJmTopBar.setTitle("投诉详情");
        detailTitleTv.setText("投诉信息");
        interactionTitleTv.setText("关于" + mineBean.getSXMC() + "的投诉");
      }
    }

    if (mineBean != null) {
      nameTv.setText(mineBean.getUSERNAME());
      idTv.setText(mineBean.getID());
      sxTv.setText(mineBean.getSXMC());
      departmentTv.setText(mineBean.getDEPART_NAME());
      submitTimeTv.setText(DateUtils.format(mineBean.getWRITE_DATE().getTime()));
      contentTv.setText(mineBean.getCONTENT());
      // AppConfig.getReviewStatusText turns the raw STATUS code into display text.
      dealStatusTv.setText(AppConfig.getReviewStatusText(mineBean.getSTATUS()));
      // A record that has no DEAL_DATE shows an empty handling time instead of a formatted date.
      dealTimeTv.setText(mineBean.getDEAL_DATE() != null
          ? DateUtils.format(mineBean.getDEAL_DATE().getTime()) : "");
      dealResultTv.setText(mineBean.getDEAL_RESULT());
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.interaction_detail_activity;
  }

  /**
   * 从上一个界面（调转过来的参数）
   */
  public static void intentActivity(Activity activity, InteractionMineBean bean,
      String actionType) {
    Intent intent = new Intent();
    intent.putExtra(BEAN, bean);
    // The action type is passed through unchanged, so the list screen hands on the same "2" or "3"
    // it was opened with.
    intent.putExtra(ACTION_TYPE, actionType);
    intent.setClass(activity, InteractionDetailActivity.class);
    activity.startActivity(intent);
  }

  /**
   * This screen has no presenter, and these base-class hooks do nothing here.
   */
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
