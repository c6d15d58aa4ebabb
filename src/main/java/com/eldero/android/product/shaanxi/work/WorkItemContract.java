package com.eldero.android.product.shaanxi.work;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.work.model.WorkItem;

import java.util.List;

/**
 * 事项列表合约接口
 * <p>
 * 描述事项列表页面的View层接口规范。
 * </p>
 */
public class WorkItemContract {

    /**
     * 事项列表View接口
     * <ul>
     *   <li>{@link #showItems} 展示事项列表数据</li>
     *   <li>{@link #showSecondaryItems} 展示按指定排序参数加载的事项列表</li>
     * </ul>
     */
    public interface ItemView extends BaseView {
        /** 展示事项列表数据 */
        void showItems(List<WorkItem> itemList);

        /** 展示按指定排序参数加载的事项列表 */
        void showSecondaryItems(List<WorkItem> itemList);
    }
}
