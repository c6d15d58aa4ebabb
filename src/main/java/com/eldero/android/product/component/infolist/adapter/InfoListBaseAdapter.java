package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通RecyclerView的信息列表适配器，各行样式与InfoListDelegateAdapter相同
 */
public class InfoListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean limited = false;//最多显示3条
    private List<InfoBean> data = new ArrayList<>();
    private InfoListDelegateAdapter delegate;
    private OnItemClickListener listener;

    public InfoListBaseAdapter() {
    }

    public InfoListBaseAdapter(boolean limited) {
        this.limited = limited;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        delegate = new InfoListDelegateAdapter(null, (Activity) recyclerView.getContext());
        delegate.items = data;
        delegate.setItemClickListener(this::onItemClick);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegate.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (limited && data.size() > 3) return 3;
        return data.size();
    }

    private void onItemClick(InfoBean bean, int position) {
        if (listener != null) {
            listener.onItemClick(bean, position);
        }
    }

    public void setData(List<InfoBean> list) {
        data = list != null ? list : new ArrayList<>();
        if (delegate != null) {
            delegate.items = data;
        }
        notifyDataSetChanged();
    }

    public void addData(List<InfoBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setList(List<InfoBean> list) {
        setData(list);
    }

    public void addList(List<InfoBean> list) {
        addData(list);
    }

    public void notifyRefresh(List<InfoBean> list) {
        setData(list);
    }

    public List<InfoBean> getList() {
        return data;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object data, int position);
    }
}
