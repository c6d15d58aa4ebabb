/*
 * Renders each ResourceBean as one section: a title over a four-column grid of its apps, with a
 * spacer below every section except the last. The last section is instead given the fixed height
 * passed to the constructor, which ServiceMoreActivity sets so that the final column can still
 * scroll to the top. Taps in any inner grid are cast to AppRecord and passed up through the single
 * OnAppClickListener set by setListener.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;

public class ServiceMoreAdapter extends BaseAdapter<ResourceBean> {

    /**
     * Fixed pixel height applied to the section at the final data position.
     */
    private int lastItemHeight;
    /**
     * May be null, in which case inner taps are ignored.
     */
    private OnAppClickListener clickListener;

    public ServiceMoreAdapter(int lastItemHeight) {
        this.lastItemHeight = lastItemHeight;
    }

    public void setListener(OnAppClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.service_more_item;
    }

    @Override
    public BaseViewHolder<ResourceBean> createItemViewHolder(View itemView, int viewType) {
        return new MoreHolder(itemView);
    }

    public class MoreHolder extends BaseViewHolder<ResourceBean> {

        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.more_app_rv)
        RecyclerView moreRv;
        @BindView(R.id.more_space_view)
        View spaceView;

        MoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ResourceBean bean, int position) {
            titleTv.setText(bean.getResourceName());

            // A new layout manager and inner adapter are created on every bind, so a recycled
            // holder never shows the apps of an earlier section.
            moreRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            // With nested scrolling off, the outer list handles vertical scrolling.
            moreRv.setNestedScrollingEnabled(false);
            ServiceMoreAppAdapter appAdapter = new ServiceMoreAppAdapter();
            moreRv.setAdapter(appAdapter);
            appAdapter.setData(bean.getApps());

            // Both branches reset the spacer and the layout params because holders are reused; a
            // holder that once showed the last section would otherwise keep its fixed height.
            // Example: with 4 sections, only position 3 gets lastItemHeight.
            if (position == ServiceMoreAdapter.this.data.size() - 1) {
                spaceView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lastItemHeight);
                itemView.setLayoutParams(params);
            } else {
                spaceView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
            }

            appAdapter.setListener(this::onInnerAppClick);
        }

        private void onInnerAppClick(Object item, int position) {
            if (clickListener != null) {
                // The inner adapter delivers items as Object, so they are cast to AppRecord here.
                clickListener.onAppClick((AppRecord) item);
            }
        }
    }

    /**
     * ServiceMoreActivity implements this to open the tapped app's detail page.
     */
    public interface OnAppClickListener {
        void onAppClick(AppRecord record);
    }
}
