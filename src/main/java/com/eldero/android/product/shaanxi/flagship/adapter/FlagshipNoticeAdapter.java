/*
 * Renders a single notice line for a vlayout section: the title of the first info item behind a
 * fixed prefix, plus an arrow. The caller supplies the layout helper. Taps go out through
 * NoticeListener: a title tap reports that first item, and an arrow tap asks for more. The
 * listener is read at click time, so it may be set after the holder exists.
 */
package com.eldero.android.product.shaanxi.flagship.adapter;

import android.content.Context;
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

public class FlagshipNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<InfoBean> notices;
    private NoticeListener listener;

    /**
     * Supplied by the caller and returned unchanged, so the background and layout are chosen
     * outside this adapter.
     */
    protected LayoutHelper layoutHelper;

    public FlagshipNoticeAdapter(LayoutHelper layoutHelper, List<InfoBean> notices) {
        this.layoutHelper = layoutHelper;
        this.notices = notices;
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 16, which the home page's pool caps at one spare view.
        return 16;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.flagship_item_notice, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoticeHolder noticeHolder = (NoticeHolder) holder;
        noticeHolder.bind(notices);
    }

    @Override
    public int getItemCount() {
        // Always one row, however many notices there are; only the first one is shown.
        return 1;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_one_tv)
        TextView oneTv;
        @BindView(R.id.item_arrow_iv)
        ImageView arrowIv;

        NoticeHolder(View itemView) {
            super(itemView);
            // The fields must be bound before the arrow listener below can be attached.
            ButterKnife.bind(this, itemView);

            arrowIv.setOnClickListener(this::onArrowClick);
        }

        private void onArrowClick(View v) {
            if (listener != null) {
                listener.onMoreClick();
            }
        }

        /**
         * The click listener is reset on each bind, so a recycled holder reports the list it now
         * shows.
         */
        public void bind(List<InfoBean> notices) {
            oneTv.setText("焦点:  " + notices.get(0).getTitleText());
            oneTv.setOnClickListener(v -> onTitleClick(notices, v));
        }

        private void onTitleClick(List notices, View v) {
            if (listener != null) {
                listener.onItemClick((InfoBean) notices.get(0));
            }
        }
    }

    public interface NoticeListener {
        void onMoreClick();
        void onItemClick(InfoBean bean);
    }

}
