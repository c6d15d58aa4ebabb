/*
 * Shows one header row in a vlayout DelegateAdapter section. The row holds the title given to the
 * constructor and, when count is above zero, a line showing that count. Both values are read from
 * the adapter's own fields on every bind.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

public class ServiceTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    private String title;
    /**
     * Nothing in this class assigns it after construction, so on its own the header keeps the
     * count line hidden.
     */
    private int count = 0;

    public ServiceTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_title_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.titleTv.setText(title);
        // Zero hides the line with GONE so it takes no space; a count of 8 shows it as 已入驻8家.
        titleHolder.numTv.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        titleHolder.numTv.setText("已入驻" + count + "家");
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.shop_num_tv)
        TextView numTv;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from the other adapters' view types, so recycled holders of theirs are never
        // handed to this adapter's TitleHolder cast.
        return 0x11;
    }
}
