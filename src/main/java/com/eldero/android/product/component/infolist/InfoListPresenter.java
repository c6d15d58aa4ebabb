/*
 * Coordinates an item list screen in three flows. The first loads cached rows from the database,
 * the second refreshes page data from the server and rewrites the cache, and the third fetches
 * further pages without caching them. Each flow reports to the attached InfoListView and checks
 * getView() first, so results arriving after the view detaches are dropped. The refresh and
 * load-more flows both store the server's flag under "infolist_" plus the resource id, and
 * InfoRepository sends it back on the next request.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一管理信息列表的presenter类,在该类中实现加载缓存、刷新、更多等通用接口的请求逻辑
 */
public class InfoListPresenter extends BasePresenter<InfoListContract.InfoListView, FragmentEvent> {

    /**
     * The single data source for all three flows. It builds the database query and the HTTP
     * request.
     */
    private InfoRepository repository = new InfoRepository();

    /**
     * 加载缓存数据： 加载数据库中缓存的信息
     * @param resourceId 资源id
     * @param top        条数上限
     * @param hasImage   是否同时整理图片和标题
     */
    @SuppressLint("CheckResult")
    public void loadCachedInfos(String resourceId, int top, boolean hasImage) {
        // The subscription is disposed on the fragment's DESTROY event. Errors are swallowed, so a
        // failed cache read shows nothing rather than an error.
        repository.getCachedInfos(resourceId, top)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infos -> dispatchInfos(hasImage, infos), throwable -> {
                    //缓存加载失败时不展示缓存
                });
    }

    /**
     * 整理数据
     */
    private void dispatchInfos(boolean hasImage, List<InfoBean> infos) throws Exception {
        // Does nothing for a null or empty list, or when no view is attached.
        if (infos == null || infos.size() <= 0 || getView() == null) {
            return;
        }
        if (hasImage) {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (InfoBean info : infos) {
                String image = info.getImageUrl();
                String temp = image;
                // For a comma-separated list, only the first URL is used, with "_middle" changed
                // to "_big". For example, "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg", and
                // "c_middle.jpg" becomes "c_big.jpg".
                if (image.contains(",")) {
                    temp = image.split(",")[0].replaceAll("_middle", "_big");
                } else {
                    temp = image.replaceAll("_middle", "_big");
                }
                images.add(temp);
                titles.add(info.getTitleText());
            }
            // images and titles are built in the same loop as infos are walked, so index i in each
            // list refers to the same item.
            getView().showCachedInfosWithImages(infos, images, titles);
        } else {
            getView().showCachedInfos(infos);
        }
    }

    /**
     * 刷新数据
     *
     * @param resourceId  资源id
     * @param page        请求参数page的值
     * @param hasImage    是否有图
     */
    public void refreshInfos(final String resourceId, final int page, final boolean hasImage) {
        // Type "1" marks a refresh. topId, orderId and time are sent empty, and the page number is
        // sent as a string.
        repository.buildListRequest(resourceId, "", "", "", "1", page + "")
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        //解析
                        List<InfoGroup> infoGroups = new InfoJsonParser().parseGroups(s);
                        // A null first list comes from the modecode branch or from the parser
                        // failing before adding any group. Calling onError directly routes it to
                        // showRefreshError.
                        if (infoGroups == null || infoGroups.size() <= 0 || infoGroups.get(0).getInfoList() == null) {
                            onError(0, "");//未变化或错误码
                            return;
                        }
                        //缓存flag
                        PreferenceUtils.getInstance()
                                .put("infolist_" + resourceId, infoGroups.get(0).getFlag());

                        //处理数据
                        //删除已缓存的数据
                        List<InfoBean> refreshedInfos = new ArrayList<>();
                        for (InfoGroup group : infoGroups) {
                            List<InfoBean> infos = group.getInfoList();

                            // For each non-empty group, cached rows for that group's resource id
                            // with Mark "c" are deleted, and the new items are inserted. An empty
                            // group leaves the existing cache untouched.
                            if (infos.size() > 0) {
                                DaoManager.getInstance().getInfoDao().queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(infos.get(0).getResourceId()),
                                                InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DaoManager.getInstance().getInfoDao().insertAll(infos);
                            }
                            refreshedInfos.addAll(infos);
                        }
                        // The database is updated even if the view is gone, so a later
                        // loadCachedInfos still sees the fresh rows.
                        if (getView() == null)
                            return;
                        if (hasImage) {
                            //解析图片部分
                            List<String> images = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            for (InfoBean info : refreshedInfos) {
                                String image = info.getImageUrl();
                                String temp = image;
                                if (image.contains(",")) {
                                    temp = image.split(",")[0].replaceAll("_middle", "_big");
                                } else {
                                    temp = image.replaceAll("_middle", "_big");
                                }
                                images.add(temp);
                                titles.add(info.getTitleText());
                            }
                            getView().showRefreshedInfosWithImages(refreshedInfos, images, titles);
                        } else {
                            getView().showRefreshedInfos(refreshedInfos);
                        }
                    }

                    @Override
                    public void onError(int modeCode, String errMsg) {
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    /**
     * 加载更多
     * @param pageSize 请求参数page的值
     */
    public void loadMoreInfos(final String resourceId, String topId, String orderId, String time, int page, final int pageSize) {
        // Type "2" marks a next-page request. The cursor values topId, orderId and time are passed
        // through, and pageSize is sent as the "page" parameter.
        repository.buildListRequest(resourceId, topId, orderId, time, "2", pageSize + "")
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        //处理数据
                        List<InfoGroup> infoGroups = new InfoJsonParser().parseGroups(s);
                        // No null check is needed because parseGroups never returns null. An empty
                        // result or a null first list is reported as a load-more error.
                        if (infoGroups.size() <= 0 || infoGroups.get(0).getInfoList() == null) {
                            onError(0, "");//错误码
                            return;
                        }
                        PreferenceUtils.getInstance()
                                .put("infolist_" + resourceId, infoGroups.get(0).getFlag());
                        // Unlike refresh, these items are only shown and never written to the
                        // database.
                        List<InfoBean> moreInfos = new ArrayList<>();
                        for (InfoGroup group : infoGroups) {
                            moreInfos.addAll(group.getInfoList());
                        }
                        if (getView() == null)
                            return;
                        getView().showLoadedMoreInfos(moreInfos);
                    }

                    @Override
                    public void onError(int modeCode, String errMsg) {
                        if (getView() != null) {
                            getView().showLoadMoreError();
                        }
                    }
                });
    }
}
