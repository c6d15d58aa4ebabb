/*
 * Shows a list of OfficeMineBean records, one row per record, all using the office_mylist_item
 * layout and an OfficeListHolder. Each row shows the item name, a formatted filing time and a
 * status text taken from AppConfig.
 */
package com.eldero.android.product.shaanxi.office.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;

public class OfficeMyListAdapter extends BaseAdapter<OfficeMineBean> {

    @Override
    public BaseViewHolder<OfficeMineBean> createItemViewHolder(View itemView, int viewType) {
        // viewType is not used, so every row has the same holder.
        return new OfficeListHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.office_mylist_item;
    }

    public class OfficeListHolder extends BaseViewHolder<OfficeMineBean> {

        @BindView(R.id.office_name_tv)
        TextView nameTv;
        @BindView(R.id.office_time_tv)
        TextView timeTv;
        @BindView(R.id.office_state_tv)
        TextView stateTv;

        OfficeListHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(OfficeMineBean data, int position) {

            nameTv.setText(data.getSBXMMC());
            // getSBSJ() must not return null here, because its getTime() value is passed straight
            // to TimeUtils.formatDate.
            timeTv.setText("申报时间：" + TimeUtils.formatDate(data.getSBSJ().getTime()));
            // The raw STATE code is not shown; AppConfig.getStatusText turns it into display text.
            stateTv.setText("办理状态：" + AppConfig.getStatusText(data.getSTATE()));
        }
    }
}
