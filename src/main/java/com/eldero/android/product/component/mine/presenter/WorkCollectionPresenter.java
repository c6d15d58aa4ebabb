/*
 * Loads the current user's collected work entries, page by page, for a WorkCollectionView. Both
 * methods first read the current user from SsoRequests; with no user they show the empty view and
 * send no request. Otherwise they request the collection list for that user's id, userType and
 * bizType, bound to the fragment lifecycle until DESTROY, and Gson turns each data element into a
 * WorkCollectionBean. A false success flag or a request error becomes a toast, and malformed JSON
 * is only printed.
 */
package com.eldero.android.product.component.mine.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.mine.contract.WorkCollectionContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.product.shaanxi.work.model.WorkCollectionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkCollectionPresenter extends BasePresenter<WorkCollectionContract.WorkCollectionView, com.trello.rxlifecycle2.android.FragmentEvent> {

    private FavoriteRepository favoriteModel = new FavoriteRepository();
    private SsoRequests userModel = new SsoRequests();

    /**
     * Always fetches page "1" and reports an empty result through showEmptyView instead of passing
     * an empty list.
     */
    public void loadWorkCollections(String userType, String bizType) {
        UserBean userBean = userModel.getCurrentUser();

        if (userBean == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }

        favoriteModel.getCollectListRequest(userBean.getUserId() ,userType , bizType, "1")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            // message is read before the success check so the failure branch can
                            // toast it; when it is missing, the toast shows an empty string.
                            String message = jo.optString("message", "");
                            if (jo.optBoolean("success", false)) {
                                Gson gson = new Gson();

                                List<WorkCollectionBean> list = new ArrayList<>();
                                JSONArray ja = jo.optJSONArray("data");
                                // Missing or empty data goes to showEmptyView, so
                                // showWorkCollections only ever gets a non-empty list.
                                if (ja != null && ja.length() > 0) {
                                    for (int i = 0; i < ja.length(); i++) {
                                        // Each element is turned back into JSON text and parsed on
                                        // its own, so every bean follows WorkCollectionBean's Gson
                                        // field mapping.
                                        WorkCollectionBean workCollectionBean = gson.fromJson(ja.get(i).toString(), WorkCollectionBean.class);
                                        list.add(workCollectionBean);
                                    }
                                    if (getView() != null) {
                                        getView().showWorkCollections(list);
                                    }
                                } else {
                                    if (getView() != null)
                                        getView().showEmptyView();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Request failures show the error text as a toast instead of the empty
                        // view.
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                });

    }

    /**
     * pageIndex is passed through as given, e.g. "2" for the second page.
     */
    public void loadWorkCollectionsByType(String userType, String bizType, String pageIndex) {
        UserBean userBean = userModel.getCurrentUser();

        if (userBean == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }

        favoriteModel.getCollectListRequest(userBean.getUserId(), userType, bizType, pageIndex)
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            String message = jo.optString("message", "");
                            if (jo.optBoolean("success", false)) {
                                Gson gson = new Gson();

                                List<WorkCollectionBean> list = new ArrayList<>();
                                JSONArray ja = jo.optJSONArray("data");
                                // Unlike the first-page load, missing or empty data still ends in
                                // a call with an empty list, so every successful page reaches
                                // showMoreWorkCollections.
                                if (ja != null) {
                                    for (int i = 0; i < ja.length(); i++) {
                                        WorkCollectionBean workCollectionBean = gson.fromJson(ja.get(i).toString(), WorkCollectionBean.class);
                                        list.add(workCollectionBean);
                                    }
                                }
                                if (getView() != null) {
                                    getView().showMoreWorkCollections(list);
                                }
                            } else {
                                // A false success flag shows the response's message as a toast and
                                // sends no list.
                                if (getView() != null) {
                                    getView().toastMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Request failures show the error text as a toast.
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                });

    }
}
