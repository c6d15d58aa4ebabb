/*
 * Provides the "my apps" cells for a vlayout DelegateAdapter: each position is bound from an
 * AppRecord, except the last, which becomes a "全部服务" cell. The layout helper, item list and click
 * listener are protected fields that this class reads but never assigns, so items must be set
 * before getItemCount is called. Taps go through onItemClick to the OnItemClickListener, together
 * with the record and its position.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

/**
 * Home：我的应用item
 */
public class HomeMineAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    protected List<AppRecord> items;
    protected OnItemClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from getItemLayoutId and the holder from createHolder, so a subclass
        // can swap either by overriding it.
        View root = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createHolder(root, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).bindData(items.get(position), position);
        }
        // The position is captured when the cell is bound and is passed on as it was then.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int pos, View v) {
        // Clicks are ignored when no listener is set or the list is empty.
        if (listener != null && items.size() > 0) {
            listener.onItemClick(items.get(pos), pos);
        }
    }

    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new TwoGridHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemLayoutId(int viewType) {
        return R.layout.home_mine_app_item;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell reports view type 23, the type HomeFragment's shared pool caps at five spare
        // holders.
        return 23;
    }

    class TwoGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.lightapp_item_ll)
        LinearLayout itemLl;
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_source)
        TextView sourceTv;
        @BindView(R.id.lightapp_item_ratingbar)
        SimpleRatingBar ratingbar;
        @BindView(R.id.lightapp_item_more)
        TextView moreTv;

        public TwoGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AppRecord appBean, int position) {
            // The last position is always the "全部服务" cell, whatever record sits there. Its app
            // views are made invisible rather than gone, so the cell keeps its size.
            if (position == getItemCount() - 1) {
                itemLl.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.INVISIBLE);
                moreTv.setVisibility(View.VISIBLE);
                moreTv.setText("全部服务");
            } else {
                itemLl.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                moreTv.setVisibility(View.GONE);

                // The title shows getTime and the subtitle shows getAudioUrl.
                titleTv.setText(appBean.getTime());
                sourceTv.setText(appBean.getAudioUrl());

                String url = appBean.getUrl();
                new ImageLoaderBuilder().load(url).into(mImageView).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).diskCache(false).build();
                // An empty infoType or "0" gives five stars; otherwise the text is parsed.
                // Example: "3.5" gives 3.5, and "0" gives 5.
                ratingbar.setRating((!StringUtils.isEmpty(appBean.getInfoType()) && !"0".equals(appBean.getInfoType())) ? Float.valueOf(appBean.getInfoType()) : 5);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppRecord appBean, int position);
    }
}
