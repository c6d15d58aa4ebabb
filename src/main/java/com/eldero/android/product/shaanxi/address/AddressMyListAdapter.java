/*
 * Shows a user's addresses in a RecyclerView and turns taps on a row's default, edit and delete
 * controls into calls on an OnAddressActionListener, passing the address iid and the row's current
 * layout position. Taps change nothing locally. The list data only changes when removeItem or
 * updateStatus is called, which then notify the RecyclerView. Status 2 marks the default address
 * and 1 a normal one.
 */
package com.eldero.android.product.shaanxi.address;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

public class AddressMyListAdapter extends BaseAdapter<AddressBean> {
    /**
     * May be left null, in which case every row tap is ignored.
     */
    private OnAddressActionListener listener;

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * position must be a valid index into data; notifyItemRemoved lets the RecyclerView update
     * just that row and shift the rest.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void updateStatus(String status, int position) {
        // status 2 marks the default address; only one item can hold it
        if ("2".equals(status)) {
            // Example: with three items and position 1 the statuses become 1, 2, 1; since any row
            // may change, the whole list is refreshed.
            for (int i = 0; i < data.size(); i++) {
                if (i == position) data.get(i).setStatus(2);
                else data.get(i).setStatus(1);
            }
            notifyDataSetChanged();
        } else {
            // Any other status, such as "1", is parsed to an int and applied to that one row only,
            // leaving the others as they were.
            data.get(position).setStatus(Integer.parseInt(status));
            notifyItemChanged(position);
        }
    }

    @Override
    public BaseViewHolder<AddressBean> createItemViewHolder(View itemView, int viewType) {
        return new MyListHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.address_my_list_item;
    }

    // --------------------------------------------------------------

    public class MyListHolder extends BaseViewHolder<AddressBean> {
        @BindView(R.id.address_username_tv)
        TextView userNameTv;
        @BindView(R.id.address_phone_tv)
        TextView phoneTv;
        @BindView(R.id.address_detail_tv)
        TextView detailTv;
        @BindView(R.id.address_default_rb)
        TextView defaultRb;
        @BindView(R.id.address_edit_tv)
        TextView editTv;
        @BindView(R.id.address_delete_tv)
        TextView deleteTv;

        MyListHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(AddressBean itemData, int position) {
            userNameTv.setText(itemData.getUsername());
            String phone = itemData.getPhone();
            // For a non-empty phone the first three and last four characters are kept, so
            // 12345678901 shows as 123****8901.
            if (!StringUtils.isEmpty(phone)) {
                // mask the middle digits of the phone number
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
                phoneTv.setText(phone);
            }
            // The two address parts are joined with no separator between them.
            detailTv.setText(itemData.getLinkaddress() + itemData.getDetailaddress());
            // This selected state is what onDefaultClick reads to decide which way the toggle
            // goes.
            defaultRb.setSelected(itemData.getStatus() == 2);

            // Listeners are set again on every bind, so a reused holder acts on the item it now
            // shows.
            defaultRb.setOnClickListener(v -> onDefaultClick(itemData, v));
            editTv.setOnClickListener(v -> onEditClick(itemData, v));
            deleteTv.setOnClickListener(v -> onDeleteClick(itemData, v));
        }

        private void onDefaultClick(AddressBean data, View view) {
            if (listener != null) {
                // A selected row asks to drop the default with "1"; an unselected one asks to
                // become the default with "2".
                if (defaultRb.isSelected()) listener.onDefaultChanged(data.getIid(), "1", getLayoutPosition());
                else listener.onDefaultChanged(data.getIid(), "2", getLayoutPosition());
            }
        }

        private void onEditClick(AddressBean data, View view) {
            if (listener != null) listener.onEdit(data);
        }

        private void onDeleteClick(AddressBean data, View view) {
            // The layout position travels with the iid so the row can be matched up again once the
            // deletion result comes back.
            if (listener != null) listener.onDelete(data.getIid(), getLayoutPosition());
        }
    }

    // --------------------------------------------------------------

    public interface OnAddressActionListener {
        void onEdit(AddressBean data);

        void onDelete(String iid, int position);

        void onDefaultChanged(String iid, String status, int position);
    }
}
