package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图单页：创建页面View并绑定数据
 */
public interface BannerViewCreator<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
