/*
 * Runs the address operations for the list screen. Each public method reads the current user,
 * builds the matching AddressApi request with that user's id, sends it with the activity
 * lifecycle, and reports back to the MyListView. Every response body is parsed as JSON with a
 * success flag and a message: on success the view gets that operation's own callback, and on a
 * false flag or a transport error the message is toasted. Positions are never sent to the server;
 * they are only echoed back so the view can update the right row.
 */
package com.eldero.android.product.shaanxi.address;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter extends BasePresenter<AddressContract.MyListView, ActivityEvent> {
    /**
     * userModel supplies the signed-in user whose id goes into every request below.
     */
    private AddressApi addressApi = new AddressApi();
    private SsoRequests userModel = new SsoRequests();

    public void loadMyList(String utype) {
        UserBean user = userModel.getCurrentUser();
        // With no current user the method returns at once: no request is sent and the view is not
        // told.
        if (user == null) return;
        addressApi.buildMyListRequest(user.getUserId(), utype)
                .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing message becomes empty and a missing success becomes false,
                            // so a body without these keys takes the failure branch.
                            String message = object.optString("message", "");
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                Gson gson = new Gson();
                                List<AddressBean> datas = new ArrayList<>();
                                JSONArray array = object.optJSONArray("data");
                                // optJSONArray gives null when data is absent or not an array,
                                // which leaves the list empty and shows the empty view.
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    // Each element is turned back into JSON text and mapped onto
                                    // AddressBean by Gson using field names.
                                    AddressBean data = gson.fromJson(array.get(i).toString(), AddressBean.class);
                                    datas.add(data);
                                }
                                // A successful but empty result shows the empty view without a
                                // toast; a failed one shows the empty view and the message.
                                if (datas.size() > 0) {
                                    // The view is checked for null before each use because this
                                    // callback runs later, after the request completes.
                                    if (getView() != null) getView().showMyList(datas);
                                } else if (getView() != null) getView().showEmptyView();
                            } else {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                    getView().toastMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON is only printed; the view gets no callback, so
                            // whatever it showed stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String failMessage) {
                        // code is not used; only failMessage reaches the user, together with the
                        // empty view.
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(failMessage);
                        }
                    }
                });
    }

    public void addAddress(String utype, String username, String phone,
                           String linkAddress, String detailAddress, String status) {
        UserBean user = userModel.getCurrentUser();
        if (user == null) return;
        // A successful add calls addSuucess with no data, so the new entry is not handed back to
        // the view.
        addressApi.buildAddRequest(user.getUserId(), utype, username, phone, linkAddress, detailAddress, status)
                .post(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String message = object.optString("message", "");
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                if (getView() != null) getView().addSuucess();
                            } else {
                                if (getView() != null) getView().toastMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String failMessage) {
                        // Transport failures only toast; no list or empty-view change is made for
                        // an add.
                        if (getView() != null) getView().toastMessage(failMessage);
                    }
                });
    }

    public void editAddress(String iid, String utype, String username, String phone,
                            String linkAddress, String detailAddress, String status) {
        UserBean user = userModel.getCurrentUser();
        if (user == null) return;
        // iid picks the address to overwrite, while the user id always comes from the current user
        // rather than from the caller.
        addressApi.buildEditRequest(iid, user.getUserId(), utype, username, phone, linkAddress, detailAddress, status)
                .post(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String message = object.optString("message", "");
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                // Edit success reuses addSuucess, so this callback alone does not
                                // tell the view whether an add or an edit finished.
                                if (getView() != null) getView().addSuucess();
                            } else {
                                if (getView() != null) getView().toastMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String failMessage) {
                        if (getView() != null) getView().toastMessage(failMessage);
                    }
                });
    }

    public void setDefaultAddress(String iid, String utype, String status, int position) {
        UserBean user = userModel.getCurrentUser();
        if (user == null) return;
        // status is both sent to the server and echoed back in defaultChooseSuccess, together with
        // the row position.
        addressApi.buildDefaultChooseRequest(iid, user.getUserId(), utype, status)
                .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String message = object.optString("message", "");
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                if (getView() != null) getView().defaultChooseSuccess(status, position);
                            } else {
                                if (getView() != null) getView().toastMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String failMessage) {
                        // A failed default change only toasts; no row status is touched.
                        if (getView() != null) getView().toastMessage(failMessage);
                    }
                });
    }

    public void deleteAddress(String iid, String utype, int position) {
        UserBean user = userModel.getCurrentUser();
        if (user == null) return;
        // Only iid and the user identify the address to delete; position stays on the client.
        addressApi.buildDeleteRequest(iid, user.getUserId(), utype)
                .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String message = object.optString("message", "");
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                // deleteSuccess gets the same position the caller passed in, for
                                // removing that row.
                                if (getView() != null) getView().deleteSuccess(position);
                            } else {
                                if (getView() != null) getView().toastMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String failMessage) {
                        // Failure leaves the row in place and only shows the message.
                        if (getView() != null) getView().toastMessage(failMessage);
                    }
                });
    }
}
