/*
 * Declares the view callbacks for submitting: one delivers the department code and name, the other
 * reports a successful submission.
 */
package com.eldero.android.product.shaanxi.complain.contract;

import com.eldero.android.complat.base.BaseView;

public class ComplainSubmitContract {

    public interface SubmitView extends BaseView {

        /**
         * 设置投诉部门和投诉部门编码
         */
        void setDeptInfo(String deptCode, String deptName);

        /**
         * 投诉提交成功
         */
        void submitSuccess();

    }


}
