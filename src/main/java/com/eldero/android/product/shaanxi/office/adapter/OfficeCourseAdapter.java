/*
 * Shows a list of OfficeProgressBean.COURSELISTBean entries, one row per entry, where each entry
 * is a step in a handling record. BaseAdapter supplies the list plumbing. This class gives every
 * row the office_progress_item layout and a CourseHolder, which writes the step's node name, send
 * time, handler and opinion into four TextViews.
 */
package com.eldero.android.product.shaanxi.office.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.office.model.OfficeProgressBean;

public class OfficeCourseAdapter extends BaseAdapter<OfficeProgressBean.COURSELISTBean> {

    @Override
    public BaseViewHolder<OfficeProgressBean.COURSELISTBean> createItemViewHolder(View itemView, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new CourseHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.office_progress_item;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. Its four fields are filled by
     * OfficeCourseAdapter$CourseHolder_ViewBinding.
     */
    public class CourseHolder extends BaseViewHolder<OfficeProgressBean.COURSELISTBean> {

        @BindView(R.id.current_name_tv)
        TextView currentNameTv;
        @BindView(R.id.send_time_tv)
        TextView sendTimeTv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.opinion_tv)
        TextView opinionTv;

        CourseHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(OfficeProgressBean.COURSELISTBean courselistBean, int position) {
            currentNameTv.setText(courselistBean.getCURRENT_NODE_NAME());
            sendTimeTv.setText(courselistBean.getSEND_TIME());
            userNameTv.setText("处理人：" + courselistBean.getUSER_NAME());
            opinionTv.setText("处理意见：" + courselistBean.getOPINION());
        }
    }
}
