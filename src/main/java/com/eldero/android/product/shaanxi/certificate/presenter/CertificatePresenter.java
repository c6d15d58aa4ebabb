/*
 * Loads the current user's certificates and hands them to the view. It picks a credential number
 * from the user record by user type and sends the list request with the fragment lifecycle and its
 * DESTROY event. The JSON reply is parsed by hand. A true success flag with a non-empty data array
 * becomes a list of beans for showCertificates. Any other reply or an error shows the empty view,
 * and the message is toasted when success is false or the request fails.
 */
package com.eldero.android.product.shaanxi.certificate.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.certificate.contract.CertificateContract;
import com.eldero.android.product.shaanxi.certificate.model.CertificateApi;
import com.eldero.android.product.shaanxi.certificate.model.CertificateBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificatePresenter extends BasePresenter<CertificateContract.CertificateView, FragmentEvent> {

    private CertificateApi cardModel;

    private SsoRequests userModel;

    public CertificatePresenter() {
        cardModel = new CertificateApi();
        userModel = new SsoRequests();
    }

    public void loadCertificates() {
        UserBean userBean = userModel.getCurrentUser();
        // With no signed-in user no request is sent. The view keeps its current state, such as the
        // loading state the fragment set.
        if (userBean == null) {
            return;
        }
        String certificateNo = "";
        String certificateType;
        // Every branch sets the same "111", so only the number varies. It is the personal
        // credential number for type "0", the unit credential number for type "1", and empty
        // otherwise.
        if ("0".equals(userBean.getType())) {
            //用户类型为个人
            certificateType = "111";
            certificateNo = userBean.getCredentials_numberDecrypt();
        } else if ("1".equals(userBean.getType())) {
            //用户类型为法人
            certificateNo = userBean.getUnit_credentials_numberDecrypt();
            if ("0".equals(userBean.getUnit_credentials_type())) {
                //组织机构代码证
                certificateType = "111";
            } else if ("1".equals(userBean.getUnit_credentials_type())) {
                //统一社会信用代码
                certificateType = "111";
            } else {
                certificateType = "111";
            }
        } else {
            certificateType = "111";
        }
        cardModel.buildMyListRequest(certificateNo, certificateType).execute(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

            @Override
            public void onSuccess(String model) {
                try{
                    JSONObject jsonObject = new JSONObject(model);
                    // Read before the success check so it is ready for the failure toast. It
                    // defaults to empty, which toastMessage ignores.
                    String message = jsonObject.optString("message", "");
                    // A missing or non-boolean success field counts as failure.
                    if (jsonObject.optBoolean("success", false)) {
                        Gson gson = new Gson();
                        List<CertificateBean> cardList = new ArrayList<>();
                        JSONArray resultjArray = jsonObject.optJSONArray("data");
                        if (resultjArray != null && resultjArray.length() > 0) {
                            for (int i = 0; i < resultjArray.length(); i++) {
                                // Each array element is turned back into a string and parsed into
                                // a bean by Gson.
                                CertificateBean card = gson.fromJson(resultjArray.get(i).toString(), CertificateBean.class);
                                cardList.add(card);
                            }
                            // getView() can return null, so every view call is guarded.
                            if (getView() != null) {
                                getView().showCertificates(cardList);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged. The view then gets neither a
                    // list nor an empty state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    // Request errors show the empty state and then toast the error message.
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }
            }
        });
    }

}
