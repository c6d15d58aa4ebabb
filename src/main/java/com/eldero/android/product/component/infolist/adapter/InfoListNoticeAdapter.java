/*
 * Supplies a single row for a vlayout page that shows the first one or two titles of an InfoBean
 * list as a notice bar. The LayoutHelper given by the caller places the row, and
 * onCreateViewHolder inflates it. onBindViewHolder hands the whole list to the holder, which fills
 * the two text views. The holder sends taps on the titles and on the arrow to an optional
 * OnNoticeClickListener. The listener field is read at tap time, so setting it after binding still
 * takes effect.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 描述：列表滚动公告配置
 */
public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides where the row is placed.
     */
    protected LayoutHelper layoutHelper;
    /**
     * Kept by reference as passed in. Every bind reads it again, so changes to the caller's list
     * appear on the next bind.
     */
    private List<InfoBean> items;
    private OnNoticeClickListener listener;

    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<InfoBean> items) {
        this.layoutHelper = layoutHelper;
        this.items = items;
    }


    public void setListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_notice, parent, false);
        return new NoticeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NoticeHolder) holder).bind(items);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the list size. The holder decides how many titles that
        // row shows.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports this same fixed view type.
        return 16;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_one_tv)
        TextView oneTv;
        @BindView(R.id.item_title_two_tv)
        TextView twoTv;
        @BindView(R.id.item_arrow_iv)
        ImageView arrowIv;

        NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The arrow listener is set once per holder. The title listeners are set again on each
            // bind.
            arrowIv.setOnClickListener(this::onArrowClicked);
        }

        private void onArrowClicked(View v) {
            if (listener != null) {
                listener.onArrowClick();
            }
        }

        public void bind(List<InfoBean> items) {
            // With one item, only the first title shows and the second view is hidden. With two or
            // more, the first two show and later items are ignored, so a list of 3 shows items 0
            // and 1. With an empty list neither branch runs, and the views keep their earlier
            // text, visibility and listeners.
            if (items.size() == 1) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.GONE);
                oneTv.setText(items.get(0).getTitleText());
                // The lambda captures the list passed to this bind, so the tap reads index 0 of
                // that list when it happens.
                oneTv.setOnClickListener(v -> onSingleTitleClick(items, v));
            } else if (items.size() >= 2) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.VISIBLE);
                oneTv.setText(items.get(0).getTitleText());
                twoTv.setText(items.get(1).getTitleText());
                oneTv.setOnClickListener(v -> onFirstTitleClick(items, v));
                twoTv.setOnClickListener(v -> onSecondTitleClick(items, v));
            }
        }

        /**
         * The single and first handlers both report item 0. The second handler reports item 1 and
         * is only wired when the list had at least two entries.
         */
        private void onSingleTitleClick(List items, View v) {
            if (listener != null) {
                listener.onItemClick(((InfoBean) items.get(0)));
            }
        }

        private void onFirstTitleClick(List items, View v) {
            if (listener != null) {
                listener.onItemClick(((InfoBean) items.get(0)));
            }
        }

        private void onSecondTitleClick(List items, View v) {
            if (listener != null) {
                listener.onItemClick(((InfoBean) items.get(1)));
            }
        }
    }

    /**
     * Callbacks for the two kinds of tap. The holder calls each only when a listener has been set.
     */
    public interface OnNoticeClickListener {
        /**
         * 滚动公告栏点击事件
         */
        void onArrowClick();

        /**
         * 滚动公告栏条目点击
         */
        void onItemClick(InfoBean clickBean);
    }
}
