/*
 * Shows each InteractionMineBean as one row with the item name, a labelled submit time and a
 * labelled handling status. BaseAdapter gets the row layout from getItemLayoutId and a holder from
 * createItemViewHolder, then uses the holder to show each bean.
 */
package com.eldero.android.product.shaanxi.interaction;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.utils.DateUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;

public class InteractionMyListAdapter extends BaseAdapter<InteractionMineBean> {

  @Override
  public int getItemLayoutId(int itemType) {
    // Every row uses this one layout, whatever itemType is.
    return R.layout.interaction_mylist_item;
  }

  @Override
  public BaseViewHolder<InteractionMineBean> createItemViewHolder(View view, int itemType) {
    return new InteractionMyListAdapter.InteractionListHolder(view);
  }

  public class InteractionListHolder extends BaseViewHolder<InteractionMineBean> {

    @BindView(R.id.interaction_title_tv)
    TextView titleTv;
    @BindView(R.id.interaction_time_tv)
    TextView timeTv;
    @BindView(R.id.interaction_state_tv)
    TextView stateTv;

    InteractionListHolder(View itemView) {
      super(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindData(InteractionMineBean bean, int position) {
      titleTv.setText(bean.getSXMC());
      // The time label follows the record's own TYPE field, not the screen's action type. A TYPE
      // other than "2" or "3" leaves timeTv as it was.
      if ("2".equals(bean.getTYPE())) {
        // 咨询
        timeTv.setText("咨询时间：" + DateUtils.format(bean.getWRITE_DATE().getTime()));
      } else if ("3".equals(bean.getTYPE())) {
        // 投诉
        timeTv.setText("投诉时间：" + DateUtils.format(bean.getWRITE_DATE().getTime()));
      }
      // The status line is always written, whatever the record's type.
      stateTv.setText("办理状态：" + AppConfig.getReviewStatusText(bean.getSTATUS()));

    }
  }
}
