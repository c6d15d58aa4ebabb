/*
 * Fetches a user's favorites and turns the JSON reply into AppRecord objects for the attached
 * view. Each call builds a new FavoriteRepository. It passes the activity lifecycle, with DESTROY
 * as the end event, to the request's execute. Success delivers a list and failure delivers the
 * server message, and both reach the view only while one is attached.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.lightapp.model.AppRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePresenter extends BasePresenter<FavoriteContract.FavoriteView, com.trello.rxlifecycle2.android.ActivityEvent> {

    public void loadFavorites(String userId) {
        FavoriteRepository repository = new FavoriteRepository();
        repository.getInquireCollectRequest(userId, "1")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            List<AppRecord> list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(result);
                            // optJSONArray returns null when "resources" is missing or not an
                            // array. The loop condition then sends an empty list, while
                            // {"resources":[a,b]} yields two records.
                            JSONArray resources = jsonObject.optJSONArray("resources");
                            for (int i = 0; resources != null && i < resources.length(); i++) {
                                // optJSONObject gives null for a non-object entry, and that null
                                // goes straight to parseLightApp.
                                list.add(repository.parseLightApp(resources.optJSONObject(i)));
                            }
                            // The view may have detached before the reply arrives.
                            if (getView() != null) {
                                getView().showCollectionList(list);
                            }


                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, so the view gets no
                            // callback at all.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error code is dropped; only the message reaches the view.
                        if (getView() != null) {
                            getView().toastMessage(message);

                        }
                    }
                });
    }
}
