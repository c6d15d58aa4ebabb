/*
 * Feeds a list of hot-search keyword strings to the list adapter, one row per string, with each
 * string shown as the text of its row view.
 */
package com.eldero.android.product.component.search.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;

public class HotSearchAdapter extends BaseAdapter<String> {

    @Override
    public BaseViewHolder<String> createItemViewHolder(View view, int viewType) {
        return new HotHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.search_hot_item;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HotHolder extends BaseViewHolder<String> {

        HotHolder(View view) {
            super(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(String s, int position) {
            // The cast requires the root view of search_hot_item to be a TextView; any other root
            // type makes binding throw ClassCastException.
            TextView textView = (TextView) itemView;
            textView.setText(s);
        }
    }
}
