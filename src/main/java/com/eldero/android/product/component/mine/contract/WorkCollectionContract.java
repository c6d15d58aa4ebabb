/*
 * Declares the callbacks WorkCollectionPresenter uses: one gets the first page of collected work
 * entries, and the other gets each later page, which may be an empty list.
 */
package com.eldero.android.product.component.mine.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.work.model.WorkCollectionBean;

import java.util.List;

public class WorkCollectionContract {
    public interface WorkCollectionView extends BaseView {

        void showWorkCollections(List<WorkCollectionBean> list);

        void showMoreWorkCollections(List<WorkCollectionBean> list);

    }
}
