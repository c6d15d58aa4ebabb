/*
 * Shows work items as rows with the business name and handling department, optionally capped at
 * three rows. The limited flag is set once through the constructor. It both caps getItemCount and
 * hides every row's divider line.
 */
package com.eldero.android.product.shaanxi.work.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.work.model.WorkItem;

public class WorkListAdapter extends BaseAdapter<WorkItem> {

    /**
     * Defaults to false, which the no-argument constructor keeps, giving an uncapped list with
     * visible divider lines.
     */
    private boolean limited = false;

    public WorkListAdapter(boolean limited) {
        this.limited = limited;
    }

    public WorkListAdapter() {
    }

    @Override
    public BaseViewHolder<WorkItem> createItemViewHolder(View itemView, int viewType) {
        return new WorkListHolder(itemView);
    }

    /**
     * Example: with limited set and five items the count is 3, so only the first three are bound;
     * with two items it stays 2, and unlimited it is always the full size.
     */
    @Override
    public int getItemCount() {
        // When limited, at most three items are shown
        if (limited && data.size() > 3) return 3;
        return data.size();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.work_list_item;
    }

    public class WorkListHolder extends BaseViewHolder<WorkItem> {

        @BindView(R.id.work_bizname_tv)
        TextView biznameTv;
        @BindView(R.id.work_addcontent_tv)
        TextView addcontentTv;
        @BindView(R.id.work_line)
        View workLine;

        WorkListHolder(View itemView) {
            super(itemView);
            // Reads the outer adapter's flag, which never changes, so every row of one adapter
            // hides or shows its divider alike. workLine must already be bound when the base
            // constructor returns.
            if (limited) {
                workLine.setVisibility(View.GONE);
            } else {
                workLine.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(WorkItem workItem, int position) {
            biznameTv.setText(workItem.getBizName());
            // Prefixes the department name with a fixed label. SetTextI18n is suppressed because
            // this text is built by concatenation.
            addcontentTv.setText("办理机构：" + workItem.getDeptName());
        }
    }
}
