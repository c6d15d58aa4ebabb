/*
 * A vlayout DelegateAdapter section that always shows exactly one row, holding a title fixed at
 * construction. The outer layout asks onCreateLayoutHelper how to place the section.
 * onCreateViewHolder inflates the row and wraps it in a TitleHolder, and onBindViewHolder writes
 * the stored title into that holder.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given by the caller and returned unchanged from onCreateLayoutHelper, so the caller controls
     * how this section is laid out.
     */
    protected LayoutHelper layoutHelper;

    private String title;

    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_title_tv)
        TextView titleTv;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTitle(String title) {
            titleTv.setText(title);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_title_item, parent, false);
        return new TitleHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a TitleHolder.
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.bindTitle(title);
    }

    // Supplies the layout helper this adapter is laid out with
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One row whatever the title is, even when it is null or empty.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type for every position, since the section has only one kind of row.
        return 0x00000011;
    }
}
