/*
 * Declares the callbacks InteractionPresenter uses to give the list screen either a new first page
 * or an extra page of records.
 */
package com.eldero.android.product.shaanxi.interaction;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 投诉、咨询 View
 */
public class InteractionContract {
    public interface InteractionView extends BaseView {
        void showInteractions(List<InteractionMineBean> list);

        void appendInteractions(List<InteractionMineBean> list);

    }
}
