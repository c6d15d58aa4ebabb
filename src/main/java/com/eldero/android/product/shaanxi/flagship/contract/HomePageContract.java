/*
 * Declares the view callback through which the presenter hands the flagship home page its loaded
 * resources.
 */
package com.eldero.android.product.shaanxi.flagship.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class HomePageContract {

    public interface HomePageView extends BaseView {
        void showHomePage(List<ResourceBean> items);
    }

}
