/*
 * Declares the callbacks the home presenter uses to push cached or fetched resource sections, the
 * user's app list, or a no-data state to the view.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;

import java.util.List;

public class HomeContract {

    public interface View2 extends BaseView{

        void showResources(List<ResourceBean> resources);

        void showApps(List<AppRecord> apps);

        void showNoData();
    }

}
