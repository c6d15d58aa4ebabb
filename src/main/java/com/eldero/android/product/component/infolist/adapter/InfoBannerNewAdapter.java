/*
 * Supplies a single-item section to a vlayout DelegateAdapter that shows a carousel of banner
 * images with optional titles. The itemType given at construction picks the layout: "8" gives the
 * MZBannerView holder, anything else the Banner holder. setData replaces the URL and title lists
 * and asks for a rebind, and each holder's bind pushes them into its carousel and starts it. When
 * the stored save-flow preference is on, every URL is replaced by the same local drawable id, so
 * only placeholders show. Clicks on either carousel reach the one listener set through
 * setOnBannerClickListener, with the page position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.BannerImageLoader;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.BannerViewCreator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * banner布局
 */

public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper layoutHelper;
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Scratch list of drawable ids shared by both holder types; each save-flow bind clears and
     * refills it with one entry per URL.
     */
    private List<Integer> pageIds = new ArrayList<>();
    /**
     * Read once in the constructor with a default of false, so a later change to the setting only
     * takes effect in a new adapter.
     */
    private Boolean saveFlowEnabled;
    /**
     * Only "7" and "8" are checked in getItemViewType; null or any other value falls back to the
     * Banner layout.
     */
    private String itemType;

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * Null until set; every click path checks for null before forwarding.
     */
    private OnBannerClickListener onBannerClickListener;

    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String itemType) {
        this.layoutHelper = layoutHelper;
        this.saveFlowEnabled = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        this.itemType = itemType;
    }

    /**
     * Stores the given lists themselves, not copies, and redraws the single item; in save-flow
     * mode bind calls imageUrls.size(), so imageUrls must not be null then.
     */
    public void setData(List<String> imageUrls, List<String> titles) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; any value other than 1 ends with the Banner layout.
        if (viewType == bannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        } else if (viewType == mzBannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Position is ignored because there is only one item; the holder type decides which
        // carousel receives the lists.
        if (holder instanceof BannerHolder) {
           ((BannerHolder) holder).bind(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder) {
            ((BannerMzHolder) holder).bind(imageUrls, titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole carousel is a single item whatever the list sizes, even when
        // they are empty.
        return 1;
    }

    private final int bannerViewType = 0;
    private final int mzBannerViewType = 1;

    @Override
    public int getItemViewType(int position) {
        // Example: itemType "8" gives 1, so onCreateViewHolder inflates infolist_item_banner_mz;
        // "7", null or "3" give 0.
        if ("7".equals(itemType)) {
            return bannerViewType;
        } else if ("8".equals(itemType)) {
            return mzBannerViewType;
        }
        return bannerViewType;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        Banner banner;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int screenWidth = ScreenUtils.getScreenWidth();
            // A 2:1 frame, e.g. a 1080 px wide screen gives a 540 px tall banner.
            int height = screenWidth / 2;
            banner.getLayoutParams().height = height;
            banner.setBannerStyle(5);
                banner.setImageLoader(new BannerImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true); //自动轮播
            banner.setDelayTime(AppConfig.splashDuration);
            banner.setIndicatorGravity(7);

        }

        public void bind(List<String> imageUrls, List<String> titles) {
            // In save-flow mode the URLs are swapped for one placeholder drawable per URL, so the
            // page count still matches imageUrls and the titles.
            if (!saveFlowEnabled) {
                banner.setImages(imageUrls);
            } else {
                // pageIds is shared, so it is cleared first to avoid appending to the ids of an
                // earlier bind.
                pageIds.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    pageIds.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(pageIds);
            }
            banner.setBannerTitles(titles);
            banner.start();
            // onBannerClick forwards the page position to the adapter-level listener when one is
            // set.
            banner.setOnBannerListener(this::onBannerClick);
        }

        private void onBannerClick(int position) {
            if (onBannerClickListener != null) {
                onBannerClickListener.OnBannerClick(position);
            }
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int screenWidth = ScreenUtils.getScreenWidth();
            // Half of the screen width minus 60 dp, e.g. 1080 px and 60 dp = 180 px at 3x density
            // gives (1080 - 180) / 2 = 450 px.
            int height = (screenWidth - DensityUtils.dp2px(60.0f)) / 2;
            banner.getLayoutParams().height = height;
            banner.setIndicatorVisible(false);


        }

        public void bind(List<String> imageUrls, List<String> titles) {
            if (!saveFlowEnabled) {
                banner.setPages(imageUrls, this::createImageCreator);
            } else {
                pageIds.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    pageIds.add(R.drawable.general_default_imagebg2_1);
                }
                // Both paths build the same BannerImageViewCreator; the data type, String URL or
                // Integer drawable id, decides how onBind loads it.
                banner.setPages(pageIds, this::createImageCreatorAlt);
            }
            banner.start();
        }

        private BannerImageViewCreator createImageCreator() {
            return new InfoBannerNewAdapter.BannerImageViewCreator();
        }

        private BannerImageViewCreator createImageCreatorAlt() {
            return new InfoBannerNewAdapter.BannerImageViewCreator();
        }
    }

    /**
     * Makes and fills one MZBannerView page: createView inflates banner_item and keeps its
     * ImageView, so onBind must follow createView on the same instance.
     */
    class BannerImageViewCreator implements BannerViewCreator<Object> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // The click listener is set on every bind so it reports the position of the page now
            // shown.
            imageView.setOnClickListener(view -> onItemClick(position, view));
            // Center-crop then 20 px rounded corners; a failed load shows the same placeholder
            // drawable used for save-flow, and the disk cache keeps the transformed result.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Integer data is a drawable id from save-flow mode; anything else is cast to String,
            // so data of another type throws ClassCastException.
            if (data instanceof Integer) {
                Glide.with(context)
                        .load((Integer) data)
                        .apply(requestOptions)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load((String) data)
                        .apply(requestOptions)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(imageView);
            }
        }

        private void onItemClick(int position, View view) {
            if (onBannerClickListener != null) {
                onBannerClickListener.OnBannerClick(position);
            }
        }
    }

    /**
     * Receives the position of the clicked page from either carousel type.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

}
