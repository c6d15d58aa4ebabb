/*
 * Declares the callbacks a list screen or a progress screen must offer so that OfficePresenter can
 * hand it parsed office records.
 */
package com.eldero.android.product.shaanxi.office;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;
import com.eldero.android.product.shaanxi.office.model.OfficeProgressBean;

import java.util.List;

public class OfficeContract {


    /**
     * Adds list and progress callbacks to BaseView, whose showEmptyView the presenter also calls.
     */
    public interface View2 extends BaseView {

        void showRefreshList(List<OfficeMineBean> list);

        void showMoreList(List<OfficeMineBean> list);

        void showOfficeProgress(OfficeProgressBean bean);
    }
}
