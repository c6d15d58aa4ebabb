/*
 * Loads push messages for the view from the local cache and from the server, keeping the cache and
 * the saved paging flag in step with refreshes. Each request is bound to the activity lifecycle so
 * it stops at DESTROY, and every view call checks for a null view first. A refresh with results
 * wipes and rewrites the cached pushes, while a load-more only appends to the view and leaves the
 * cache untouched.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoGroup;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView, ActivityEvent> {


    private MessageModel model = new MessageModel();

    /**
     * 加载本地数据库缓存
     */
    @SuppressLint("CheckResult")
    public void loadLocalMessages() {
        model.getLocalMessages()
                .compose(getLifecycle().<List<InfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::showLocalMessages);
    }

    /**
     * 显示本地数据库缓存
     * @param beanList
     * @throws Exception
     */
    private void showLocalMessages (List<InfoBean> beanList) throws Exception {
        // An empty or null cache is ignored, so the view keeps whatever it has instead of being
        // cleared.
        if (null != beanList && beanList.size() > 0) {
            if (null != getView()) {
                getView().showRefreshList(beanList);
            }
        }
    }

    /**
     * 刷新推送
     */
    public void refreshMessages() {
        // An empty send time with type "1" marks a refresh, per the model's parameter doc.
        model.buildMessageRequest("", "1")
                .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // 解析推送数据
                        List<InfoGroup> groups = new MessageParser().parseMessages(result);
                        if (groups.size() > 0) {
                            // Saves the first group's flag, which buildMessageRequest sends back
                            // as flag on the next request.
                            PreferenceUtils.getInstance().put("message", groups.get(0).getFlag());
                        }
                        // 合并各组数据
                        List<InfoBean> allBeans = new ArrayList<>();
                        for (InfoGroup group : groups) {
                            List<InfoBean> beanList = group.getInfoList();
                            allBeans.addAll(beanList);
                        }
                        // 每次下拉刷新清除数据库所有推送数据
                        if (allBeans.size() > 0) {
                            // Deletes only rows marked "m", and only when new items arrived, so an
                            // empty or failed response keeps the old cache; running the delete
                            // before insertAll leaves the cache holding just this response's
                            // items.
                            DaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.Mark
                                    .eq("m")).buildDelete().executeDeleteWithoutDetachingEntities();
                            // 更新数据库
                            DaoManager.getInstance().getInfoDao().insertAll(allBeans);
                        }
                        // 显示刷新成功得到的数据
                        if (allBeans.size() > 0) {
                            if (null != getView()) {
                                getView().showRefreshList(allBeans);
                            }
                        } else {
                            if (null != getView()) {
                                // An empty response counts as a failed refresh; the view then
                                // shows its empty state only if it has no items.
                                getView().showRefreshError();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        if (null != getView()) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    /**
     * 加载更多推送
     * @param sendtime
     */
    public void loadMoreMessages(String sendtime) {
        // Type "2" with the last item's send time asks for the next page from that point.
        model.buildMessageRequest(sendtime, "2")
                .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // 解析推送数据
                        List<InfoGroup> groups = new MessageParser().parseMessages(result);
                        if (groups.size() > 0) {
                            // The flag is updated on load-more too, so the next request of either
                            // kind sends the latest one.
                            PreferenceUtils.getInstance().put("message", groups.get(0).getFlag());
                        }
                        // 合并各组数据
                        List<InfoBean> beanList = new ArrayList<>();
                        for (InfoGroup group : groups) {
                            beanList.addAll(group.getInfoList());
                        }
                        if (null != getView()) {
                            // Unlike refresh, an empty page is still passed on and appended as
                            // nothing, and nothing is written to the database.
                            getView().showMoreInfoList(beanList);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        if (null != getView()) {
                            getView().showMoreError();
                        }
                    }
                });
    }

}
