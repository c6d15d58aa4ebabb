/*
 * Renders a single empty, full-width view in the app background colour, with a height in dp, to
 * put a gap between two vlayout sections. It has no data and binds nothing.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

/**
 * 用于分割两个layout，实现上下结构显示效果
 */
public class SpaceAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given in dp and converted to pixels when the view is created, so it can be set only through
     * the constructor, before the holder exists.
     */
    private int spaceHeight = 10;//分割区域的高度

    public SpaceAdapter() {
    }

    public SpaceAdapter(int space) {
        this.spaceHeight = space;
    }


    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // Created in code with no layout file, and sized once, so a later change to spaceHeight
        // would not resize an existing holder.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(spaceHeight)));
        view.setBackgroundResource(R.color.app_bg_color);
        return new SpaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the content around it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 21;
    }

    //区域分割的ViewHolder
    class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
