package com.eldero.android.product.widget.photoview.listener;

import android.view.View;

/**
 * 单击图片（x、y为点击处在图片中的相对位置0~1）或图片外区域的回调
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);

    void onOutsidePhotoTap();
}
