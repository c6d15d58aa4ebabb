/*
 * Declares the view side of a flagship list screen, which receives a list of resources together
 * with a list of resource lists to show.
 */
package com.eldero.android.product.shaanxi.flagship.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class FlagshipListContract {

    public interface ListView extends BaseView {
        void showShops(List<ResourceBean> resources, List<List<ResourceBean>> ishops);
    }

}
