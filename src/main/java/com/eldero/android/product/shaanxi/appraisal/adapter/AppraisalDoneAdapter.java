/*
 * Lists AppraisalDoneBean items. Each row is inflated from appraisal_done_item and filled by a
 * DoneListHolder, which shows the APPLY_NAME value, a formatted evaluation time and the star
 * level.
 */
package com.eldero.android.product.shaanxi.appraisal.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.utils.DateUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalDoneBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AppraisalDoneAdapter extends BaseAdapter<AppraisalDoneBean> {


  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.appraisal_done_item;
  }

  @Override
  public BaseViewHolder<AppraisalDoneBean> createItemViewHolder(View view, int viewType) {
    // Every view type gets the same holder, which matches the single layout returned above.
    return new DoneListHolder(view);
  }

  public class DoneListHolder extends BaseViewHolder<AppraisalDoneBean> {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.level_rate)
    SimpleRatingBar levelRatingBar;

    DoneListHolder(View view) {
      super(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(AppraisalDoneBean bean, int position) {
      titleTv.setText(bean.getAPPLY_NAME());
      // The getTime() value of the bean's creator date is passed to DateUtils.formatDate and shown
      // after the fixed label.
      timeTv.setText("评价时间：" + DateUtils.formatDate(bean.getCREATOR_DATE().getTime()));
      String star = bean.getSTAR_LEVEL();
      // A star string that StringUtils.isEmpty reports as empty shows 0 stars. Otherwise the text
      // is parsed as a whole number, so "4" gives a rating of 4, and text that is not an integer
      // makes Integer.valueOf throw NumberFormatException.
      levelRatingBar.setRating(StringUtils.isEmpty(star) ? 0 : Integer.valueOf(star));
    }
  }
}
