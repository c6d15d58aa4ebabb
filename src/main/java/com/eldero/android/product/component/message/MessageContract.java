/*
 * Declares the callbacks the message presenter uses to drive its view: replacing the list after a
 * refresh, appending a page, and reporting failure of either kind.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class MessageContract {
    public interface MessageView extends BaseView {
        /**
         * 显示更新后的推送
         * @param beanList
         */
        void showRefreshList(List<InfoBean> beanList);

        /**
         * 显示加载的更多推送
         * @param beanList
         */
        void showMoreInfoList(List<InfoBean> beanList);

        /**
         * 刷新推送错误
         */
        void showRefreshError();

        /**
         * 加载更多推送错误
         */
        void showMoreError();
    }
}
