/*
 * Shows apps found by search, each with its icon, name, service department and a subscribe toggle,
 * and hands toggle clicks to a CollectListener with the bean and row position. Clicks do not
 * change the data themselves. markCollected and markUncollected flip a bean's iscollection flag
 * and rebind that row, so its label follows the new state.
 */
package com.eldero.android.product.component.search.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppSearchBean;

/**
 * 搜索页 订阅适配器
 */
public class SearchAppAdapter extends BaseAdapter<AppSearchBean> {

    /**
     * When true, the list shows at most the first three results.
     */
    private boolean isLimited = false;

    private CollectListener collectListener;

    public SearchAppAdapter() {

    }

    public SearchAppAdapter(boolean isLimited) {
        this.isLimited = isLimited;
    }

    public interface CollectListener {
        void onCollect(AppSearchBean app, int position);
        void onUncollect(AppSearchBean app, int position);
    }

    public void setListener(CollectListener listener) {
        this.collectListener = listener;
    }

    /**
     * position indexes data directly, so it must lie within data's bounds.
     */
    public void markCollected(int position) {
        data.get(position).setIscollection(1);
        notifyItemChanged(position);
    }

    public void markUncollected(int position) {
        data.get(position).setIscollection(0);
        notifyItemChanged(position);
    }

    @Override
    public BaseViewHolder<AppSearchBean> createItemViewHolder(View view, int viewType) {
        return new AppListHolder(view);
    }

    @Override
    public int getItemCount() {
        if (isLimited) {
            // For example, six results give a count of 3 and two results give 2.
            return data.size() > 3 ? 3 : data.size();
        } else {
            return data.size();
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.search_app_item;
    }

    public class AppListHolder extends BaseViewHolder<AppSearchBean> {

        @BindView(R.id.app_icon_iv)
        ImageView mImageView;
        @BindView(R.id.app_name_tv)
        TextView titleTv;
        @BindView(R.id.app_org_name_tv)
        TextView sourceTv;
        @BindView(R.id.app_collect_tv)
        JmRoundTextView collectTv;

        AppListHolder(View view) {
            super(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(AppSearchBean bean, int position) {
            titleTv.setText(bean.getName());
            sourceTv.setText(bean.getServiceDepartment());
            String iconpath = bean.getIconpath();
            new ImageLoaderBuilder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .setCircle(false)
                    .show();
            // An iscollection of 1 shows "已订阅", and any other value shows "订阅"; onCollectClicked
            // later reads this label back.
            collectTv.setText(bean.getIscollection() == 1 ? "已订阅" : "订阅");
            // The lambda keeps the bean and position from this bind. Because markCollected and
            // markUncollected rebind the changed row, the listener is set again with fresh values.
            collectTv.setOnClickListener(view -> onCollectClicked(bean, position, view));
        }

        private void onCollectClicked(AppSearchBean bean, int position, View view) {
            if (collectListener == null) {
                return;
            }
            // The choice follows the label on screen rather than the bean field: "订阅" means the
            // app is not yet subscribed, so a click subscribes, and the other label unsubscribes.
            if ("订阅".equals(collectTv.getText().toString())) {
                collectListener.onCollect(bean, position);
            } else {
                collectListener.onUncollect(bean, position);
            }
        }
    }
}
