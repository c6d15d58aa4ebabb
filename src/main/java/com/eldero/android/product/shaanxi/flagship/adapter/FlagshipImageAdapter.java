/*
 * Displays a list of info items as full-width images, 75dp tall, in one vlayout section. setItems
 * replaces the list and refreshes it. Each row loads, through ImageLoaderBuilder, the first URL
 * from the item's image field with _middle swapped for _source.
 */
package com.eldero.android.product.shaanxi.flagship.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class FlagshipImageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected List<InfoBean> items = new ArrayList<>();

    /**
     * A null list is replaced with an empty one, so getItemCount can call size without a null
     * check.
     */
    public void setItems(List<InfoBean> infoBeanList){
        this.items = infoBeanList != null ? infoBeanList : new ArrayList<InfoBean>();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Every row reports 24, the type that the home page's view pool caps at one spare view.
     */
    @Override
    public int getItemViewType(int position) {
        return 24;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created in code instead of inflated: the width fills the parent, the height is fixed at
        // 75dp, and FIT_CENTER scales the whole image to fit without cropping.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(75.0F)));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoBean bean = items.get(position);
        ImageHolder imageHolder = (ImageHolder) holder;
        imageHolder.bind(bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        public ImageHolder(View itemView) {
            super(itemView);
        }

        public void bind(InfoBean bean) {
            String url = bean.getImageUrl();
            String imageUrl;
            // Same URL rule as the home banner: "x_middle.png,y.png" loads "x_source.png".
            if (url.contains(",")) {
                imageUrl = url.split(",")[0].replaceAll("_middle", "_source");
            } else {
                imageUrl = url.replaceAll("_middle", "_source");
            }
            new ImageLoaderBuilder()
                    .into((ImageView) itemView)
                    .load(imageUrl)
                    .withDefaults()
                    .show();
        }
    }
}
