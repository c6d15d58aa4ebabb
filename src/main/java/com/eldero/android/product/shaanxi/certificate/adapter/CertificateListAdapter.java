/*
 * Shows certificates as a list. The base adapter asks for one row layout and one holder per row,
 * and each holder puts one bean's license type name into its name text.
 */
package com.eldero.android.product.shaanxi.certificate.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.certificate.model.CertificateBean;

public class CertificateListAdapter extends BaseAdapter<CertificateBean> {

    @Override
    public BaseViewHolder<CertificateBean> createItemViewHolder(View view, int viewType) {
        // viewType is ignored, so every row gets the same holder and the same layout.
        return new MyListHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.certificate_mylist_item;
    }

    public class MyListHolder extends BaseViewHolder<CertificateBean> {

        @BindView(R.id.cert_name_tv)
        TextView nameTv;

        MyListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CertificateBean bean, int position) {

            // Only the license type name is shown, and position is not used.
            nameTv.setText(bean.getLicenseTypeName());

        }
    }
}
