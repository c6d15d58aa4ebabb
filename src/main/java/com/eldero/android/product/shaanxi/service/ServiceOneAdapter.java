/*
 * Shows a list of AppRecord rows as one section of a vlayout DelegateAdapter, with a collapsed
 * mode that limits it to two rows. setItems, collapse and expand change the shared collapsed flag
 * and call notifyDataSetChanged, and getItemCount reads that flag to decide how many rows exist.
 * Each bound row gets a click listener that passes the record at its bound position to an
 * OnItemClickListener.
 */
package com.eldero.android.product.shaanxi.service;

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
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class ServiceOneAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    protected OnItemClickListener itemClickListener = null;
    protected List<AppRecord> items = new ArrayList<>();
    private boolean collapsed = false;

    ServiceOneAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<AppRecord> items) {
        this.items = items;
        // A list of three or more starts collapsed. For example, five items show two rows until
        // expand is called, while two items stay fully shown. A null list throws here.
        this.collapsed = items.size() > 2;
        notifyDataSetChanged();
    }

    /**
     * Only collapse a list of at least two items, since getItemCount then reports 2 and binding
     * reads items at positions 0 and 1.
     */
    public void collapse() {
        collapsed = true;
        notifyDataSetChanged();
    }

    public void expand() {
        collapsed = false;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        // Goes through createViewHolder and getLayoutId, which are public and overridable, so a
        // subclass can swap the row layout or holder. onBindViewHolder still casts the holder to
        // OneHolder.
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OneHolder oneHolder = (OneHolder) holder;
        oneHolder.bind(items.get(position), position);
        // The lambda captures the position from this bind, and every rebind replaces it with a
        // fresh listener.
        oneHolder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    private void handleItemClick(int position, View v) {
        // The size check keeps an empty list from reaching items.get, and a null listener simply
        // ignores the tap.
        if (itemClickListener != null && items.size() > 0) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new OneHolder(view);
    }

    @Override
    public int getItemCount() {
        // Only the first two items are shown while collapsed
        if (collapsed) {
            return 2;
        }

        return items.size();
    }

    public int getLayoutId() {
        return R.layout.service_one_item;
    }

    class OneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_source)
        TextView sourceTv;
        @BindView(R.id.lightapp_item_ratingbar)
        SimpleRatingBar ratingbar;
        @BindView(R.id.lightapp_item_usernum_tv)
        TextView usernumTv;
        @BindView(R.id.lightapp_item_open)
        TextView openTv;

        OneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(AppRecord item, int position) {
            titleTv.setText(item.getTime());
            sourceTv.setText(item.getAudioUrl());
            String imgUrl = item.getUrl();
            new ImageLoaderBuilder()
                    .setUrl(imgUrl)
                    .setImageView(mImageView)
                    .setPlaceholder(R.drawable.lightapp_placeholder_icon)
                    .setErrorImage(R.drawable.lightapp_placeholder_icon)
                    .setCircular(false)
                    .show();
            // An empty or "0" infoType shows a full five-star rating; any other value is parsed.
            // For example, "3.5" gives 3.5, and a non-numeric value makes Float.valueOf throw
            // NumberFormatException.
            float score = StringUtils.isEmpty(item.getInfoType()) || "0".equals(item.getInfoType()) ? 5.0f : Float.valueOf(item.getInfoType());
            ratingbar.setRating(score);
            // The usage line is getAddress followed by a fixed suffix, so "120" gives 120人在使用.
            // With no value the text is cleared, so a recycled row keeps no old count.
            if (StringUtils.isEmpty(item.getAddress())) {
                usernumTv.setText("");
            } else {
                usernumTv.setText(item.getAddress() + "人在使用");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0x10;
    }

    public interface OnItemClickListener {
        void onItemClick(AppRecord item, int position);

    }
}
