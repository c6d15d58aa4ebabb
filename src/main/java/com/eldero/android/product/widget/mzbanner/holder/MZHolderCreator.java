package com.eldero.android.product.widget.mzbanner.holder;

/**
 * 为轮播图的每一页创建一个BannerViewCreator
 */
public interface MZHolderCreator<VH extends BannerViewCreator> {

    VH createViewHolder();
}
