/*
 * Declares the view callbacks through which the presenter hands loaded resource lists to the
 * screen, either top-level or sub-column.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ColumnContract {

    public interface ColumnView extends BaseView {

        /**
         * 展示资源列表
         */
        void showResources(List<ResourceBean> list);
        /**
         * 展示子栏目资源
         */
        void showSubResources(List<ResourceBean> list);
    }
}
