/*
 * Runs the user's profile page. refreshUserInfo reads the current user from SsoRequests into
 * currentUser, and each click handler checks that field to open either its target screen or
 * LoginActivity. While a user is signed in, the presenter loads three summary cards and reports
 * back through the show* callbacks or their matching show*Empty methods. RxBus login and logout
 * events rerun refreshUserInfo until the fragment is destroyed. Real-name verification runs in
 * this order: levelTv click, presenter.verifyCertify, showCertifyResult, a camera permission
 * request, the verify SDK, onAlipayResult, presenter.updateSafeLevel and finally
 * showCertifySuccess.
 */
package com.eldero.android.product.component.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.mine.contract.MineContract;
import com.eldero.android.product.component.mine.presenter.MinePresenter;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.shaanxi.address.AddressMyListActivity;
import com.eldero.android.product.shaanxi.appraisal.activity.AppraisalMineActivity;
import com.eldero.android.product.shaanxi.certificate.activity.CardCertMineActivity;
import com.eldero.android.product.shaanxi.complain.activity.ComplainMineActivity;
import com.eldero.android.product.shaanxi.interaction.InteractionDetailActivity;
import com.eldero.android.product.shaanxi.interaction.InteractionMineBean;
import com.eldero.android.product.shaanxi.interaction.InteractionMyListActivity;
import com.eldero.android.product.shaanxi.office.activity.OfficeMyListActivity;
import com.eldero.android.product.shaanxi.office.activity.OfficeProgressActivity;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.MineView {
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.mine_login_ll)
    LinearLayout loginLl;
    @BindView(R.id.mine_name_tv)
    TextView nameTv;
    @BindView(R.id.mine_phone_tv)
    TextView phoneTv;
    @BindView(R.id.mine_level_tv)
    JmRoundTextView levelTv;
    @BindView(R.id.mine_collect_tv)
    TextView collectTv;
    @BindView(R.id.mine_address_tv)
    TextView addressTv;
    @BindView(R.id.mine_certificate_tv)
    TextView certificateTv;
    @BindView(R.id.mine_evaluate_tv)
    TextView evaluateTv;
    @BindView(R.id.handling_rl)
    RelativeLayout handlingRl;
    @BindView(R.id.handling_more_iv)
    ImageView handlingMoreIv;
    @BindView(R.id.handling_content_rl)
    LinearLayout handlingContentRl;
    @BindView(R.id.handling_state_tv)
    TextView handlingStateTv;
    @BindView(R.id.handling_name_tv)
    TextView handlingNameTv;
    @BindView(R.id.handling_see_tv)
    JmRoundTextView handlingSeeTv;
    @BindView(R.id.consult_rl)
    RelativeLayout consultRl;
    @BindView(R.id.consult_more_iv)
    ImageView consultMoreIv;
    @BindView(R.id.consult_content_rl)
    RelativeLayout consultContentRl;
    @BindView(R.id.consult_state_tv)
    TextView consultStateTv;
    @BindView(R.id.consult_name_tv)
    TextView consultNameTv;
    @BindView(R.id.consult_see_tv)
    JmRoundTextView consultSeeTv;
    @BindView(R.id.complain_rl)
    RelativeLayout complainRl;
    @BindView(R.id.complain_more_iv)
    ImageView complainMoreIv;
    @BindView(R.id.complain_content_rl)
    RelativeLayout complainContentRl;
    @BindView(R.id.complain_state_tv)
    TextView complainStateTv;
    @BindView(R.id.complain_name_tv)
    TextView complainNameTv;
    @BindView(R.id.complain_see_tv)
    JmRoundTextView complainSeeTv;
    /**
     * Container for the rows that showInfoList inflates and appends.
     */
    @BindView(R.id.mine_custom_ll)
    LinearLayout customLl;

    /**
     * Null means no user is signed in. It is set by refreshUserInfo and showCertifySuccess, and
     * read by every click handler to choose the screen to open.
     */
    private UserBean currentUser = null;
    /**
     * Created in initData. refreshUserInfo and showCertifySuccess both read the user through it,
     * so they must not run before initData.
     */
    private SsoRequests userManager;

    @Override
    protected void initView() {
        // Sizes the spacer to the system status bar so the top bar sits just below it.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        mJmTopBar.setOnRightClickListener(this::openSettings);
        loginLl.setOnClickListener(this::onLoginClick);
        collectTv.setOnClickListener(this::onCollectClick);
        // mine_app_tv has no bound field, so it is looked up in the fragment's root view; this
        // requires the view to be created already.
        getView().findViewById(R.id.mine_app_tv).setOnClickListener(this::onAppClick);
        addressTv.setOnClickListener(this::onAddressClick);
        certificateTv.setOnClickListener(this::onCertificateClick);
        evaluateTv.setOnClickListener(this::onEvaluateClick);
        handlingRl.setOnClickListener(this::onHandlingClick);
        consultRl.setOnClickListener(this::onConsultClick);
        complainRl.setOnClickListener(this::onComplainClick);
        levelTv.setOnClickListener(this::onLevelClick);
    }

    private void openSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * When a user is already signed in, tapping the profile header does nothing.
     */
    private void onLoginClick(View view) {
        if (currentUser != null) {
            return;
        }
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * The handlers from here through onComplainClick share one shape: open the feature when
     * currentUser is set, otherwise send the user to LoginActivity.
     */
    private void onCollectClick(View view) {
        if (currentUser != null) {
            startActivity(new Intent(getActivity(), FavoriteActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onAppClick(View view) {
        if (currentUser != null) {
            FavoriteAppActivity.intentActivity(getActivity(), currentUser.getUserId());
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onAddressClick(View view) {
        if (currentUser != null) {
            startActivity(new Intent(getActivity(), AddressMyListActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onCertificateClick(View view) {
        if (currentUser != null) {
            startActivity(new Intent(getActivity(), CardCertMineActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onEvaluateClick(View view) {
        if (currentUser != null) {
            startActivity(new Intent(getActivity(), AppraisalMineActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onHandlingClick(View view) {
        if (currentUser != null) {
            // The office, consult and complain screens are keyed by getLc_userid, while onAppClick
            // passes getUserId.
            OfficeMyListActivity.intentActivity(getActivity(), currentUser.getLc_userid());
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onConsultClick(View view) {
        if (currentUser != null) {
            // The "2" here matches onConsultMoreClick and onConsultSeeClick; the complain detail
            // path passes "3" instead.
            InteractionMyListActivity.intentActivity(getActivity(), currentUser.getLc_userid(), "2");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onComplainClick(View view) {
        if (currentUser != null) {
            ComplainMineActivity.intentActivity(getActivity(), currentUser.getLc_userid());
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * levelTv is only made visible by refreshUserInfo when a user is present with type "0". At
     * safe level "1100" the click does nothing; at any other level it starts verification with the
     * decrypted name and ID number.
     */
    private void onLevelClick(View view) {
        if ("1100".equals(currentUser.getSafe_level())) {
        } else {
            presenter.verifyCertify(currentUser.getUserNameDecrypt(), currentUser.getCredentials_numberDecrypt());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Must be created before refreshUserInfo, which reads the current user through it.
        userManager = new SsoRequests();
        refreshUserInfo();

        // The info list loads once, whether or not a user is signed in, and its result is appended
        // by showInfoList.
        presenter.loadInfoList();

        // bindUntilEvent(DESTROY) disposes both subscriptions when the fragment is destroyed. Both
        // events take the same path, because refreshUserInfo redraws for whichever user is now
        // current.
        RxBus.getInstance().observe("loginSuccess").compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(this::onLoginSuccess);
        RxBus.getInstance().observe("logout").compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(this::onLogout);
    }

    private void onLoginSuccess(RxEvent event) throws Exception {
        refreshUserInfo();
    }

    private void onLogout(RxEvent event) throws Exception {
        refreshUserInfo();
    }

    /**
     * Redraws the header and the summary cards for whoever SsoRequests reports as current. On
     * sign-out it hides the cards; on sign-in it asks the presenter to reload them.
     */
    private void refreshUserInfo() {
        currentUser = userManager.getCurrentUser();
        if (currentUser == null) {
            nameTv.setText("登录/注册");
            phoneTv.setVisibility(View.GONE);
            levelTv.setVisibility(View.GONE);
            // With no user, all three cards and their "more" arrows are hidden.
            showOfficeEmpty();
            showInteractionEmpty();
            showInteractionDetailEmpty();
        } else {
            String phone = currentUser.getMobile_telephoneDecrypt();
            if (!StringUtils.isEmpty(phone)) {
                // Keeps the first three and last four characters and replaces the middle with four
                // stars, so "12345678901" becomes "123****8901".
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
            }

            String nick = currentUser.getUserNameDecrypt();
            if (!StringUtils.isEmpty(nick)) {
                // Replaces only the first character, so "abc" becomes "*bc".
                nick = "*" + nick.substring(1);
            }

            nameTv.setText(nick);
            phoneTv.setText(phone);
            phoneTv.setVisibility(View.VISIBLE);
            levelTv.setVisibility("0".equals(currentUser.getType()) ? View.VISIBLE : View.GONE);
            // The label is set only when real_auth is "1" and safe_level is "1000" or "1100". In
            // every other case levelTv keeps whatever text it already had.
            if ("1".equals(currentUser.getReal_auth())) {
                if ("1000".equals(currentUser.getSafe_level())) {
                    levelTv.setText("实名认证 >");
                } else if ("1100".equals(currentUser.getSafe_level())) {
                    levelTv.setText("高级实名认证");
                }
            }

            // The three card loads report back through showOfficeMine, showInteractionMine and
            // showInteractionDetail, or through their show*Empty counterparts.
            presenter.loadOfficeMine(currentUser.getLc_userid());
            presenter.loadInteractionList(currentUser.getLc_userid());
            presenter.loadInteractionHistory(currentUser.getLc_userid());
        }
    }

    @Override
    public void setPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showOfficeMine(OfficeMineBean obj) {
        handlingMoreIv.setVisibility(View.VISIBLE);
        handlingContentRl.setVisibility(View.VISIBLE);
        handlingStateTv.setText(AppConfig.getStatusText(obj.getSTATE()));
        // The two-character prefix is covered by a transparent span from 0 to 2, so it takes up
        // width without being seen. The item name therefore appears indented by two characters.
        // The same trick is used for the consult and complain cards.
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + obj.getSBXMMC());
        builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        handlingNameTv.setText(builder);

        // The listeners are reassigned on every call, and the lambda captures obj, so "see" always
        // opens the record shown most recently.
        handlingMoreIv.setOnClickListener(this::onHandlingMoreClick);
        handlingSeeTv.setOnClickListener(v -> onHandlingSeeClick(obj, v));
    }

    /**
     * Opens the same list as onHandlingClick, using the signed-in user's lc_userid.
     */
    private void onHandlingMoreClick(View view) {
        OfficeMyListActivity.intentActivity(getActivity(), currentUser.getLc_userid());
    }

    private void onHandlingSeeClick(OfficeMineBean bean, View view) {
        OfficeProgressActivity.intentActivity(getActivity(), bean.getSBLSH());
    }

    @Override
    public void showInteractionMine(InteractionMineBean obj) {
        consultMoreIv.setVisibility(View.VISIBLE);
        consultContentRl.setVisibility(View.VISIBLE);
        // The consult and complain cards map status through getReviewStatusText, while the office
        // card uses getStatusText.
        consultStateTv.setText(AppConfig.getReviewStatusText(obj.getSTATUS()));
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + obj.getSXMC());
        builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        consultNameTv.setText(builder);

        consultMoreIv.setOnClickListener(this::onConsultMoreClick);
        consultSeeTv.setOnClickListener(v -> onConsultSeeClick(obj, v));
    }

    private void onConsultMoreClick(View view) {
        InteractionMyListActivity.intentActivity(getActivity(), currentUser.getLc_userid(), "2");
    }

    private void onConsultSeeClick(InteractionMineBean currentBean, View view) {
        // Opens the detail screen with type "2"; the complain card's "see" button opens the same
        // screen with "3".
        InteractionDetailActivity.intentActivity(getActivity(), currentBean, "2");
    }

    @Override
    public void showInteractionDetail(InteractionMineBean obj) {
        complainMoreIv.setVisibility(View.VISIBLE);
        complainContentRl.setVisibility(View.VISIBLE);
        // The complain card is filled from showInteractionDetail, not from showInteractionMine.
        complainStateTv.setText(AppConfig.getReviewStatusText(obj.getSTATUS()));
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + obj.getSXMC());
        builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        complainNameTv.setText(builder);

        complainMoreIv.setOnClickListener(this::onComplainMoreClick);
        complainSeeTv.setOnClickListener(v -> onComplainSeeClick(obj, v));
    }

    private void onComplainMoreClick(View view) {
        ComplainMineActivity.intentActivity(getActivity(), currentUser.getLc_userid());
    }

    private void onComplainSeeClick(InteractionMineBean currentBean, View view) {
        InteractionDetailActivity.intentActivity(getActivity(), currentBean, "3");
    }

    /**
     * The three show*Empty methods hide only the content row and the "more" arrow; the card header
     * stays visible and clickable.
     */
    @Override
    public void showOfficeEmpty() {
        handlingMoreIv.setVisibility(View.GONE);
        handlingContentRl.setVisibility(View.GONE);
    }

    @Override
    public void showInteractionEmpty() {
        consultMoreIv.setVisibility(View.GONE);
        consultContentRl.setVisibility(View.GONE);
    }

    @Override
    public void showInteractionDetailEmpty() {
        complainMoreIv.setVisibility(View.GONE);
        complainContentRl.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showCertifyResult(String certifyUrl, String certifyId) {
        // Devices below API 18 get a toast and stop here, before any permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtils.showShort("当前设备系统版本不支持采集人脸身份验证");
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The permission result arrives asynchronously in onPermissionResult, with the URL and ID
        // carried along in the lambda.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> onPermissionResult(certifyUrl, certifyId, granted));
    }

    private void onPermissionResult(String certifyUrl, String certifyId, Boolean granted) throws Exception {
        // When the permission is granted, url and certifyId go into a JSON object for the SDK's
        // startService, and the result comes back to onAlipayResult. A denial only shows a toast.
        if (granted) {
            JSONObject certifyInput = new JSONObject();
            certifyInput.put("url", certifyUrl);
            certifyInput.put("certifyId", certifyId);
            ServiceFactory.build().startService(getActivity(), certifyInput, this::onAlipayResult);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法采集人脸进行身份验证");
        }
    }

    private void onAlipayResult(Map alipayResult) {
        // The untyped Map is serialised to JSON and parsed back so resultStatus can be read as a
        // string, whatever type the value has in the map.
        String resultStatus =
                JSON.parseObject(JSON.toJSONString(alipayResult)).getString("resultStatus");
        if (!StringUtils.isEmpty(resultStatus)) {
            //处理身份认证的结果
            if ("9000".equals(resultStatus)) {
                presenter.updateSafeLevel("ZFBPLAY_STATUS", "1", currentUser.getCredentials_numberDecrypt());
            }
        }
    }

    @Override
    public void showCertifySuccess() {
        // Re-reads the user so that the label reflects the safe level stored after
        // updateSafeLevel; any value other than "1100" gets the plain "实名认证 >" text.
        currentUser = userManager.getCurrentUser();
        if ("1100".equals(currentUser.getSafe_level())) {
            levelTv.setText("高级实名认证");
        } else {
            levelTv.setText("实名认证 >");
        }
    }

    @Override
    public void showInfoList(List<InfoBean> list) {
        // customLl is never cleared here, so each call appends its rows after any that are already
        // there.
        for (final InfoBean bean : list) {
            // Inflated with attachToRoot false so that customLl's layout params apply, then
            // attached explicitly by addView below.
            View view = getLayoutInflater().inflate(R.layout.mine_custom_item, customLl, false);
            TextView title = view.findViewById(R.id.title_tv);
            ImageView icon = view.findViewById(R.id.icon_iv);

            title.setText(bean.getTitleText());
            new ImageLoaderBuilder().into(icon).load(bean.getImageUrl()).show();

            customLl.addView(view);
            // Each row's listener captures its own bean, so a tap opens that item's URL and title.
            view.setOnClickListener(v -> onCustomItemClick(bean, v));
        }
    }

    private void onCustomItemClick(InfoBean bean, View view) {
        // The item's URL and title go to the web view, and the last two arguments are passed as
        // empty strings.
        WebviewActivity.intentActivity(getActivity(), bean.getUrl(), bean.getTitleText(), "", "");
    }

    @Override
    protected int detachView() {
        // Supplies the layout resource that BaseFragment inflates for this fragment.
        return R.layout.mine_fragment;
    }

    /**
     * Intentionally left empty; this page has no empty-state view.
     */
    @Override
    public void showEmptyView() {

    }
}
