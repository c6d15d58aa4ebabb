/*
 * Shows the progress of one record whose number arrives as the SBLSH extra, using
 * OfficePresenter.loadProgress. When a progress bean comes back, the content block is made
 * visible, its course list goes to the adapter, and each detail text view is filled from the bean.
 * An empty view or a toast message hides the content block instead. The list callbacks of View2
 * are left empty, since this screen only asks for progress.
 */
package com.eldero.android.product.shaanxi.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.office.OfficeContract;
import com.eldero.android.product.shaanxi.office.OfficePresenter;
import com.eldero.android.product.shaanxi.office.adapter.OfficeCourseAdapter;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;
import com.eldero.android.product.shaanxi.office.model.OfficeProgressBean;

import java.util.List;

public class OfficeProgressActivity extends BaseActivity<OfficePresenter> implements
    OfficeContract.View2 {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.office_contetn_ll)
    LinearLayout contentLl;
    @BindView(R.id.office_course_rv)
    RecyclerView courseRv;
    @BindView(R.id.office_receive_num_tv)
    TextView receiveTv;
    @BindView(R.id.office_apply_subjcet_tv)
    TextView applySubjectTv;
    @BindView(R.id.office_item_name_tv)
    TextView itemNameTv;
    @BindView(R.id.office_apply_name_tv)
    TextView applyNameTv;
    @BindView(R.id.office_submit_time_tv)
    TextView submitTimeTv;
    @BindView(R.id.office_state_tv)
    TextView stateTv;
    @BindView(R.id.office_opinion_tv)
    TextView opinionTv;

    /**
     * Created in initView and given the course list in showOfficeProgress, so initView has to run
     * before a result arrives.
     */
    private OfficeCourseAdapter adapter;
    private String applyNo;
    /**
     * Intent extra key shared by intentActivity and initData.
     */
    public static final String SBLSH = "sblsh";


    public static void intentActivity(Activity activity, String applyNo) {
        Intent intent = new Intent();
        intent.putExtra(SBLSH, applyNo);
        intent.setClass(activity, OfficeProgressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusBar(this, false);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("办件进度");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);

        courseRv.setLayoutManager(new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false));
        adapter = new OfficeCourseAdapter();
        courseRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            applyNo = getIntent().getStringExtra(SBLSH);
        }

        // A missing extra leaves applyNo null, and it is still sent to the presenter.
        presenter.loadProgress(applyNo);
    }

    @Override
    public void setPresenter() {
        presenter = new OfficePresenter();
    }

    @Override
    public void showEmptyView() {
        // Hides the details instead of showing a separate empty layout.
        contentLl.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshList(List<OfficeMineBean> list) {

    }

    @Override
    public void showMoreList(List<OfficeMineBean> list) {

    }

    @Override
    public void showOfficeProgress(OfficeProgressBean bean) {
        // Visibility is set back here because the empty and message paths hide the block.
        contentLl.setVisibility(View.VISIBLE);
        adapter.setData(bean.getCOURSELIST());
        // Texts are set straight from the bean's fields with no formatting, and a null field
        // reaches setText as it is.
        receiveTv.setText(bean.getRECEIVE_NUMBER());
        applySubjectTv.setText(bean.getAPPLY_SUBJECT());
        itemNameTv.setText(bean.getITEM_NAME());
        applyNameTv.setText(bean.getAPPLYNAME());
        submitTimeTv.setText(bean.getSUBMIT_TIME());
        stateTv.setText(bean.getSTATE());
        opinionTv.setText(bean.getEXPORTALREQ_OPINION());
    }

    @Override
    public void toastMessage(String msg) {
        // The message itself is not displayed; the content block is only hidden.
        contentLl.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.office_progress_activity;
    }


}
