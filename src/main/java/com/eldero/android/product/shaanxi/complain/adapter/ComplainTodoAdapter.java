/*
 * Adapts a list of complaint to-do items to rows of the interaction list layout, each showing a
 * title, submission time, handling state and a complaint button. The base adapter asks for the
 * layout id and for one holder per row; the holder fills its views in bind and forwards button
 * taps to a single listener set by the owner. Taps made while no listener is set are dropped.
 */
package com.eldero.android.product.shaanxi.complain.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.shaanxi.complain.ComplainTodoBean;

public class ComplainTodoAdapter extends BaseAdapter<ComplainTodoBean> {

    public interface OnComplainListener {
        void onComplain(ComplainTodoBean bean);
    }

    /**
     * Read at click time, not at bind time, so setting or replacing it later also affects rows
     * already on screen.
     */
    private OnComplainListener listener;

    public void setListener(OnComplainListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<ComplainTodoBean> createItemViewHolder(View view, int viewType) {
        return new ComplainTodoHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.interaction_mylist_item;
    }

    public class ComplainTodoHolder extends BaseViewHolder<ComplainTodoBean> {

        @BindView(R.id.interaction_title_tv)
        TextView titleTv;
        @BindView(R.id.interaction_time_tv)
        TextView timeTv;
        @BindView(R.id.interaction_state_tv)
        TextView stateTv;
        @BindView(R.id.complain_btn)
        JmRoundButton complainBtn;

        ComplainTodoHolder(View itemView) {
            super(itemView);
            // Made visible once when the holder is created; bind never changes the button's
            // visibility afterwards.
            complainBtn.setVisibility(View.VISIBLE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ComplainTodoBean data, int position) {
            titleTv.setText(data.getSBXMMC());
            // getSBSJ must return a non-null date here, since getTime is called on it directly
            // before formatting.
            timeTv.setText("申报时间：" + TimeUtils.formatDate(data.getSBSJ().getTime()));
            stateTv.setText("办理状态：" + AppConfig.getStatusText(data.getSTATE()));
            // A fresh listener is attached on every bind so that a recycled holder reports the
            // item it shows now, not the one it was first bound to.
            complainBtn.setOnClickListener(v -> onComplainClick(data, v));
        }

        private void onComplainClick(ComplainTodoBean data, View v) {
            if (listener != null) {
                listener.onComplain(data);
            }
        }
    }
}
