/*
 * Holds the search history list, newest first, and lets callers insert, remove or clear entries,
 * sending the matching change notice for each. Each row shows a keyword and a delete icon, and
 * clicking the icon reports the row's current position to an OnDeleteListener.
 */
package com.eldero.android.product.component.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.search.SearchHistoryItem;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends BaseAdapter<SearchHistoryItem> {

    private OnDeleteListener deleteListener;

    public void addHistory(SearchHistoryItem item) {
        // Inserting at index 0 puts the newest search on top. Only the new row is announced, so
        // older rows shift down without being rebound.
        data.add(0, item);
        notifyItemInserted(0);
    }

    public void removeHistory(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clearHistory() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<SearchHistoryItem> createItemViewHolder(View view, int viewType) {
        return new MyHolder(view);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.search_history_item;
    }

    public class MyHolder extends BaseViewHolder<SearchHistoryItem> {

        @BindView(R.id.item_history_tv)
        TextView titleTv;

        @BindView(R.id.item_delete_iv)
        ImageView deleteTv;

        public MyHolder(View itemView) {
            super(itemView);
            // Runs the generated binding that fills titleTv and deleteTv, which bindData relies
            // on.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(SearchHistoryItem item, int position) {
            titleTv.setText(item.getKeyword());
            deleteTv.setOnClickListener(view -> onDeleteClicked(view));
        }

        private void onDeleteClicked(View view) {
            // getLayoutPosition is read at click time instead of using the bindData position,
            // because rows pushed down by addHistory keep their old bind position. deleteListener
            // must be set before any click.
            deleteListener.OnItemDeleteListener(this.getLayoutPosition());
        }
    }

    public interface OnDeleteListener {
        void OnItemDeleteListener(int position);
    }
}
