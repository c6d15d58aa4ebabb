/*
 * Lists AppRecord items through the shared BaseAdapter. Each row is inflated from the same item
 * layout whatever the view type, and an AppHolder fills it with one text and one image.
 */
package com.eldero.android.product.shaanxi.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppRecord;

public class ServiceMoreAppAdapter extends BaseAdapter<AppRecord> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lightapp_four_item;
    }

    @Override
    public BaseViewHolder<AppRecord> createItemViewHolder(View view, int viewType) {
        return new AppHolder(view);
    }

    public class AppHolder extends BaseViewHolder<AppRecord> {
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        AppHolder(View v) {
            super(v);
        }

        @Override
        public void bind(AppRecord item, int position) {
            // The title view shows the record's getTime value, and the image comes from getUrl.
            titleTv.setText(item.getTime());
            String imgUrl = item.getUrl();
            // The placeholder and the error image are the same drawable, so a failed load looks
            // the same as one still in progress.
            new ImageLoaderBuilder()
                    .setUrl(imgUrl)
                    .setImageView(mImageView)
                    .setPlaceholder(R.drawable.lightapp_placeholder_icon)
                    .setErrorImage(R.drawable.lightapp_placeholder_icon)
                    .setCircular(false)
                    .show();
        }
    }
}
