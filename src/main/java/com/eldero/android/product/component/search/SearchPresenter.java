/*
 * Backs a search screen. It runs keyword searches over apps, work items and info entries, each
 * with a first-page call and a load-more call, and it also keeps a local search history, loads hot
 * words, and adds or removes info favorites. Every network method sends a request through one of
 * the request fields, parses the JSON reply into beans and passes them to the attached view. On a
 * request error the view gets null instead of a list, so it can tell failure apart from no
 * results. The user field is read in the constructor and read again by collect and cancelCollect,
 * so later app and work searches use whichever user was read last.
 */
package com.eldero.android.product.component.search;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.column.ResourceRepository;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppApi;
import com.eldero.android.product.component.lightapp.model.AppSearchBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.product.shaanxi.work.model.WorkItem;
import com.eldero.android.product.shaanxi.work.model.WorkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果列表的业务处理
 */

public class SearchPresenter extends BasePresenter<SearchContract.SearchView, com.trello.rxlifecycle2.android.ActivityEvent> {

    private SearchRequest infoSearchModel; //网络搜索信息
    private AppApi appSearchModel;  //网络搜索应用
    /**
     * Null means no one is logged in; app searches then send an empty user id and work searches
     * send type "0".
     */
    private UserBean user;  //用户信息
    private FavoriteRepository favoriteModel; //订阅相关的网络访问
    private WorkModel workSearchModel;//网络搜索办事
    private ResourceRepository columnModel;  //热词资源列表

    /**
     * Builds all request helpers up front; the user is taken as it is at this moment, not at
     * search time.
     */
    public SearchPresenter() {
        infoSearchModel = new SearchRequest();
        appSearchModel = new AppApi();
        user = new SsoRequests().getCurrentUser();
        favoriteModel = new FavoriteRepository();
        workSearchModel = new WorkModel();
        columnModel = new ResourceRepository();
    }

    /**
     * 应用搜索（初次）
     *
     * @param keyword  ：关键字
     */
    public void searchApps(String keyword, String pageSize) {
        String userId = user != null ?  user.getUserId() : "";
        // The first page is always page "1" with the page size the caller gives. Binding to
        // DESTROY means the reply is dropped once the activity is destroyed.
        appSearchModel.queryApps(userId, keyword, "1", pageSize)
                .executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            List<AppSearchBean> list = new ArrayList<>();
                            Gson gson = new Gson();
                            // optJSONArray gives null when "apps" is missing or not an array, and
                            // the loop guard then yields an empty list rather than null. Each
                            // element is turned back into text and parsed by Gson into an
                            // AppSearchBean.
                            JSONArray array = new JSONObject(data).optJSONArray("apps");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                AppSearchBean item = gson.fromJson(array.optJSONObject(i).toString(), AppSearchBean.class);
                                list.add(item);
                            }
                            // The view may be detached by the time the reply arrives, so every
                            // view call in this class is guarded.
                            if (getView() != null) {
                                getView().showAppList(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            // Null, not an empty list, tells the view that the request failed.
                            getView().showAppList(null);
                        }
                    }

                });
    }

    /**
     * 办事搜索（初次）
     *
     * @param keyword  ：关键字
     */
    public void searchWorks(String keyword, String pageSize) {
        // Defaults to type "0" when no user was read.
        String userType = user != null ? user.getType() : "0";
        workSearchModel.queryItemList(userType, keyword, "1", pageSize).executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<WorkItem> list = new ArrayList<>();
                    // Items are mapped by hand from upper-case keys; optString with "" means a
                    // missing key gives an empty field instead of an exception.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray array = jsonObject.optJSONArray("data");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        WorkItem item = new WorkItem();
                        item.setCode(object.optString("CODE", ""));
                        item.setName(object.optString("NAME", ""));
                        item.setDeptName(object.optString("ORG_NAME", ""));
                        item.setOnlineAddress(object.optString("ONLINE_ADDRESS", ""));
                        list.add(item);
                    }
                    if (getView() != null) {
                        getView().showWorkList(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().showWorkList(null);
                }
            }
        });
    }

    /**
     * 信息搜索（初次）
     *
     * @param keyword ：关键字
     */
    public void searchInfos(String keyword, String columnId, String pageSize) {
        // The argument order differs from the app and work searches: the page size comes before
        // the page number, and the page number is last and fixed at "1".
        infoSearchModel.requestSearchList(keyword, columnId, pageSize, "1").executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Parsing is left to SearchResultParser, so this callback catches no JSONException
                // itself.
                ArrayList<InfoBean> list = new SearchResultParser().parseResults(data);
                if (getView() != null) {
                    getView().showRefreshList(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().showRefreshList(null);
                }
            }
        });
    }

    /**
     * 应用的分页搜索（加载更多）
     *
     * @param keyword : 搜索文字
     * @param pageNum :页码
     */
    public void searchMoreApps(String keyword, String pageNum) {
        String userId = user != null ? user.getUserId() : "";
        // Load-more always asks for pages of 10, whatever size the first search used. For example,
        // page "3" here covers items 21 to 30 of the result set.
        appSearchModel.queryApps(userId, keyword, pageNum, "10")
                .executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            List<AppSearchBean> list = new ArrayList<>();
                            Gson gson = new Gson();
                            JSONArray array = new JSONObject(data).optJSONArray("apps");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                AppSearchBean item = gson.fromJson(array.optJSONObject(i).toString(), AppSearchBean.class);
                                list.add(item);
                            }

                            if (getView() != null) {
                                // The "More" view calls receive the next page on its own, separate
                                // from the first-page calls.
                                getView().showAppListMore(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().showAppListMore(null);
                        }
                    }
                });
    }

    /**
     * 办事的分页搜索（加载更多）
     *
     * @param keyword : 搜索文字
     * @param pageNum :页码
     */
    public void searchMoreWorks(String keyword, String pageNum) {
        String userType = user != null ? user.getType() : "0";
        // Same mapping as searchWorks, but with the caller's page number and a fixed size of 10.
        workSearchModel.queryItemList(userType, keyword, pageNum, "10").executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<WorkItem> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray array = jsonObject.optJSONArray("data");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        WorkItem item = new WorkItem();
                        item.setCode(object.optString("CODE", ""));
                        item.setName(object.optString("NAME", ""));
                        item.setDeptName(object.optString("ORG_NAME", ""));
                        item.setOnlineAddress(object.optString("ONLINE_ADDRESS", ""));
                        list.add(item);
                    }
                    if (getView() != null) {
                        getView().showWorkListMore(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().showWorkListMore(null);
                }
            }
        });
    }

    /**
     * 信息加载更多
     *
     * @param keyword   ：关键字
     * @param channelId ：频道id
     * @param pageNo    ：页码
     */
    public void searchMoreInfos(String keyword, String channelId, String pageNo) {
        // Page size "10" sits before the page number here, as in searchInfos.
        infoSearchModel.requestSearchList(keyword, channelId, "10", pageNo).executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Same parser as the first page; the view gets the new page through showMoreList.
                ArrayList<InfoBean> list = new SearchResultParser().parseResults(data);
                if (getView() != null) {
                    getView().showMoreList(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().showMoreList(null);
                }
            }
        });
    }

    /**
     * 保存搜索历史记录（已存在则忽略）
     *
     * @param keyword ：关键字
     */

    public void saveHistory(String keyword) {
        // Looks for a row whose keyword matches exactly. unique() returns null when none is found,
        // and because a keyword is inserted only when absent, there is at most one match.
        SearchHistoryItem item = DaoManager.getInstance().getSearchDao().queryBuilder().where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword)).build().unique();
        // A keyword that is already stored is left alone: its time is not updated, so searching it
        // again does not move it up the newest-first list.
        if (item == null) {
            item = new SearchHistoryItem();
            item.setKeyword(keyword);
            // The millisecond timestamp is what loadHistory sorts on.
            item.setTime(System.currentTimeMillis());
            DaoManager.getInstance().getSearchDao().insert(item);
            if (getView() != null) {
                // Only newly inserted keywords are passed to the view.
                getView().addHistory(item);
            }
        }
    }

    /**
     * 加载历史记录
     */
    public void loadHistory() {
        // Newest searches come first because the query orders by Time descending.
        List<SearchHistoryItem> list = DaoManager.getInstance().getSearchDao().queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).build().list();
        // A null or empty result switches the view to its empty-history state.
        if (list != null && list.size() > 0) {
            if (getView() != null) {
                getView().showHistory(list);
            }
        } else {
            if (getView() != null) {
                getView().showEmptyHistory();
            }
        }
    }

    /**
     * 删除指定的历史搜索记录
     */
    public void deleteHistory(SearchHistoryItem item) {
        // Removes the row from the database only; this method makes no view callback.
        DaoManager.getInstance().getSearchDao().delete(item);
    }

    /**
     * 清空搜索历史记录
     */

    public void clearHistory() {
        // The view is moved to the empty state only when deleteAll reports success.
        if (DaoManager.getInstance().getSearchDao().deleteAll()) {
            if (getView() != null) {
                getView().showEmptyHistory();
            }
        }
    }

    /**
     * 信息类收藏事件
     */
    public void collect(String itemId, String itemType, int position) {
        // Reads the current user again on every call, so a login made after the presenter was
        // built is seen; the result also replaces the field used by later searches.
        if ((user = new SsoRequests().getCurrentUser()) == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
        } else {
            // execute() is not bound to the activity lifecycle, so this reply can arrive after the
            // screen is gone; that is why the view checks below still matter.
            favoriteModel.getCollectRequest(user.getUserId(), user.getUserNameDecrypt(), itemId, itemType, "1").execute(new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Success is the string "true" in "result"; a missing field defaults to
                        // "false", so anything else counts as failure.
                        String result = jsonObject.optString("result", "false");
                        String message = jsonObject.optString("message", "");
                        if ("true".equals(result)) {
                            if (getView() != null) {
                                getView().collectSuccess(position);
                            }
                            // Posts a "collect" event with no payload on the app-wide RxBus, so
                            // other subscribers can refresh their favorite state.
                            RxBus.getInstance().post("collect", null);
                        } else {
                            // Shows the server's message when it has one, otherwise a fixed
                            // failure text.
                            ToastUtils.showShort(StringUtils.isEmpty(message) ? "订阅失败" : message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON also ends in the fixed failure toast.
                        ToastUtils.showShort("订阅失败");
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The error message from the request layer is shown as is.
                    ToastUtils.showShort(message);
                }
            });

        }
    }

    /**
     * 信息类取消订阅操作的网络访问
     */
    public void cancelCollect(String itemId, int position) {
        if ((user = new SsoRequests().getCurrentUser()) == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
        } else {
            // Unlike collect, no item type or user name is sent; the user id and item id are
            // enough.
            favoriteModel.getCancelCollectRequest(user.getUserId(), itemId, "1").execute(new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String result = jsonObject.optString("result", "false");
                        String message = jsonObject.optString("message", "");
                        if ("true".equals(result)) {
                            if (getView() != null) {
                                getView().cancelCollectSuccess(position);
                            }
                            // The same "collect" event as for adding, so listeners refresh on both
                            // changes.
                            RxBus.getInstance().post("collect", null);
                        } else {
                            ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消订阅失败" : message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON gives the fixed cancel-failure toast.
                        ToastUtils.showShort("取消订阅失败");
                    }

                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils.showShort(message);
                }
            });
        }
    }

    /**
     * 加载热词
     */
    public void loadHotWords() {
        // Hot words come from a resource list in the column repository, bound to the activity
        // lifecycle like the searches.
        columnModel.fetchCates("219", "").executeWithLifecycle(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray array = new JSONObject(data).optJSONArray("resource");
                    // A missing or empty "resource" array shows the empty hot-word state instead
                    // of an empty list.
                    if (array != null && array.length() > 0) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // optString gives an empty string when "resourcename" is missing, so
                            // such entries appear as blank words.
                            list.add(array.optJSONObject(i).optString("resourcename"));
                        }
                        if (getView() != null) {
                            getView().showHot(list);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyHot();
                        }
                    }
                } catch (JSONException e) {
                    // Unlike the search methods, a parse failure here still gives the view a
                    // result: the empty hot-word state.
                    if (getView() != null) {
                        getView().showEmptyHot();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    // Network errors end in the same empty state as an empty reply.
                    getView().showEmptyHot();
                }
            }
        });
    }
}
