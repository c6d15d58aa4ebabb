/*
 * Declares the callbacks the search screen's presenter calls: hot keywords, search history, news
 * results, app and work results in first-page and load-more forms, favorite changes reported by
 * list position, and a jump to login.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppSearchBean;
import com.eldero.android.product.shaanxi.work.model.WorkItem;

import java.util.List;

public class SearchContract {
    public interface SearchView extends BaseView{

        void showHot(List<String> keys);

        void showEmptyHot();

        void showHistory(List<SearchHistoryItem> results);

        void showEmptyHistory();

        void showRefreshList(List<InfoBean> results);

        void showMoreList(List<InfoBean> results);

        /**
         * addHistory hands over one new entry, while showHistory hands over the full list.
         */
        void addHistory(SearchHistoryItem item);

        void showAppList(List<AppSearchBean> results);

        void showAppListMore(List<AppSearchBean> results);

        void showWorkList(List<WorkItem> results);

        void showWorkListMore(List<WorkItem> results);

        void collectSuccess(int position);

        void cancelCollectSuccess(int position);

        void intentLogin();

    }
}
