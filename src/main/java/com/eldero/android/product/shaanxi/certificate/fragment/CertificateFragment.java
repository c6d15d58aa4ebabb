/*
 * Shows the user's certificates as a list, each row giving the license type name. initView sets up
 * the list and adapter. initData shows a loading state and asks the presenter for data, and the
 * presenter answers through showCertificates, showEmptyView and toastMessage. Tapping a row opens
 * the detail screen with that certificate's license number and type name.
 */
package com.eldero.android.product.shaanxi.certificate.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.certificate.activity.CertificateDetailActivity;
import com.eldero.android.product.shaanxi.certificate.adapter.CertificateListAdapter;
import com.eldero.android.product.shaanxi.certificate.contract.CertificateContract;
import com.eldero.android.product.shaanxi.certificate.model.CertificateBean;
import com.eldero.android.product.shaanxi.certificate.presenter.CertificatePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 电子证照列表页
 */

public class CertificateFragment extends BaseFragment<CertificatePresenter> implements CertificateContract.CertificateView {


    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    private CertificateListAdapter adapter;


    @Override
    protected int detachView() {
        return R.layout.general_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more are both off, so the list is loaded only once, from
        // initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Created here, before initData runs, because showCertificates writes into it.
        adapter = new CertificateListAdapter();

        mRecyclerView.setAdapter(adapter);

        adapter.setListener((obj, viewType) -> onItemClick(obj, viewType));
    }

    private void onItemClick(Object obj, int viewType) {
        // The cast expects the adapter to pass the row's CertificateBean. Any other type throws
        // ClassCastException.
        CertificateBean bean = (CertificateBean) obj;
        CertificateDetailActivity.start(getActivity(), bean.getLicenseNo(), bean.getLicenseTypeName());
    }

    @Override
    protected void initData() {
        // The loading state stays until showCertificates hides it or showEmptyView replaces it.
        mJmStatusView.showLoading();
        presenter.loadCertificates();
    }

    @Override
    public void setPresenter() {
        presenter = new CertificatePresenter();
    }

    @Override
    public void showCertificates(List<CertificateBean> beans) {
        mJmStatusView.hideView();
        // Replaces the list contents. The presenter passes only non-empty lists here.
        adapter.setData(beans);
    }

    @Override
    public void showEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView textView = emptyView.findViewById(R.id.empty_title_tv);
        textView.setText("暂无证照");
        mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void toastMessage(String message) {
        // Null or empty messages are dropped, so a failure reply without a message shows no toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }
}
