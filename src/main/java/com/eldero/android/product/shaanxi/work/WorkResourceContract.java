package com.eldero.android.product.shaanxi.work;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;

import java.util.List;

/**
 * 事项主题资源合约接口
 * <p>
 * 描述事项主题资源页面的View层接口规范。
 * 定义了资源分类列表和主题列表的展示方法。
 * </p>
 */
public class WorkResourceContract {

    /**
     * 事项资源页面View接口
     * <ul>
     *   <li>{@link #showResources} 展示资源分类列表</li>
     *   <li>{@link #showThemes} 展示主题列表</li>
     * </ul>
     */
    public interface ResourceView extends BaseView {
        /**
         * 展示资源分类列表
         *
         * @param resultlist 资源分类列表
         */
        void showResources(List<ResourceBean> resultlist);

        /**
         * 展示主题列表
         *
         * @param themlist 主题列表
         */
        void showThemes(List<WorkThemeBean> themlist);
    }
}
