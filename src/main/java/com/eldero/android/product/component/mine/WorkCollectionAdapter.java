/*
 * Supplies rows for a list of collected work entries, and every row uses a single item layout.
 * Each row gets a WorkListHolder whose two text views are bound through ButterKnife. bindData
 * fills them with the entry's business name and with its addcontent text behind a fixed label.
 */
package com.eldero.android.product.component.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.work.model.WorkCollectionBean;

public class WorkCollectionAdapter extends BaseAdapter<WorkCollectionBean>{

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.work_list_item;
    }

    @Override
    public BaseViewHolder<WorkCollectionBean> createItemViewHolder(View view, int viewType) {
        return new WorkListHolder(view);
    }

    public class WorkListHolder extends BaseViewHolder<WorkCollectionBean> {
        @BindView(R.id.work_bizname_tv)
        TextView biznameTv;
        @BindView(R.id.work_addcontent_tv)
        TextView addcontentTv;

        WorkListHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(WorkCollectionBean data, int position) {
            biznameTv.setText(data.getBizname());

            // Only the part before the "::" separator is shown
            String addContent = data.getAddcontent();
            // Only text before the first separator is kept, e.g. "City Office::12" shows "City
            // Office", and a value without "::" is shown whole.
            if (addContent.contains("::"))
                addContent = addContent.split("::")[0];

            // The label is joined to the kept text directly, so "City Office" is shown as
            // 办理机构：City Office.
            addcontentTv.setText("办理机构："+addContent);
        }
    }

}
