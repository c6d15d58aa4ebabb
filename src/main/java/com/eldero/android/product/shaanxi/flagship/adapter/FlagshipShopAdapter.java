/*
 * Lists resources as grid cells, each showing the resource name and its category image.
 * getItemLayoutId and createItemViewHolder supply the same layout and holder for every view type.
 */
package com.eldero.android.product.shaanxi.flagship.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class FlagshipShopAdapter extends BaseAdapter<ResourceBean> {

    @Override
    public void setData(List<ResourceBean> items) {
        this.data = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.grid_four_item;
    }

    @Override
    public BaseViewHolder<ResourceBean> createItemViewHolder(View view, int viewType) {
        return new FourGridHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class FourGridHolder extends BaseViewHolder<ResourceBean> {
        @BindView(R.id.grid_item_image)
        ImageView mImageView;
        @BindView(R.id.grid_item_title)
        TextView titleTv;

        FourGridHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ResourceBean bean, int position) {
            titleTv.setText(bean.getResourceName());
            String image = bean.getCateimgUrl();
            // The placeholder icon shows while loading and on failure, and setCircle(false) leaves
            // the image uncropped by a circle.
            new ImageLoaderBuilder().load(image)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .setCircle(false)
                    .show();
        }
    }

}
