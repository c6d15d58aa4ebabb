/*
 * Shows a single toggle row in a vlayout DelegateAdapter list and reports each tap to a
 * FoldListener. The folded flag is the state shared by binding and the holder's click handler.
 * onBindViewHolder copies it into the item view's selected state, and a tap flips both and
 * notifies the listener.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class FoldUnfoldAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    /**
     * Survives rebinding, because each bind restores the view's selected state from it.
     */
    private boolean folded = false;
    protected FoldListener listener = null;

    public void setListener(FoldListener listener) {
        this.listener = listener;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_fold_unfold_item, parent, false);
        return new FoldHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FoldHolder foldHolder = (FoldHolder) holder;
        foldHolder.itemView.setSelected(folded);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A null field falls back to a new SingleLayoutHelper.
        return layoutHelper != null ? layoutHelper : new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class FoldHolder extends RecyclerView.ViewHolder {

        public FoldHolder(View view) {
            super(view);
            view.setOnClickListener(v -> toggle(view, v));
        }

        private void toggle(View itemView, View v) {
            // With no listener set, a tap changes nothing: neither the flag nor the view.
            if (listener != null) {
                // The view's selected state decides the direction. Selected (folded) becomes
                // unfolded and the listener gets true; unselected becomes folded and the listener
                // gets false.
                if (itemView.isSelected()) {
                    folded = false;
                    listener.onClick(true);
                    itemView.setSelected(false);
                } else {
                    folded = true;
                    listener.onClick(false);
                    itemView.setSelected(true);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools recycled holders by view type, and this value differs from the other
        // adapters' types, so the FoldHolder cast never meets their holders.
        return 0x0f;
    }

    public interface FoldListener {
        void onClick(boolean collapse);
    }
}
