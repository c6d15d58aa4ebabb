/*
 * Displays AppRecord items in a vlayout DelegateAdapter section in one of two cell styles, picked
 * by a style string fixed at construction. getItemViewType maps the style to a view type.
 * getLayoutId and createHolder map that type to a layout and a holder. onBindViewHolder fills the
 * holder and attaches a click handler that reports the record to the optional listener. setItems
 * swaps the whole list, and the layout helper given here is the one returned to the parent
 * adapter.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  /**
   * Starts empty so getItemCount is 0 before setItems; setItems stores the given list itself
   * rather than a copy.
   */
  protected List<AppRecord> items;
  protected LayoutHelper layoutHelper;
  private String layoutStyle;
  /**
   * Four-grid image side in dp; stays 0 unless the three-argument constructor sets it, and 0 keeps
   * the layout's own size.
   */
  private int imageSize;
  /**
   * The two view type values are only compared with each other, so they just need to differ.
   */
  private final int viewTypeTwoGrid = 18;
  private final int viewTypeFourGrid = 19;

  protected OnItemClickListener listener = null;

  public LightAppAdapter(LayoutHelper layoutHelper, String style) {
    this.items = new ArrayList<>();
    this.layoutHelper = layoutHelper;
    this.layoutStyle = style;
  }

  public LightAppAdapter(LayoutHelper layoutHelper, String style, int imageSize) {
    this.items = new ArrayList<>();
    this.layoutHelper = layoutHelper;
    this.layoutStyle = style;
    this.imageSize = imageSize;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public void setItems(List<AppRecord> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(getLayoutId(viewType), parent, false);
    return createHolder(itemView, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    // Holders other than the two grid types are left unbound, though createHolder only returns
    // those two.
    if (holder instanceof TwoGridHolder) {
      ((TwoGridHolder) holder).bind(items.get(position), position);
    } else if (holder instanceof FourGridHolder) {
      ((FourGridHolder) holder).bind(items.get(position), position);
    }
    //点击事件
    holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
  }

  /**
   * position is the one captured at bind time. A null listener or an empty list makes a click do
   * nothing.
   */
  private void dispatchItemClick(int position, View view) {
    if (listener != null && items.size() > 0) {
      listener.onItemClick(items.get(position), position);
    }
  }

  /**
   * Any view type other than the four-grid value falls back to a two-grid holder, matching
   * getLayoutId, so each holder gets the layout its bindings expect.
   */
  public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
    if (viewType == viewTypeTwoGrid) {
      return new TwoGridHolder(itemView);
    } else if (viewType == viewTypeFourGrid) {
      return new FourGridHolder(itemView);
    } else {
      return new TwoGridHolder(itemView);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every position gets the same type: "1", any other value or null gives two-grid, and only "2"
    // gives four-grid. Calling equals on the literal keeps a null style from throwing.
    if("1".equals(layoutStyle)) {
      return viewTypeTwoGrid;
    } else if("2".equals(layoutStyle)) {
      return viewTypeFourGrid;
    } else {
      return viewTypeTwoGrid;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Must pick the same layout as createHolder for each view type, because each holder's
   * ButterKnife binding looks up that layout's ids.
   */
  public int getLayoutId(int viewType) {
    if (viewType == viewTypeTwoGrid) {
      return R.layout.lightapp_two_item;
    } else if (viewType == viewTypeFourGrid) {
      return R.layout.lightapp_four_item;
    } else {
      return R.layout.lightapp_two_item;
    }
  }

  class TwoGridHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lightapp_new_iv)
    ImageView newIv;
    @BindView(R.id.lightapp_item_image)
    ImageView mImageView;
    @BindView(R.id.lightapp_item_ll)
    LinearLayout itemLl;
    @BindView(R.id.lightapp_item_title)
    TextView titleTv;
    @BindView(R.id.lightapp_item_source)
    TextView sourceTv;
    @BindView(R.id.lightapp_item_ratingbar)
    SimpleRatingBar ratingbar;
    @BindView(R.id.lightapp_item_more)
    TextView moreTv;

    public TwoGridHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(AppRecord app, int position) {
      // A record with an empty source becomes a "more" cell: content and image go INVISIBLE so the
      // cell keeps its size, the badge goes GONE, and only moreTv shows. Each branch sets every
      // toggled view because recycled holders keep the last state.
      if(StringUtils.isEmpty(app.getSource())) {
        newIv.setVisibility(View.GONE);
        itemLl.setVisibility(View.INVISIBLE);
        mImageView.setVisibility(View.INVISIBLE);
        moreTv.setVisibility(View.VISIBLE);
      } else {
        if("1".equals(app.getPoiType())) {
          newIv.setVisibility(View.VISIBLE);
        } else {
          newIv.setVisibility(View.GONE);
        }
        itemLl.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.VISIBLE);
        moreTv.setVisibility(View.GONE);

        titleTv.setText(app.getTime());
        sourceTv.setText(app.getAudioUrl());
        String imageUrl = app.getUrl();
        new ImageLoaderBuilder()
            .setUrl(imageUrl)
            .setImageView(mImageView)
            .setPlaceholder(R.drawable.lightapp_placeholder_icon)
            .setErrorImage(R.drawable.lightapp_placeholder_icon)
            .setOption(false)
            .load();
        String numLevel = app.getInfoType();
        // An empty or "0" level shows a full 5. Otherwise the string is parsed, e.g. "3.5" gives
        // 3.5, and a non-numeric value makes Float.valueOf throw NumberFormatException.
        ratingbar.setRating(StringUtils.isEmpty(numLevel) || "0".equals(numLevel) ? 5 : Float.valueOf(numLevel));
      }
    }
  }

  class FourGridHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lightapp_item_title)
    TextView titleTv;
    @BindView(R.id.lightapp_item_image)
    ImageView mImageView;

    public FourGridHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // With imageSize 40 the image becomes dp2px(40) pixels on each side. This is set once per
      // holder, not on every bind.
      if(imageSize > 0) {
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(imageSize), DensityUtils.dp2px(imageSize));
        mImageView.setLayoutParams(lp);
      }
    }

    public void bind(AppRecord app, int position) {
      titleTv.setText(app.getTime());
      String imageUrl = app.getUrl();
      new ImageLoaderBuilder()
          .setUrl(imageUrl)
          .setImageView(mImageView)
          .setPlaceholder(R.drawable.lightapp_placeholder_icon)
          .setErrorImage(R.drawable.lightapp_placeholder_icon)
          .setOption(false)
          .load();
    }
  }

  /**
   * Receives the clicked record and the position it was bound at.
   */
  public interface OnItemClickListener {
    void onItemClick(AppRecord item, int position);
  }
}
