/*
 * Screen for adding a delivery address, or for editing one passed in as a Parcelable extra.
 * initView fills the form in edit mode. The save button validates the fields in order, then sends
 * the presenter either an edit with the address iid or an add. The region field opens a city
 * picker, whose choice is written back as the province, city and district names joined together.
 * When the presenter reports success through addSuucess, an address_add event is posted on RxBus
 * and the activity goes back.
 */
package com.eldero.android.product.shaanxi.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.KeyboardUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.List;

public class AddressAddActivity extends BaseActivity<AddressPresenter> implements AddressContract.MyListView {

	@BindView(R.id.bar_view)
	View barView;
	@BindView(R.id.topbar)
	JmTopBar mJmTopBar;
	@BindView(R.id.add_name_et)
	EditText nameEt;
	@BindView(R.id.add_phone_et)
	EditText phoneEt;
	@BindView(R.id.add_linkaddress_tv)
	TextView linkAddressEt;
	@BindView(R.id.add_detailaddress_et)
	EditText detailAddressEt;
	@BindView(R.id.default_status_switch)
	SwitchCompat defaultSwitch;
	@BindView(R.id.add_save_btn)
	JmRoundButton saveTv;

	private CityPickerView cityPicker = new CityPickerView();

	private AddressBean editingAddress;

	public static final String ADDRESS_BEAN = "addressBean";

	/**
	 * Passing null opens the screen in add mode.
	 */
	public static void intentActivity(Activity activity, AddressBean myAddress) {
		Intent intent = new Intent();
		intent.setClass(activity, AddressAddActivity.class);
		intent.putExtra(ADDRESS_BEAN, myAddress);
		activity.startActivity(intent);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.address_add_activity;
	}

	@Override
	protected void initView() {
		ScreenUtils.setStatusBarStyle(this, false);
		barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
		mJmTopBar.setOnLeftClickListener(this::onBackPressed);
		if (getIntent() != null) {
			// getParcelableExtra returns null when no bean was passed, which selects add mode
			// below.
			editingAddress = getIntent().getParcelableExtra(ADDRESS_BEAN);
		}
		if (editingAddress != null) {
			//编辑
			mJmTopBar.setTitle("编辑地址");
			nameEt.setText(editingAddress.getUsername());
			phoneEt.setText(editingAddress.getPhone());
			linkAddressEt.setText(editingAddress.getLinkaddress());
			detailAddressEt.setText(editingAddress.getDetailaddress());
			// Status 2 marks the default address, and saving uses the same mapping.
			defaultSwitch.setChecked(editingAddress.getStatus() == 2);
		} else {
			mJmTopBar.setTitle("新增地址");
		}
		saveTv.setOnClickListener(this::onSaveClick);
	}

	private void onSaveClick(View view) {
		// Returns early when ClickUtils reports a repeated tap, so one press sends at most one
		// request.
		if (ClickUtils.isFastClick())
			return;
		String name = nameEt.getText().toString();
		String phone = phoneEt.getText().toString();
		String linkAddress = linkAddressEt.getText().toString();
		String detailAddress = detailAddressEt.getText().toString();
		// The switch sends "2" when on and "1" when off.
		String status = defaultSwitch.isChecked() ? "2" : "1";
		// Checks run in form order and stop at the first failure, so only one toast appears. The
		// phone is checked for emptiness before its format.
		if (StringUtils.isEmpty(name)) {
			ToastUtils.show("请输入收件人姓名");
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.show("请输入手机号码");
			return;
		}
		if (!StringUtils.isPhoneNumber(phone)) {
			ToastUtils.show("手机号码格式不正确");
			return;
		}
		if (StringUtils.isEmpty(linkAddress)) {
			ToastUtils.show("请选择所在地区");
			return;
		}
		if (StringUtils.isEmpty(detailAddress)) {
			ToastUtils.show("请输入详细地址");
			return;
		}
		// Edit mode keeps the existing iid; add mode sends no id.
		if (editingAddress != null) {
			presenter.editAddress(editingAddress.getIid(), "1", name, phone, linkAddress, detailAddress, status);
		} else {
			presenter.addAddress("1", name, phone, linkAddress, detailAddress, status);
		}
	}

	/**
	 * Called from initData through Handler.postDelayed with a 500 ms delay, on the looper of the
	 * thread that ran initData.
	 */
	private void initCityPicker() {
		cityPicker.init(this);
	}

	@Override
	protected void initData() {
		//延迟初始化城市数据
		new Handler().postDelayed(this::initCityPicker, 500);
		linkAddressEt.setOnClickListener(this::showCityPicker);
	}

	private void showCityPicker(View view) {
		// Hides the soft keyboard so it does not cover the picker.
		KeyboardUtils.hideSoftInput(this);
		//默认选中陕西省西安市
		CityConfig cityConfig = new CityConfig.Builder().province("陕西省").city("西安市")
				.provinceCyclic(false).cityCyclic(false).districtCyclic(false).build();

		cityPicker.setConfig(cityConfig);
		//监听选择点击事件及返回结果
		cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
				// The names are joined with no separator; province A, city B and district C give
				// "ABC". This text is what onSaveClick sends as the link address.
				linkAddressEt.setText(province.getName() + city.getName() + district.getName());
			}

			@Override
			public void onCancel() {

			}
		});
		//显示
		cityPicker.showCityPicker();
	}

	@Override
	public void setPresenter() {
		super.presenter = new AddressPresenter();
	}

	@Override
	public void toastMessage(String toastMessage) {
		// Empty messages from the presenter are dropped.
		if (!StringUtils.isEmpty(toastMessage)) {
			ToastUtils.show(toastMessage);
		}
	}

	@Override
	public void showMyList(List<AddressBean> addressBeanList) {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void deleteSuccess(int position) {

	}

	@Override
	public void defaultChooseSuccess(String status, int position) {

	}

	@Override
	public void addSuucess() {
		// The list screen observes this event key and reloads. Posting before going back lets it
		// refresh.
		RxBus.getInstance().post("address_add", "");
		this.onBackPressed();
	}
}
