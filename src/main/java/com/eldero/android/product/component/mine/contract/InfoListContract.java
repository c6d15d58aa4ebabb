/*
 * Declares the callback through which a screen receives a list of info items, on top of the base
 * view's shared callbacks.
 */
package com.eldero.android.product.component.mine.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class InfoListContract {
    public interface InfoListView extends BaseView {
        void showInfoList(List<InfoBean> list);
    }
}
