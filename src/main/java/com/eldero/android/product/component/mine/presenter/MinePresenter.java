/*
 * Backs a MineView with six independent requests: office items, current interaction items,
 * interaction history, certification parameters, a safe-level update and an info list. Each
 * request is built from one of four model objects and runs bound to the fragment lifecycle until
 * DESTROY. The JSON string that comes back becomes a single view call. Every view call checks
 * getView() first, since a response can arrive after the view has detached. The calls need no
 * fixed order, but updateSafeLevel reads and rewrites the locally stored current user.
 */
package com.eldero.android.product.component.mine.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoGroup;
import com.eldero.android.product.component.infolist.InfoJsonParser;
import com.eldero.android.product.component.infolist.InfoRepository;
import com.eldero.android.product.component.mine.contract.MineContract;
import com.eldero.android.product.shaanxi.interaction.InteractionMineBean;
import com.eldero.android.product.shaanxi.interaction.InteractionApi;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;
import com.eldero.android.product.shaanxi.office.model.OfficeQueryApi;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineContract.MineView, com.trello.rxlifecycle2.android.FragmentEvent> {
    /**
     * Serves two purposes: it requests certification parameters, and it reads and stores the
     * current user for the safe-level update.
     */
    private SsoRequests userModel = new SsoRequests();
    private OfficeQueryApi officeModel = new OfficeQueryApi();
    private InteractionApi interactionModel = new InteractionApi();
    private InfoRepository infoListModel = new InfoRepository();

    /**
     * Requests the user's list with the fixed arguments "1" and "1" and shows only the first
     * element of data. A false success flag or a failed request shows the empty state. When
     * success is true but data is missing or empty, no view call is made, and malformed JSON is
     * only printed.
     */
    public void loadOfficeMine(String userId) {
        officeModel.queryMyList(userId, "1", "1")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            // The false default means a response without a success field takes the
                            // empty branch.
                            if (jo.optBoolean("success", false)) {
                                Gson gson = new Gson();
                                JSONArray ja = jo.optJSONArray("data");
                                if (ja != null && ja.length()>0) {
                                    // The element is turned back into text so Gson can map it onto
                                    // OfficeMineBean.
                                    OfficeMineBean officeMineBean = gson.fromJson(ja.get(0).toString(), OfficeMineBean.class);
                                    if (getView() != null) {
                                        getView().showOfficeMine(officeMineBean);
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showOfficeEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().showOfficeEmpty();
                        }
                    }
                });
    }

    /**
     * Requests done items with the arguments "2", "1" and "1" and shows only the first data
     * element. A false success flag, missing or empty data, or a request error each lead to
     * showInteractionEmpty.
     */
    public void loadInteractionList(String userId) {
        interactionModel.requestDoneList(userId, "2", "1", "1")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            if (jo.optBoolean("success", false)) {
                                JSONArray ja = jo.optJSONArray("data");
                                if (ja != null && ja.length() > 0) {
                                    // The cast requires the first data element to be a JSON
                                    // object; parseInteraction then builds the bean from it.
                                    InteractionMineBean interactionMineBean = interactionModel.parseInteraction((JSONObject) ja.get(0));
                                    if (getView() != null) {
                                        getView().showInteractionMine(interactionMineBean);
                                    }
                                } else {
                                    if (getView() != null)
                                        getView().showInteractionEmpty();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showInteractionEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().showInteractionEmpty();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadInteractionList but passes "3" as the second argument. Results
     * go to the detail callbacks, and every non-success path ends in showInteractionDetailEmpty.
     */
    public void loadInteractionHistory(String userId) {
        interactionModel.requestDoneList(userId, "3", "1", "1")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            if (jo.optBoolean("success", false)) {
                                JSONArray ja = jo.optJSONArray("data");
                                if (ja != null && ja.length() > 0) {
                                    InteractionMineBean interactionMineBean = interactionModel.parseInteraction((JSONObject) ja.get(0));
                                    if (getView() != null) {
                                        getView().showInteractionDetail(interactionMineBean);
                                    }
                                } else {
                                    if (getView() != null)
                                        getView().showInteractionDetailEmpty();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showInteractionDetailEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().showInteractionDetailEmpty();
                        }
                    }
                });
    }

    /**
     * Requests certification parameters for a name and an ID number. On a true flag the view gets
     * the data field as the url together with certifyId, each empty when absent. On a false flag
     * it shows msg as a toast, and a request error makes no view call.
     */
    public void verifyCertify(String name, String idCardNumber) {
        userModel.getAlipayParam(name, idCardNumber)
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            // This response marks success in a field named result rather than
                            // success, and a missing field counts as false.
                            if (jo.optBoolean("result")) {
                                String url = jo.optString("data", "");
                                String certifyId = jo.optString("certifyId", "");
                                if (getView() != null) {
                                    getView().showCertifyResult(url, certifyId);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage(jo.optString("msg", ""));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * On a success response, updates the stored current user and then tells the view that
     * certification succeeded. A false success flag, malformed JSON or a request error each leave
     * the user and the view untouched.
     */
    public void updateSafeLevel(String authType, String authValue, String credentialsNumber) {
        userModel.updateSafeLevel(authType, authValue, credentialsNumber)
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            JSONObject jo = new JSONObject(model);
                            if (jo.optBoolean("success")) {
                                UserBean currentUser = userModel.getCurrentUser();
                                String safeLevel = currentUser.getSafe_level();
                                // The second character of a four-character safe level is replaced
                                if (!StringUtils.isEmpty(safeLevel) && safeLevel.length() == 4) {
                                    StringBuilder stringBuilder = new StringBuilder(safeLevel);
                                    // The single character at index 1 is replaced with all of
                                    // authValue, e.g. "1000" with authValue "2" becomes "1200"; a
                                    // longer authValue would make the string longer.
                                    stringBuilder.replace(1, 2, authValue);
                                    currentUser.setSafe_level(stringBuilder.toString());
                                }
                                // The user is written back whether or not the level changed, and
                                // insertOrReplace overwrites the stored row for that user.
                                DaoManager.getInstance().getUserDao().insertOrReplace(currentUser);

                                if (getView() != null) {
                                    getView().showCertifySuccess();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Requests info groups with the fixed arguments "399", three empty strings, "1" and "20". It
     * saves the first group's flag and shows every group's items as one list. A request error
     * makes no view call.
     */
    public void loadInfoList() {
        infoListModel.buildListRequest("399", "", "", "", "1", "20")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        InfoJsonParser parser = new InfoJsonParser();
                        List<InfoGroup> list = parser.parseGroups(result);
                        // Stops silently when parsing yields no groups or when the first group has
                        // no item list, so the view gets no call in those cases.
                        if (list == null || list.isEmpty() || list.get(0).getInfoList() == null) {
                            return;
                        }
                        // The flag is stored under a key that carries the same "399" the request
                        // used.
                        PreferenceUtils.getInstance().put("infolist_399", list.get(0).getFlag());
                        List<InfoBean> infoList = new ArrayList<>();
                        // Items are appended group by group in order, e.g. groups of 3 and 2 items
                        // give a single list of 5.
                        for (InfoGroup group : list) {
                            infoList.addAll(group.getInfoList());
                        }
                        if (getView() != null) {
                            getView().showInfoList(infoList);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
