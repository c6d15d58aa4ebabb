/*
 * Shows the signed-in user's ID card row and, once the presenter reports one, a social security
 * card row, with names and numbers partly masked. initView reads the current user, sizes the card
 * image and fills the ID card row. initData then asks the presenter to load the card, and the
 * presenter answers through showCard or showEmptyView. Tapping the card image requests a signature
 * and opens the card SDK with it. Tapping the ID card row shows a notice dialog, and tapping the
 * social security row opens its detail screen.
 */
package com.eldero.android.product.shaanxi.certificate.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.dialog.MessageDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.common.SignatureApi;
import com.eldero.android.product.shaanxi.certificate.activity.SbCardDetailActivity;
import com.eldero.android.product.shaanxi.certificate.contract.SbCardContract;
import com.eldero.android.product.shaanxi.certificate.model.SbCardBean;
import com.eldero.android.product.shaanxi.certificate.presenter.SbCardPresenter;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

/**
 * 卡包页面
 */

public class CardFragment extends BaseFragment<SbCardPresenter> implements SbCardContract.SbCardView {

    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    @BindView(R.id.idcard_rl)
    RelativeLayout idcardRl;

    @BindView(R.id.idcard_name_tv)
    TextView nameTv;

    @BindView(R.id.idcard_number_tv)
    TextView numberTv;

    @BindView(R.id.dzsb_iv)
    ImageView dzsbIv;

    @BindView(R.id.sb_rl)
    RelativeLayout sbRl;

    @BindView(R.id.sb_name_tv)
    TextView sbNameTv;

    @BindView(R.id.sb_number_tv)
    TextView sbNumberTv;

    /**
     * Read once in initView and used by both the ID card row and the SDK launch. When it is null,
     * both of those paths return without doing anything.
     */
    private UserBean userBean;

    @Override
    protected int detachView() {
        return R.layout.card_mylist_fragment;
    }

    @Override
    protected void initView() {
        // Height is 13/35 of the screen width less 20dp, using integer math. Example: a 1080px
        // screen where 20dp is 60px gives (1080-60)*13/35 = 378px.
        int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20.0f)) * 13 / 35;
        dzsbIv.getLayoutParams().height = size;
        // Must run before showCardInfo and before any tap on the card image, since both read
        // userBean.
        userBean = new SsoRequests().getCurrentUser();
        showCardInfo();
        dzsbIv.setOnClickListener(v -> onDzsbClick(v));
    }

    /**
     * 点击电子社保卡
     */
    private void onDzsbClick(View v) {
        startBiapSdk();
    }

    /**
     * 展示身份证信息
     */
    private void showCardInfo() {
        if (userBean == null) {
            return;
        }
        String name = "";
        String number = "";
        // Type "0" uses the user's own name and number, and "1" uses the operator's. Any other
        // type leaves both empty, so the row shows blank text.
        if ("0".equals(userBean.getType())) {
            name = userBean.getUserNameDecrypt();
            number = userBean.getCredentials_numberDecrypt();
        } else if ("1".equals(userBean.getType())) {
            name = userBean.getOperator_nameDecrypt();
            number = userBean.getOperatore_credentials_numberDecrypt();
        }

        //根据规则进行修改
        if (!StringUtils.isEmpty(name)) {
            // Keeps everything after the first character, e.g. "Anna" becomes "*nna".
            name = "*" + name.substring(1);
        }

        //根据规则进行屏蔽
        if (!StringUtils.isEmpty(number)) {
            // Keeps the first six and last four characters with eight stars between them. For
            // example "ABCDEF0123456789XY" becomes "ABCDEF********89XY", so any number of ten or
            // more characters shows as 18 characters.
            number = number.substring(0, 6) + "********" + number.substring(number.length() - 4);
        }

        nameTv.setText(name);
        numberTv.setText(number);

        // Set only when a user exists, because the early return skips this line.
        idcardRl.setOnClickListener(v -> onIdcardClick(v));

    }

    private void onIdcardClick(View v) {
        MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
        builder.setTitle("")
                .setMessage("身份证信息正在完善中")
                .setPositiveButton("确定", null)
                .create().show();
    }

    @Override
    protected void initData() {
        // The result arrives later through showCard or showEmptyView. No loading state is shown
        // first.
        presenter.loadCard();
    }

    @Override
    public void setPresenter() {
        presenter = new SbCardPresenter();
    }

    /**
     * Reached only when the presenter found exactly one record. The row is made visible here.
     */
    @Override
    public void showCard(SbCardBean bean) {
        //社保卡拥有
        sbRl.setVisibility(View.VISIBLE);

        String sbName = bean.getAac003();
        //根据规则进行修改
        if (!StringUtils.isEmpty(sbName)) {
            // Same first-character masking as the ID card name.
            sbName = "*" + sbName.substring(1);
        }

        sbNameTv.setText(sbName);
        // The card number is shown as received, with no masking.
        sbNumberTv.setText(bean.getAab099_f());

        // The listener captures this bean, so a tap opens the detail screen for the card last
        // shown.
        sbRl.setOnClickListener(v -> onSbCardClick(bean, v));
    }

    private void onSbCardClick(SbCardBean bean, View v) {
        SbCardDetailActivity.start(getActivity(), bean);
    }

    @Override
    public void showEmptyView() {
        // A fresh empty view is inflated on every call.
        View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView textView = emptyView.findViewById(R.id.empty_title_tv);
        textView.setText("暂无卡包");
        mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void toastMessage(String message) {

    }


    /**
     * ESSC启动
     */
    public void startBiapSdk() {
        if (userBean == null) {
            return;
        }
        // Always uses the user's own number and name fields. For type "1", showCardInfo reads the
        // operator fields instead.
        SignatureApi.setSignature(userBean.getCredentials_numberDecrypt(), userBean.getUserNameDecrypt(), new SignatureApi.SignatureCallback() {
            @Override
            public void onSuccess(String data) {
                // The SDK opens the main URL with the signature data appended as the query string.
                // Its state callback goes to onEsscResult.
                EsscSDK.getInstance().startSdk(getActivity(), Biap.getInstance().getMainUrl() + "?" + data, state -> onEsscResult(state));
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    private static void onEsscResult(String state) {

    }



}
