/*
 * Supplies one fixed block to a vlayout DelegateAdapter: a single item, laid out by a
 * SingleLayoutHelper, that shows the title given at construction and has two tappable areas. Each
 * tap is passed to the listener set through setListener. Until a listener is set, taps do nothing.
 */
package com.eldero.android.product.shaanxi.work.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class WorkServiceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private String title;


    public WorkServiceAdapter(String title) {
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_service_item, parent, false);
        // Every holder made here is an OfficeServiceHolder, which is what lets onBindViewHolder
        // cast without checking.
        return new OfficeServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfficeServiceHolder officeServiceHolder = (OfficeServiceHolder) holder;
        // Position is ignored because getItemCount always reports exactly one item.
        officeServiceHolder.titleTv.setText(title);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 20;
    }

    class OfficeServiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.gr_office_rl)
        RelativeLayout grOfficeRl;
        @BindView(R.id.fr_office_rl)
        RelativeLayout frOfficeRl;

        OfficeServiceHolder(View itemView) {
            super(itemView);
            // Fields are bound here because this holder extends RecyclerView.ViewHolder directly,
            // and the click wiring below needs both areas already set.
            ButterKnife.bind(this, itemView);
            grOfficeRl.setOnClickListener(this::onGroupClick);
            frOfficeRl.setOnClickListener(this::onFrameClick);
        }

        private void onGroupClick(View view) {
            // The adapter's listener is read at tap time, so a listener set after the holder was
            // created still receives taps.
            if (WorkServiceAdapter.this.listener != null) {
                WorkServiceAdapter.this.listener.onGroupClick();
            }
        }

        private void onFrameClick(View view) {
            if (WorkServiceAdapter.this.listener != null) {
                WorkServiceAdapter.this.listener.onFrameClick();
            }
        }
    }

    /**
     * Null by default; setListener may replace it at any time.
     */
    private OnServiceClickListener listener;

    public void setListener(OnServiceClickListener listener) {
        this.listener = listener;
    }

    public interface OnServiceClickListener {
        void onGroupClick();
        void onFrameClick();
    }
}
