package com.eldero.android.product.component.infolist.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 两列图片卡片列表（栏目commonType为5），每项为大图样式
 */
public class InfoListGridAdapter extends InfoListDelegateAdapter {

    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper, null);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_BIG_PIC;
    }
}
