/*
 * Loads a user's complaint to-do items in pages of ten and hands them to the list view.
 * loadPending always asks for page one and reports either a full replacement list or the empty
 * view. loadSubmitted asks for a given page and reports a list to append, which is empty when the
 * reply fails or cannot be parsed as JSON. Both subscribe with the fragment lifecycle and
 * FragmentEvent.DESTROY, and both reach the view only while getView is non-null. Each element of
 * the reply's data array is mapped onto a ComplainTodoBean with Gson.
 */
package com.eldero.android.product.shaanxi.complain.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.complain.ComplainApi;
import com.eldero.android.product.shaanxi.complain.ComplainTodoBean;
import com.eldero.android.product.shaanxi.complain.contract.ComplainContract;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainTodoPresenter extends BasePresenter<ComplainContract.TodoView, FragmentEvent> {

    private ComplainApi api = new ComplainApi();

    public void loadPending(String lcUserId) {
        // Page "1" with size "10" is fixed here, which matches the fragment resetting its own
        // pageIndex to 1 before it calls this.
        api.buildTodoQueryRequest(lcUserId, "1", "10").subscribe(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);

                    Gson gson = new Gson();
                    List<ComplainTodoBean> pendingList = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    // The success flag is not read here; a missing or empty data array alone
                    // selects the empty view.
                    if (array == null || array.length() <= 0) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                        return;
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into JSON text so that Gson can map it onto
                        // the bean's fields.
                        pendingList.add(gson.fromJson(array.get(i).toString(), ComplainTodoBean.class));
                    }

                    if (getView() != null) {
                        getView().showPendingList(pendingList);
                    }
                } catch (JSONException e) {
                    // Unparseable replies are only logged and the view receives no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Request errors show the empty view, which also clears any rows already listed.
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

    public void loadSubmitted(String lcUserId, String pageIndex) {
        // pageIndex already arrives as the next page number in text form, for example "3" when the
        // fragment has two pages loaded.
        api.buildTodoQueryRequest(lcUserId, pageIndex, "10").subscribe(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success", false);
                    // A false or missing success flag is treated like a request error and reported
                    // as an empty page.
                    if (!success) {
                        onError(-1, "");
                        return;
                    }

                    Gson gson = new Gson();
                    List<ComplainTodoBean> submittedList = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");

                    // A null data array on a successful reply yields an empty list rather than an
                    // error.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        submittedList.add(gson.fromJson(array.get(i).toString(), ComplainTodoBean.class));
                    }

                    if (getView() != null) {
                        getView().showSubmittedList(submittedList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures also end as an empty page, so the view still gets its
                    // callback.
                    onError(-1, "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    // An empty list, rather than no call, lets the view stop its load-more
                    // indicator and leave pageIndex where it was.
                    getView().showSubmittedList(new ArrayList<ComplainTodoBean>());
                }
            }
        });
    }
}
