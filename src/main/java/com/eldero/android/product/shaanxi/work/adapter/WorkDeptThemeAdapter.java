/*
 * Adapts a list of theme info beans for a RecyclerView in one of two looks, chosen once by the
 * style passed in. Style 1 shows each item as plain text with its name. Any other style shows a
 * grid cell with the name and an icon. getItemViewType turns the style into a view type,
 * getItemLayoutId picks that type's layout, and createItemViewHolder builds the matching holder,
 * whose bind fills it from the bean.
 */
package com.eldero.android.product.shaanxi.work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;

public class WorkDeptThemeAdapter extends BaseAdapter<WorkThemeBean.ThemeInfoBean> {

    /**
     * All three type methods compare against these two constants, so the layout and holder always
     * match the type that was chosen.
     */
    private final int typeTwo = 0;
    private final int typeFour = 1;
    /**
     * Never changed after construction, so every row in one adapter shares the same view type.
     */
    private int style;

    public WorkDeptThemeAdapter(int style) {
        this.style = style;
    }

    @Override
    public BaseViewHolder<WorkThemeBean.ThemeInfoBean> createItemViewHolder(View itemView, int viewType) {
        if (viewType == typeTwo) {
            return new TextHolder(itemView);
        }
        if (viewType == typeFour) {
            return new FourGridHolder(itemView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Style 1 shows plain text items, any other style shows the four-column grid
        if (style == 1) {
            return typeTwo;
        }
        return typeFour;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == typeTwo) {
            return R.layout.work_two_item;
        }
        if (viewType == typeFour) {
            return R.layout.grid_four_item;
        }
        return 0;
    }

    /**
     * The text layout's root view must be a TextView, because bind casts itemView directly; any
     * other root type would throw ClassCastException.
     */
    class TextHolder extends BaseViewHolder<WorkThemeBean.ThemeInfoBean> {

        public TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(WorkThemeBean.ThemeInfoBean themeInfoBean, int position) {
            ((TextView) itemView).setText(themeInfoBean.getName());
        }
    }

    class FourGridHolder extends BaseViewHolder<WorkThemeBean.ThemeInfoBean> {

        @BindView(R.id.grid_item_image)
        ImageView mImageView;
        @BindView(R.id.grid_item_title)
        TextView titleTv;

        FourGridHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(WorkThemeBean.ThemeInfoBean themeInfoBean, int position) {
            // The same placeholder shows while the icon URL loads and when loading fails, and the
            // image is not clipped to a circle.
            titleTv.setText(themeInfoBean.getName());
            String imageUrl = themeInfoBean.getIcon();
            new ImageLoaderBuilder()
                    .load(imageUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .setCircle(false)
                    .show();
        }
    }
}
