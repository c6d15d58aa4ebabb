/*
 * Lets the user write and submit a complaint for one item passed in as a ComplainTodoBean. On
 * start it shows the item's number and asks the presenter to load the handling department, which
 * comes back through setDeptInfo. Submit checks the content, then hands item, content and the
 * stored department to the presenter. On success submitSuccess posts complainSubmit on RxBus, so
 * ComplainMineActivity rebuilds its tabs, and this screen closes.
 */
package com.eldero.android.product.shaanxi.complain.activity;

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
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.shaanxi.complain.ComplainTodoBean;
import com.eldero.android.product.shaanxi.complain.contract.ComplainSubmitContract;
import com.eldero.android.product.shaanxi.complain.presenter.ComplainSubmitPresenter;

public class ComplainSubmitActivity extends BaseActivity<ComplainSubmitPresenter> implements ComplainSubmitContract.SubmitView {

    public static final String BEAN = "bean";
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;

    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.content_tv)
    JmEditText contentEt;
    @BindView(R.id.submit_tv)
    JmRoundButton submitTv;

    /**
     * setDeptInfo overwrites these; if the user taps submit before it runs, the initial values are
     * sent.
     */
    private String deptCode = "";
    private String deptName = "";

    public static void intentActivity(Activity context, ComplainTodoBean bean) {
        Intent intent = new Intent();
        intent.putExtra(BEAN, bean);
        intent.setClass(context, ComplainSubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.complain_submit_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucentStatus(this, false);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("投诉");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            ComplainTodoBean bean = getIntent().getParcelableExtra(BEAN);
            numberTv.setText(bean.getSBLSH());

            //加载投诉部门
            presenter.loadDeptInfo(bean.getSXBM());

            // The listener captures this bean, so a submission always refers to the item this
            // screen was opened with.
            submitTv.setOnClickListener(view -> onSubmitClicked(bean, view));
        }
    }

    private void onSubmitClicked(ComplainTodoBean bean, View view) {
        String content = contentEt.getText().toString();
        // Empty content only shows a toast and returns, so no request is made.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入您的投诉内容");
            return;
        }

        //提交
        presenter.submitComplain(bean.getSXMC(), content, bean, deptCode, deptName);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {
        // Creates the presenter that initData and the submit handler call.
        presenter = new ComplainSubmitPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Empty messages are skipped, so a blank toast never shows.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void setDeptInfo(String deptCode, String deptName) {
        this.deptCode = deptCode;
        this.deptName = deptName;
    }

    @Override
    public void submitSuccess() {
        // Posts the event before leaving, so the listening ComplainMineActivity rebuilds its tabs
        // while this screen closes.
        RxBus.getInstance().post("complainSubmit", null);
        onBackPressed();
    }
}
