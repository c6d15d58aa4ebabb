/*
 * Shows one certificate's holder details and photo, fetched by licence number. start puts the
 * licence number and display name into the intent. initData reads them, titles the top bar with
 * the name, shows a loading state and calls loadCertificate. The response takes one of two paths.
 * showCertificate reveals the scroll view, hides the status view and fills the text fields and
 * photo. Every missing-data, unsuccessful or malformed case ends in showEmptyView, and server or
 * network messages are also shown as a toast. The request is bound to the activity's DESTROY
 * event.
 */
package com.eldero.android.product.shaanxi.certificate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.certificate.model.CertificateApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证照附件图片展示页面
 */
public class CertificateDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initData; both sides must use the same constants.
     */
    public static final String LICENSE_NO = "licenseNo";
    public static final String NAME = "name";
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.detail_sv)
    ScrollView detailSv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.mz_tv)
    TextView mzTv;
    @BindView(R.id.idcard_tv)
    TextView idcardTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.detail_image_view)
    ImageView detailIv;

    /**
     * Launching through this method keeps the extras in step with what initData reads back.
     */
    public static void start(Context context, String licenseNo, String name) {
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra(LICENSE_NO, licenseNo);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.certificate_detail_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucent(this, false);

        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        // This fixed title is replaced in initData by the name passed to start.
        mJmTopBar.setTitle("我的卡证");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            String licenseNo = getIntent().getStringExtra(LICENSE_NO);
            String name = getIntent().getStringExtra(NAME);

            mJmTopBar.setTitle(name);

            // The loading state stays until showCertificate hides the status view or showEmptyView
            // replaces it with the empty layout.
            mJmStatusView.showLoading();

            loadCertificate(licenseNo);
        }
    }

    private void loadCertificate(String licenseNo) {
        new CertificateApi().buildLicenceInfoRequest(licenseNo)
                .request(this, ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // optBoolean defaults to false, so a missing or non-boolean "success"
                            // is treated as failure: empty view plus the server's message.
                            if (obj.optBoolean("success", false)) {
                                // optString returns the value as text whether "data" is a nested
                                // object or a JSON string. That text is parsed again below. Empty
                                // text goes to the empty view; text that is not JSON throws and
                                // lands in the catch.
                                String data = obj.optString("data", "");
                                if (!StringUtils.isEmpty(data)) {
                                    JSONObject dataObj = new JSONObject(data);
                                    JSONObject surfaceData = dataObj.optJSONObject("surfaceData");
                                    if (surfaceData != null) {
                                        // Each field is read by its key under surfaceData. A
                                        // missing key gives an empty string, so its text view is
                                        // set blank rather than left with its layout text.
                                        String name = surfaceData.optString("持证人", "");
                                        String sex = surfaceData.optString("性别", "");
                                        String mz = surfaceData.optString("民族", "");
                                        String idcard = surfaceData.optString("身份证号码", "");
                                        String number = surfaceData.optString("证书号码", "");
                                        String date = surfaceData.optString("发证日期", "");
                                        // The photo is an object whose "content" field holds
                                        // Base64 text; without the object, imgBase64 stays empty.
                                        JSONObject imgObj = surfaceData.optJSONObject("照片");
                                        String imgBase64 = "";
                                        if (imgObj != null) {
                                            imgBase64 = imgObj.optString("content", "");
                                        }

                                        showCertificate(name, sex, mz, idcard, number, date, imgBase64);
                                    } else {
                                        showEmptyView();
                                    }
                                } else {
                                    showEmptyView();
                                }
                            } else {
                                showEmptyView();
                                // toastMessage skips blank text, so a failure with no "message"
                                // shows only the empty view.
                                toastMessage(obj.optString("message", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showEmptyView();
                        toastMessage(message);
                    }
                });
    }

    private void showCertificate(String name, String sex, String mz, String idcard, String number, String date, String imgBase64) {

        // The only place the details scroll view is made visible, together with hiding the status
        // overlay.
        detailSv.setVisibility(View.VISIBLE);
        mJmStatusView.hideView();

        nameTv.setText(name);
        sexTv.setText(sex);
        mzTv.setText(mz);
        idcardTv.setText(idcard);
        numberTv.setText(number);
        dateTv.setText(date);

        // BitmapFactory.decodeByteArray returns null when the bytes are not an image, including
        // zero bytes. setImageBitmap then receives null and the image view shows nothing.
        byte[] photoBytes = Base64.decode(imgBase64, Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        detailIv.setImageBitmap(photo);
    }

    /**
     * 空布局
     */
    @Override
    public void showEmptyView() {
        // Inflated with no parent, the view carries no layout params of its own, which is why
        // DEFAULT_LAYOUT_PARAMS is passed to showEmpty.
        View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView emptyTitle = emptyView.findViewById(R.id.empty_title_tv);
        emptyTitle.setText("暂无证照附件图片");
        mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void toastMessage(String message) {
        // Drops blank messages, so failure paths that carry no text show no toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

}
