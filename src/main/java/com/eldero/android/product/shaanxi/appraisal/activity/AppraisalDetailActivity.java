/*
 * Shows one completed appraisal, read-only: its serial number, four star ratings and text, all
 * taken from the AppraisalDoneBean passed in the intent. There is no presenter and no request.
 * initView sets up the status bar and title, and initData fills the views once.
 */
package com.eldero.android.product.shaanxi.appraisal.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalDoneBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * describers:评价详情
 */
public class AppraisalDetailActivity extends BaseActivity {
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.serial_number_tv)
    TextView serialNumberTv;
    @BindView(R.id.all_level_ratingbar)
    SimpleRatingBar allLevelRatb;
    @BindView(R.id.quality_level_ratingbar)
    SimpleRatingBar qualityLevelRatb;
    @BindView(R.id.time_level_ratingbar)
    SimpleRatingBar timeLevelRatb;
    @BindView(R.id.major_level_ratingbar)
    SimpleRatingBar majorLevelRatb;
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * Extra key used by both intentActivity and initData on this screen.
     */
    public static final String BEAN = "bean";

    /**
     * Launcher that stores the bean under BEAN for initData to read back.
     */
    public static void intentActivity(Activity act, AppraisalDoneBean bean) {
        Intent intent = new Intent();
        intent.putExtra(BEAN, bean);
        intent.setClass(act, AppraisalDetailActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucentStatus(this, false);
        // Sizes the bar view to the status bar height so the content sits below the translucent
        // bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("评价详情");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            AppraisalDoneBean bean = getIntent().getParcelableExtra(BEAN);
            serialNumberTv.setText(bean.getSERIAL_NUMBER());
            // Star levels arrive as strings: an empty value shows 0 stars, otherwise the string is
            // parsed, so "4" gives four stars.
            int all_level = StringUtils.isEmpty(bean.getSTAR_LEVEL()) ? 0 : Integer.valueOf(bean.getSTAR_LEVEL());
            allLevelRatb.setRating(all_level);

            // Each of the other three levels follows the same empty-means-zero rule.
            int quality_level = StringUtils.isEmpty(bean.getQUALITY_STAR_LEVEL()) ? 0 : Integer.valueOf(bean.getQUALITY_STAR_LEVEL());
            qualityLevelRatb.setRating(quality_level);

            int time_level = StringUtils.isEmpty(bean.getTIME_STAR_LEVEL()) ? 0 : Integer.valueOf(bean.getTIME_STAR_LEVEL());
            timeLevelRatb.setRating(time_level);

            int major_level = StringUtils.isEmpty(bean.getMAJOR_STAR_LEVEL()) ? 0 : Integer.valueOf(bean.getMAJOR_STAR_LEVEL());
            majorLevelRatb.setRating(major_level);

            // The written text is shown as received, without parsing.
            contentTv.setText(bean.getEVALUATE_CONTENT());
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.appraisal_detail_activity;
    }

}
