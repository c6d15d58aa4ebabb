/*
 * Lists the user's saved addresses and lets the user add, edit or delete one, or make one the
 * default. Adapter actions go to the presenter, and results come back through the MyListView
 * callbacks, which update the adapter in place. setData runs after a load, removeItem after a
 * delete, and updateStatus after a default change. Add and edit open AddressAddActivity, and when
 * that screen posts address_add on RxBus, the whole list is reloaded.
 */
package com.eldero.android.product.shaanxi.address;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;

import java.util.List;

public class AddressMyListActivity extends BaseActivity<AddressPresenter> implements AddressContract.MyListView {

	@BindView(R.id.bar_view)
	View barView;
	@BindView(R.id.topbar)
	JmTopBar mJmTopBar;
	@BindView(R.id.general_status_view)
	JmStatusView mJmStatusView;
	@BindView(R.id.address_mylist_rv)
	RecyclerView myListRv;
	@BindView(R.id.address_add_tv)
	JmRoundTextView addTv;

	private AddressMyListAdapter adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.address_my_list_activity;
	}

	@Override
	protected void initView() {
		ScreenUtils.setStatusBarStyle(this, false);
		barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
		mJmTopBar.setTitle("我的地址");
		mJmTopBar.setOnLeftClickListener(this::onBackPressed);
		addTv.setOnClickListener(this::onAddClick);
		myListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new AddressMyListAdapter();
		myListRv.setAdapter(adapter);
		// The adapter passes each address id with its position. The position goes to the presenter
		// with the request, so the matching row can be updated later.
		adapter.setListener(new AddressMyListAdapter.OnAddressActionListener() {
			@Override
			public void onDefaultChanged(String addressID, String status, int position) {
				//改变为默认地址
				presenter.setDefaultAddress(addressID, "1", status, position);
			}

			@Override
			public void onEdit(AddressBean myAddressBean) {
				//编辑地址
				AddressAddActivity.intentActivity(AddressMyListActivity.this, myAddressBean);
			}

			@Override
			public void onDelete(String addressID, int position) {
				// Deletion waits for confirmation, and cancel only dismisses the dialog.
				new AlertDialog.Builder(AddressMyListActivity.this)
						.setMessage("是否要删除该地址？")
						.setPositiveButton(R.string.sure, (dialog, which) -> this.confirmDelete(addressID, position, dialog, which))
						.setNegativeButton(R.string.cancle, (dialog, which) -> this.cancelDelete(dialog, which))
						.show();
			}

			private void confirmDelete(String addressID, int position, DialogInterface dialog, int which) {
				dialog.dismiss();
				// The row is removed later, in deleteSuccess, not here.
				presenter.deleteAddress(addressID, "1", position);
			}

			private void cancelDelete(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	private void onAddClick(View view) {
		// A null bean opens AddressAddActivity in add mode.
		AddressAddActivity.intentActivity(AddressMyListActivity.this, null);
	}

	@SuppressLint("CheckResult")
	@Override
	protected void initData() {
		// Initial load. The subscription below is bound to the DESTROY event, so it is disposed
		// with the activity and no reload reaches a destroyed screen.
		presenter.loadMyList("1");
		//监听新增、修改地址通知
		RxBus.getInstance().observe("address_add")
				.compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
				.subscribe(this::onAddressChanged);
	}

	/**
	 * The event payload is ignored and the full list is fetched again, which covers both adds and
	 * edits.
	 */
	private void onAddressChanged(RxEvent rxEvent) throws Exception {
		presenter.loadMyList("1");
	}

	@Override
	public void setPresenter() {
		super.presenter = new AddressPresenter();
	}

	@Override
	public void showEmptyView() {
		// The view is inflated without a parent; its layout params are supplied through showEmpty.
		View emptyView = this.getLayoutInflater().inflate(R.layout.general_empty_view, null);
		((TextView) emptyView.findViewById(R.id.empty_title_tv)).setText("暂无地址");
		mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
	}

	@Override
	public void toastMessage(String toastMessage) {
		if (!StringUtils.isEmpty(toastMessage)) {
			ToastUtils.show(toastMessage);
		}
	}

	@Override
	public void showMyList(List<AddressBean> addressBeanList) {
		// Replaces the adapter's data with the loaded list.
		adapter.setData(addressBeanList);
	}

	@Override
	public void deleteSuccess(int position) {
		adapter.removeItem(position);
	}

	@Override
	public void defaultChooseSuccess(String status, int position) {
		adapter.updateStatus(status, position);
	}

	@Override
	public void addSuucess() {

	}
}
