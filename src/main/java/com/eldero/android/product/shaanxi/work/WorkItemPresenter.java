/*
 * Loads one page of up to ten work items for a user type through WorkModel, turns the JSON reply
 * into WorkItem objects, and hands them to the attached view. The two load methods send the same
 * request and share one parser. They differ only in the page number sent and in which view method
 * gets the list, so a first-page load and a later-page load reach the view by separate paths. Each
 * subscription ends at the fragment's DESTROY event, and any request failure shows the view's
 * empty state.
 */
package com.eldero.android.product.shaanxi.work;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.work.model.WorkItem;
import com.eldero.android.product.shaanxi.work.model.WorkModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 事项列表Presenter
 * <p>
 * 负责事项数据的加载和解析，提供两种加载方式：
 * <ul>
 *   <li>{@link #loadList} 加载第一页（pageNo=1）</li>
 *   <li>{@link #loadListByType} 按指定页码加载</li>
 * </ul>
 * </p>
 */
public class WorkItemPresenter extends BasePresenter<WorkItemContract.ItemView, FragmentEvent> {

    /** 事项数据模型 */
    private WorkModel workModel = new WorkModel();

    /**
     * 加载事项列表（pageNo=1）
     *
     * @param userType 用户类型
     */
    public void loadList(String userType) {

        // The second argument is always empty and the page size is fixed at "10", so this always
        // asks for page "1" of ten items.
        workModel.queryItemList(userType, "", "1", "10")
                .subscribe(this.getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // parseItems never returns null, so on malformed JSON showItems still
                        // runs, with an empty or partial list, instead of showEmptyView.
                        List<WorkItem> itemList = parseItems(result);
                        // The view may already be detached when the reply arrives; the null check
                        // then drops the result.
                        if (getView() != null) {
                            getView().showItems(itemList);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // The error code and message are not passed on; the view only switches to
                        // its empty state.
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    /**
     * 按页码加载事项列表
     *
     * @param userType 用户类型
     * @param pageNo   页码
     */
    public void loadListByType(String userType, String pageNo) {

        // pageNo is passed through as given with no range check, and the page size stays "10".
        workModel.queryItemList(userType, "", pageNo, "10")
                .subscribe(this.getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<WorkItem> itemList = parseItems(result);
                        if (getView() != null) {
                            // The list goes to showSecondaryItems rather than showItems, so the
                            // view can tell these results apart from a first-page load.
                            getView().showSecondaryItems(itemList);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    /**
     * 解析事项列表JSON响应
     * <p>
     * 解析结构: {"data": [{...}, {...}, ...]}
     * </p>
     *
     * @param result 接口返回的JSON字符串
     * @return 事项实体列表
     */
    private List<WorkItem> parseItems(String result) {
        // The list is created before parsing so that a non-null list is returned even when the
        // reply cannot be parsed at all.
        List<WorkItem> itemList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optJSONArray gives null when "data" is missing or is not an array, and then the
            // empty list is returned.
            JSONArray dataArray = jsonObject.optJSONArray("data");
            if (dataArray != null) {
                for (int idx = 0; idx < dataArray.length(); idx++) {
                    JSONObject item = dataArray.optJSONObject(idx);

                    WorkItem workItem = new WorkItem();
                    // Fields missing from an entry become "" rather than null; the server's
                    // ORG_NAME fills deptName.
                    workItem.setCode(item.optString("CODE", ""));
                    workItem.setName(item.optString("NAME", ""));
                    workItem.setDeptName(item.optString("ORG_NAME", ""));
                    workItem.setOnlineAddress(item.optString("ONLINE_ADDRESS", ""));

                    itemList.add(workItem);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, and items parsed before the failure stay in the
            // returned list.
            e.printStackTrace();
        }

        return itemList;
    }
}
