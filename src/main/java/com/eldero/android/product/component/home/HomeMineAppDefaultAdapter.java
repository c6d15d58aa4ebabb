/*
 * Backs a vlayout section that lists the user's apps with the LayoutHelper supplied by the caller.
 * replaceApps swaps in a new list and adds an empty record at the end. TwoGridHolder renders each
 * record either as an app card or, when the record has no time value, as the more-subscriptions
 * entry. Every row has one fixed view type and one layout. Clicks go to an optional listener with
 * the record and its position.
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

import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class HomeMineAppDefaultAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected com.alibaba.android.vlayout.LayoutHelper layoutHelper;

    /**
     * Returned for every position, so onCreateViewHolder always receives this value, and
     * getLayoutId and createHolder ignore it.
     */
    private  final int viewType = 22;

    protected OnItemClickListener listener = null;

    protected List<AppRecord> apps = new ArrayList<>();

    public HomeMineAppDefaultAdapter(com.alibaba.android.vlayout.LayoutHelper layoutHelper){
        this.layoutHelper = layoutHelper;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared and refilled, never replaced, so apps stays the same object. Passing an
     * empty list still leaves one row, the appended entry, so getItemCount is at least one after
     * any call.
     */
    public void replaceApps(List<AppRecord> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        //末尾追加一个空应用，作为“更多订阅”入口
        AppRecord moreApp = new AppRecord();
        this.apps.add(moreApp);
        notifyDataSetChanged();
    }


    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).bindData(apps.get(position),position);
        }

        // The listener is attached on every bind, whatever the holder type, and captures the
        // position being bound.
        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(position,view);
        });
    }

    /**
     * item点击事件
     */
    private void dispatchItemClick(int position, View view) {
        // The trailing empty record is a normal item here, so a listener also receives it when the
        // more entry is tapped and must tell it apart itself.
        if (listener != null && apps.size() > 0) {
            listener.onItemClick(apps.get(position), position);
        }
    }

    /**
     * 创建ViewHolder
     */
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new TwoGridHolder(view);
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * 返回layout id
     */
    public int getLayoutId(int viewType) {
        return R.layout.home_mine_app_item;
    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }


    class TwoGridHolder extends RecyclerView.ViewHolder {
        //图片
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
            ButterKnife.bind(this,itemView);
        }

        public void bindData(AppRecord mine, int pos) {
            // An empty time value marks the more entry, so the card and image are hidden but keep
            // their space, and only the text shows. Any real record with an empty time renders the
            // same way.
            if(StringUtils.isEmpty(mine.getTime())){
                itemLl.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.INVISIBLE);
                moreTv.setVisibility(View.VISIBLE);
                moreTv.setText("更多订阅");
            }else{
                itemLl.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                moreTv.setVisibility(View.GONE);

                // The presenter's parseApp stores the app name in time, the service department in
                // audioUrl and the icon path in url, so these setters show name, department and
                // icon.
                titleTv.setText(mine.getTime());
                sourceTv.setText(mine.getAudioUrl());
                String imageUrl = mine.getUrl();
                new ImageLoaderBuilder()
                        .load(imageUrl)
                        .into(mImageView)
                        .placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon)
                        .circle(false)
                        .show();

                // The rating defaults to 5 unless infoType holds a value other than empty or "0".
                // For example, "3" gives 3.0 stars, while "" or "0" gives 5.0.
                String infoType = "5";
                if(!StringUtils.isEmpty(mine.getInfoType())&&!"0".equals(mine.getInfoType())){
                    infoType = mine.getInfoType();
                }
                ratingbar.setRating(Float.valueOf(infoType));
            }
        }

    }

    public interface OnItemClickListener {
        //item单击事件
        void onItemClick(AppRecord app, int position);
    }

}
