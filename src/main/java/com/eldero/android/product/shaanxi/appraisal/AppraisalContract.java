/*
 * Groups the three view interfaces that the appraisal presenters call back into: the pending list,
 * the completed list and the submit form. Each adds its own callbacks to BaseView, which supplies
 * showEmptyView and toastMessage.
 */
package com.eldero.android.product.shaanxi.appraisal;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalDoneBean;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalTodoBean;

import java.util.List;

/**
 * describers:我办理的评价
 */
public class AppraisalContract {

    /**
     * 我办理的待评价列表
     */
    public interface AppraisalTodoView extends BaseView {
        /**
         * Called with the first page of pending items; later pages arrive through
         * showMoreTodoList.
         */
        void showTodoList(List<AppraisalTodoBean> beans);

        //加载更多
        void showMoreTodoList(List<AppraisalTodoBean> beans);
    }

    /**
     * 我办理的已评价列表
     */
    public interface AppraisalDoneView extends BaseView {
        /**
         * Receives only a non-empty first page; the empty case goes to showEmptyView instead.
         */
        void showDoneList(List<AppraisalDoneBean> beans);

        //加载更多
        void showMoreDoneList(List<AppraisalDoneBean> beans);
    }

    /**
     * 评价
     */
    public interface AppraisalApplyView extends BaseView {
        /**
         * Called only when the server reports success for a submission.
         */
        void applySuccess();

        // 设置部门
        void setDeptName(String deptName);
    }
}
