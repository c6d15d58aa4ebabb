/*
 * Base adapter for one section of a vlayout DelegateAdapter: it holds a typed item list, supplies
 * its own layout helper, inflates rows from a layout the subclass chooses and hands each row to a
 * BaseViewHolder the subclass creates. onCreateViewHolder and onBindViewHolder forward to
 * createItemHolder and bindItem. bindItem also wires a whole-row click that reports the item and
 * its position to an optional listener.
 */
package com.eldero.android.product.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class DelegateItemAdapter<T> extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setItems replaces this reference
     * with the caller's list itself rather than a copy.
     */
    protected List<T> items = new ArrayList<>();

    protected com.alibaba.android.vlayout.LayoutHelper layoutHelper;
    protected OnItemClickListener itemClickListener = null;

    public DelegateItemAdapter(com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder<T> newViewHolder(View itemView, int viewType);
    
    public void setItems(List<T> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into whichever list is current, so after setItems it grows the caller's own list.
     * The whole section is then redrawn.
     */
    public void addItems(List<T> list) {
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    public BaseViewHolder<T> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return newViewHolder(itemView, viewType);
    }

    public void bindItem(@NonNull BaseViewHolder<T> holder, final int position) {
        holder.bindData(items.get(position), position);
        // The listener captures the position given at bind time. Rebinding the holder installs a
        // new listener with the new position.
        holder.itemView.setOnClickListener((v) -> this.onItemClicked(position, holder.itemView));
    }

    private void onItemClicked(int position, View itemView) {
        // The size check keeps an empty list from reaching get. With no listener set, clicks are
        // ignored.
        if (itemClickListener != null && items.size() > 0) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: holders in this adapter come from createItemHolder, so they are
        // BaseViewHolder instances.
        bindItem((BaseViewHolder<T>) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
