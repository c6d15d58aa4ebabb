/*
 * Looks up the current user's social security card by credential number and passes a single record
 * to the view. It picks the personal or unit number by user type and sends the query with the
 * fragment lifecycle. The JSON reply is parsed by hand. A true success flag with a data object
 * whose count is 1 yields a bean from returndata for showCard. A false flag, missing data or a
 * request error yields showEmptyView.
 */
package com.eldero.android.product.shaanxi.certificate.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.certificate.contract.SbCardContract;
import com.eldero.android.product.shaanxi.certificate.model.CertificateApi;
import com.eldero.android.product.shaanxi.certificate.model.SbCardBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class SbCardPresenter extends BasePresenter<SbCardContract.SbCardView, FragmentEvent> {

    private CertificateApi cardModel;

    private SsoRequests userModel;

    public SbCardPresenter() {
        cardModel = new CertificateApi();
        userModel = new SsoRequests();
    }

    public void loadCard() {
        UserBean userBean = userModel.getCurrentUser();
        if (userBean == null) {
            return;
        }
        // For user types other than "0" and "1" the query is sent with an empty string.
        String creditCode = "";
        if ("0".equals(userBean.getType())) {
            //用户类型为个人
            creditCode = userBean.getCredentials_numberDecrypt();
        } else if ("1".equals(userBean.getType())) {
            //用户类型为法人
            creditCode = userBean.getUnit_credentials_numberDecrypt();
        }
        cardModel.buildCreditQueryRequest(creditCode).execute(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

            @Override
            public void onSuccess(String model) {
                try{
                    JSONObject jsonObject = new JSONObject(model);
                    if (jsonObject.optBoolean("success", false)) {
                        JSONObject datajObject = jsonObject.optJSONObject("data");
                        if (datajObject == null) {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        } else {
                            // optInt gives 0 when count is absent.
                            int count = datajObject.optInt("count");
                            // Any count other than 1, including 0 or several records, leaves the
                            // view as it is, with neither a card nor an empty state.
                            if (count == 1) {
                                JSONObject returndataObject = datajObject.optJSONObject("returndata");
                                // The returndata object is turned back into a string and parsed by
                                // Gson into the card bean.
                                SbCardBean sbCardBean = new Gson().fromJson(returndataObject.toString(), SbCardBean.class);
                                if (getView() != null) {
                                    getView().showCard(sbCardBean);
                                }
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    // Unlike the certificate list, errors show no toast. The message is not used.
                    getView().showEmptyView();
                }
            }
        });
    }
}
