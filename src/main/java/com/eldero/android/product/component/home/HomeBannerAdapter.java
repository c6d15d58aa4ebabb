/*
 * Supplies one banner row to a vlayout DelegateAdapter and picks between two carousel widgets by
 * the style string: "8" uses the MZBannerView holder, and "7" or anything else uses the Banner
 * holder. setData swaps the shared image and title lists and rebinds. Both holders read those
 * lists and report clicks, by page position, to the single OnBannerClickListener. The data-saving
 * preference is read once, at construction. When it is on, the Banner holder shows one local
 * placeholder per image instead of the URLs. MZ pages come from MzPageCreator, which loads a
 * resource id or a URL through Glide.
 */
package com.eldero.android.product.component.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.eldero.android.complat.utils.DisplayUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.BannerImageLoader;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.BannerViewCreator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the two must
     * differ.
     */
    private final int viewTypeBanner = 14;
    private final int viewTypeBannerMz = 15;
    protected LayoutHelper layoutHelper;
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Integer> imageIds = new ArrayList<>();

    private OnBannerClickListener bannerClickListener;
    /**
     * Read once in the constructor, so a later change to the preference shows only in a new
     * adapter.
     */
    private Boolean saveFlowOpen;
    private String style;

    public HomeBannerAdapter(LayoutHelper layoutHelper, String style) {
        this.layoutHelper = layoutHelper;
        saveFlowOpen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        this.style = style;
    }

    public void setBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }


    /**
     * Keeps the caller's list objects rather than copies. The MZ holder calls images.size(), so
     * null lists fail there.
     */
    public void setData(List<String> images, List<String> titles) {
        this.images = images;
        this.titles = titles;
        notifyDataSetChanged();

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two known ones falls back to the plain Banner holder.
        if (viewType == viewTypeBanner) {
            View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(bannerView);
        } else if (viewType == viewTypeBannerMz) {
            View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(bannerView);
        }
        View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
        return new BannerHolder(bannerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position is ignored: the single row always gets the full lists.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindData(images, titles);
        } else if (holder instanceof BannerMzHolder) {
            ((BannerMzHolder) holder).bindData(images, titles);
        }
    }

    @Override
    public int getItemCount() {
        // The whole carousel is one row, however many images there are.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Literal-first equals makes a null style fall through to the plain banner: "7" gives 14,
        // "8" gives 15, and null or any other value gives 14.
        if ("7".equals(style)) {
            return viewTypeBanner;
        } else if ("8".equals(style)) {
            return viewTypeBannerMz;
        }

        return viewTypeBanner;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Banner height is half the screen width, e.g. 1080 px gives 540 px.
            int height = DisplayUtils.getScreenWidth() / 2;
            banner.getLayoutParams().height = height;
            banner.setBannerStyle(5);
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            // The page delay reuses the splash duration setting.
            banner.setDelayTime(AppConfig.splashDuration);
            banner.setIndicatorGravity(7);
        }

        public void bindData(List<String> images, List<String> titles) {

            if (!saveFlowOpen) {
                banner.setImages(images);
            } else {
                // show placeholders instead of remote images when data saving is on
                imageIds.clear();
                // One placeholder per image keeps the page count in step with the titles: 3 URLs
                // give 3 copies. imageIds is shared by the adapter and cleared on each bind.
                for (int i = 0; i < images.size(); i++) {
                    imageIds.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(imageIds);
            }
            banner.setBannerTitles(titles);
            // Starts only after images and titles are both set.
            banner.start();
            banner.setOnBannerListener(this::onBannerItemClick);
        }

        private void onBannerItemClick(int position) {
            if (bannerClickListener != null) {
                bannerClickListener.OnBannerClick(position);
            }
        }

    }

    class BannerMzHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Height is half the width left after 60dp. At 1080 px and density 3, 60dp is 180 px,
            // so (1080 - 180) / 2 = 450.
            int height = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 2;
            banner.getLayoutParams().height = height;
            banner.setIndicatorVisible(false);
        }

        public void bindData(List<String> images, List<String> titles) {
            // A single image does not loop; two or more do.
            banner.setCanLoop(images.size() > 1);
            // MZBannerView calls this lambda to get a page creator. Each creator learns whether
            // there is only one page.
            banner.setPages(images, () -> createPageHolder(images));
            banner.start();
        }

        private MzPageCreator createPageHolder(List images) {
            return new MzPageCreator(images.size() == 1);
        }

    }

    /**
     * onBind uses the imageView stored by createView, so createView must run first on the same
     * instance.
     */
    class MzPageCreator implements BannerViewCreator<Object> {
        private ImageView imageView;
        private boolean singleItem;

        MzPageCreator(boolean singleItem) {
            this.singleItem = singleItem;
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            if (singleItem) {
                // The cast requires banner_image's parent in banner_item to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // A lone page gets 20dp side margins instead of filling the full width.
                params.setMargins(DensityUtils.dp2px(20.0F), 0, DensityUtils.dp2px(20.0F), 0);
            }

            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // Reports the page position to the adapter's listener, if one is set.
            imageView.setOnClickListener((v) -> onItemClick(position, v));
            // RoundedCorners takes pixels, so the radius is 15 px on every density. The error
            // drawable is the same placeholder used in data-saving mode.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Integer data is loaded as a resource id. Anything else is cast to String, so other
            // types throw ClassCastException.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400)).into(imageView);
            } else {
                String url = (String) data;
                if (!url.startsWith("http")) {
                    url = "https://service.example/web/" + url;
                }
                Glide.with(context).load(url).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400)).into(imageView);
            }
        }

        private void onItemClick(int position, View v) {
            if (bannerClickListener != null) {
                bannerClickListener.OnBannerClick(position);
            }
        }
    }

}
