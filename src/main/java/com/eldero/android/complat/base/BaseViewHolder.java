package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项 ViewHolder：构造时 ButterKnife 绑定，子类重写 bindData 或 bind
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(T data, int position) {
        bind(data, position);
    }

    public void bind(T data, int position) {
    }
}
