/*
 * Collects an appraisal for one pending item: four star ratings and written text, which it hands
 * to AppraisalApplyPresenter. The item arrives as a Parcelable extra set by intentActivity.
 * initData shows the item's SBLSH value and asks the presenter for the department name, which
 * comes back through setDeptName and is kept for the submission. Each rating bar's listener
 * truncates its float rating into an int field, and submitAppraisal sends nothing until the text
 * is non-empty and every score is nonzero. A successful submission closes the screen through
 * onBackPressed.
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
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.appraisal.AppraisalApplyPresenter;
import com.eldero.android.product.shaanxi.appraisal.AppraisalContract;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalTodoBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * describers:发起评价
 */
public class AppraisalApplyActivity extends BaseActivity<AppraisalApplyPresenter> implements AppraisalContract.AppraisalApplyView {
    /**
     * These fields are filled by AppraisalApplyActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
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
    JmEditText contentEt;
    @BindView(R.id.submit_tv)
    JmRoundButton submitTv;
    /**
     * Set in initData from the intent and passed unchanged to the presenter.
     */
    private AppraisalTodoBean bean;
    /**
     * Extra key shared by intentActivity and initData.
     */
    public static final String BEAN = "bean";
    /**
     * Starts as "" and keeps that value until setDeptName is called, so a submission sent before
     * the lookup returns carries an empty name.
     */
    private String deptName = "";
    /**
     * Zero means not yet rated; each score holds the integer part of its bar's rating.
     */
    private int overallScore;
    private int qualityScore;
    private int timeScore;
    private int majorScore;

    /**
     * Launcher that puts the bean into the intent under BEAN, where initData reads it back with
     * getParcelableExtra.
     */
    public static void intentActivity(Activity act, AppraisalTodoBean bean) {
        Intent intent = new Intent();
        intent.putExtra(BEAN, bean);
        intent.setClass(act, AppraisalApplyActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucentStatus(this, false);
        // The bar view is sized to the status bar height so the content sits below the translucent
        // status bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("评价");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        allLevelRatb.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) ->
                onAllLevelChanged(simpleRatingBar, rating, fromUser));
        qualityLevelRatb.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) ->
                onQualityLevelChanged(simpleRatingBar, rating, fromUser));
        timeLevelRatb.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) ->
                onTimeLevelChanged(simpleRatingBar, rating, fromUser));
        majorLevelRatb.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) ->
                onMajorLevelChanged(simpleRatingBar, rating, fromUser));
        submitTv.setOnClickListener(view -> submitAppraisal(view));
    }

    private void onAllLevelChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

        // The cast truncates: a rating of 3.5 becomes 3, and 0.5 becomes 0, which submitAppraisal
        // treats as unrated.
        overallScore = (int) rating;
    }

    private void onQualityLevelChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        qualityScore = (int) rating;
    }

    private void onTimeLevelChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

        timeScore = (int) rating;
    }

    private void onMajorLevelChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

        majorScore = (int) rating;
    }

    private void submitAppraisal(View view) {
        String content = contentEt.getText().toString();
        // The checks run in a fixed order, and the first failing one shows its toast and stops, so
        // only one problem is reported per tap.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评价");
            return;
        }

        // Any score that truncated to 0 blocks submission.
        if (overallScore == 0) {
            ToastUtils.showShort("请对办件总体进行评分");
            return;
        }
        if (qualityScore == 0) {
            ToastUtils.showShort("请对服务质量进行评分");
            return;
        }
        if (timeScore == 0) {
            ToastUtils.showShort("请对办件时间进行评分");
            return;
        }
        if (majorScore == 0) {
            ToastUtils.showShort("请对业务专业进行评分");
            return;
        }

        // apply_type is fixed at "1", and each score is sent as a decimal string, so 4 becomes
        // "4".
        presenter.submitAppraisal(bean, deptName, "1",
                content,
                "" + overallScore,
                "" + qualityScore,
                "" + timeScore,
                "" + majorScore
        );
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The extra set by intentActivity is read back, and its SXBM value becomes the item
            // code for the department query.
            bean = getIntent().getParcelableExtra(BEAN);
            serialNumberTv.setText(bean.getSBLSH());
            presenter.loadDeptName(bean.getSXBM());// 获取部门名称
        }
    }

    @Override
    public void setPresenter() {
        presenter = new AppraisalApplyPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.appraisal_apply_activity;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        // Empty messages are skipped, which covers the presenter's "" default when the server
        // sends no message.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void applySuccess() {
        // Leaves the screen once the server confirms the submission.
        onBackPressed();
    }

    @Override
    public void setDeptName(String deptName) {
        // Only stored; the value is read later when submitAppraisal builds the request.
        this.deptName = deptName;
    }
}
