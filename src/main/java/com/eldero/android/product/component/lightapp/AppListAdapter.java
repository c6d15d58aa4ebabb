/*
 * Shows a list of AppRecord items with the app_list_item layout for every view type. BaseAdapter
 * asks this class for the layout id and for a holder built on the inflated view. Each holder then
 * writes its record's getTime value into the name text.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppRecord;

public class AppListAdapter extends BaseAdapter<AppRecord> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.app_list_item;
    }

    @Override
    public BaseViewHolder<AppRecord> createItemViewHolder(View itemView, int viewType) {
        return new AppListHolder(itemView);
    }

    public class AppListHolder extends BaseViewHolder<AppRecord> {

        @BindView(R.id.app_name_item)
        TextView appnameTv;

        public AppListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(AppRecord bean, int position) {
            appnameTv.setText(bean.getTime());
        }
    }
}
