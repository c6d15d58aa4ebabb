/*
 * Declares the callbacks InfoListPresenter uses to hand cached, refreshed or next-page items, or
 * failures, to the screen. The "WithImages" variants pass image and title lists that line up index
 * by index with the items.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class InfoListContract {

  public interface InfoListView extends BaseView {

      //显示数据库中的信息
    void showCachedInfos(List<InfoBean> infos);
    //显示数据库中的信息及图片、标题
    void showCachedInfosWithImages(List<InfoBean> infos, List<String> images, List<String> titles);
    //显示刷新后的信息
    void showRefreshedInfos(List<InfoBean> infos);
    //显示刷新后的信息及图片、标题
    void showRefreshedInfosWithImages(List<InfoBean> infos, List<String> images, List<String> titles);
    //显示加载更多信息
    void showLoadedMoreInfos(List<InfoBean> infos);
    //显示刷新失败
    void showRefreshError();
    //显示加载更多失败
    void showLoadMoreError();
  }

}
