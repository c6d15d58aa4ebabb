/*
 * Groups the view interface for complaint item lists; a presenter calls one method for open items
 * and another for submitted ones.
 */
package com.eldero.android.product.shaanxi.complain.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.complain.ComplainTodoBean;

import java.util.List;

public class ComplainContract {

    /**
     * 投诉事项查询view
     */
    public interface TodoView extends BaseView {

        void showPendingList(List<ComplainTodoBean> list);

        void showSubmittedList(List<ComplainTodoBean> list);

    }


}
