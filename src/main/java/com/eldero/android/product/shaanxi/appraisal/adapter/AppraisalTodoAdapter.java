/*
 * Lists AppraisalTodoBean items in rows built from appraisal_todo_item. Each row shows the SBXMMC
 * value, the filing time and a status label taken from AppConfig.getStatusText. A press on a row's
 * apply button reaches the adapter's single OnAppraisalListener, which is set through setListener,
 * and passes it that row's bean.
 */
package com.eldero.android.product.shaanxi.appraisal.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.utils.DateUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalTodoBean;

public class AppraisalTodoAdapter extends BaseAdapter<AppraisalTodoBean> {


  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.appraisal_todo_item;
  }

  @Override
  public BaseViewHolder<AppraisalTodoBean> createItemViewHolder(View view, int viewType) {
    return new TodoListHolder(view);
  }

  /**
   * Shared by all holders; it may be null, and then presses on the apply buttons do nothing.
   */
  private OnAppraisalListener listener;

  public void setListener(OnAppraisalListener listener) {
    this.listener = listener;
  }

  public class TodoListHolder extends BaseViewHolder<AppraisalTodoBean> {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.appraisal_apply_tv)
    JmRoundTextView applyTv;

    TodoListHolder(View view) {
      super(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(AppraisalTodoBean bean, int position) {
      titleTv.setText(bean.getSBXMMC());
      timeTv.setText("申报时间：" + DateUtils.formatDate(bean.getSBSJ().getTime()));
      stateTv.setText("办理状态：" + AppConfig.getStatusText(bean.getSTATE()));
      // The click listener is set again on every bind because holders are reused. The lambda
      // captures the bean of this bind, so a recycled row reports its current item and not an
      // earlier one.
      applyTv.setOnClickListener(v -> onApplyClicked(bean, v));
    }


    private void onApplyClicked(AppraisalTodoBean bean, View view) {
      if (listener != null) {
        listener.onAppraisal(bean);
      }
    }
  }

  public interface OnAppraisalListener {
    void onAppraisal(AppraisalTodoBean bean);
  }
}
