/*
 * Fills one section of a DelegateAdapter-backed RecyclerView with InfoBean rows. For each item it
 * picks one of fourteen row styles and binds text, images, video or audio into it. getItemViewType
 * turns each bean's list type, and for two types whether it has an image, into a view-type
 * constant. getLayoutForType and createHolder then map that constant to a layout and a holder
 * whose bind method fills the views. Images go through loadImage or loadCoverImage, which skip the
 * network when the saved-traffic preference was on at construction. One MediaPlayer, one Timer and
 * the playState, playingPosition and seconds fields are shared by all voice rows; toggleAudio, the
 * prepared and error callbacks and the progress task change them, then call notifyDataSetChanged
 * so VoiceHolder.bind redraws each row from its bean's isSelected flag.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.ScaledImageSpan;
import com.eldero.android.product.component.infolist.InfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each row's style comes from the bean it shows, while the outer class owns all audio state, so
 * only one voice row plays at a time no matter which holder started it.
 */
public class InfoListDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty. setItems replaces it with the caller's own list object, so later addItems
     * calls and the isSelected changes made here are visible to whoever passed that list in.
     */
    protected List<InfoBean> items = new ArrayList<>();

    /**
     * Returned unchanged by onCreateLayoutHelper, so the DelegateAdapter lays out this section
     * with the helper given to the constructor.
     */
    protected LayoutHelper layoutHelper;
    /**
     * View-type constants returned by getItemViewType. A value gets a matching layout and holder
     * only when both getLayoutForType and createHolder handle it; any value neither handles falls
     * back to the title-only row.
     */
    private final int TYPE_ONLY_TITLE = 0;
    private final int TYPE_TIME_TITLE = 1;
    private final int TYPE_SUBTEXT = 2;
    private final int TYPE_LEFT_PIC = 3;
    private final int TYPE_RIGHT_PIC = 4;
    private final int TYPE_THREE_PIC = 5;
    protected final int TYPE_BIG_PIC = 6;
    private final int TYPE_LEFT_ONE_RIGHT_TWO = 7;
    private final int TYPE_LEFT_TWO_RIGHT_ONE = 8;
    private final int TYPE_PIC_WITH_COMMENTS = 9;
    private final int TYPE_BIG_VIDEO = 10;
    private final int TYPE_LEFT_VIDEO = 11;
    private final int TYPE_TAG = 12;
    private final int TYPE_VOICE = 13;
    /**
     * Optional; while it is null, onItemClicked ignores row clicks.
     */
    protected OnItemClickListener itemClickListener = null;

    /**
     * Serves as the Context for drawables and MediaPlayer data sources, and posts progress updates
     * back to the UI thread.
     */
    private Activity activity;
    private boolean saveFlowEnabled;//是否开启省流量模式

    //音频播放控制
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose audio toggleAudio last handled. It is set to -1 after a
     * playback error, so the next click on any row takes the switch-track branch.
     */
    private int playingPosition = -1;
    /**
     * Stays 0 while a newly created player is still preparing, so toggleAudio ignores repeat
     * clicks on that row until onAudioPrepared or onAudioPreparedAt sets it to 1.
     */
    private int playState = 0;//播放状态：0-停止 1-播放 2-暂停
    /**
     * Both are null whenever no progress updates are running. stopTimers cancels and clears them
     * together, and startProgressTimer recreates them on demand.
     */
    private Timer timer;
    private TimerTask progressTask;
    /**
     * Track length in whole seconds: getDuration() returns milliseconds and is divided by 1000, so
     * 95,400 ms gives 95.
     */
    private int durationSeconds;
    /**
     * Last progress value shown. It is reset to 0 when a new track is prepared, when playback
     * fails and when the progress task detects the end.
     */
    private int elapsedSeconds = 0;//秒

    public InfoListDelegateAdapter(LayoutHelper layoutHelper, Activity activity) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        // Read once here, so changing the setting later has no effect on this adapter until a new
        // one is created.
        saveFlowEnabled = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<InfoBean> data) {
        // Keeps the given list object itself and redraws every row.
        this.items = data;
        this.notifyDataSetChanged();
    }

    public void addItems(List<InfoBean> data) {
        // Appends into whatever list the adapter currently holds, which after setItems is the
        // caller's list. It then redraws all rows, not just the new range.
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getLayoutForType(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than the view type, because several view types
        // share one holder class; for example, the left-picture, right-picture and comment-count
        // rows all use OnePicHolder.
        if (holder instanceof OnlyTitleHolder) {
            final OnlyTitleHolder typeOnlyTitleHolder = (OnlyTitleHolder) holder;
            typeOnlyTitleHolder.bind(items.get(position), position);
        } else if (holder instanceof TimeHolder) {
            final TimeHolder typeTimeHolder = (TimeHolder) holder;
            typeTimeHolder.bind(items.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            final SubtextHolder typeNoPicHolder = (SubtextHolder) holder;
            typeNoPicHolder.bind(items.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            final OnePicHolder typeLeftPicHolder = (OnePicHolder) holder;
            typeLeftPicHolder.bind(items.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            final ThreePicHolder typeThreePicHolder = (ThreePicHolder) holder;
            typeThreePicHolder.bind(items.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            final BigPicHolder typeBigPicHolder = (BigPicHolder) holder;
            typeBigPicHolder.bind(items.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            final OneAndTwoPicHolder typeThreeSmallPicHolder = (OneAndTwoPicHolder) holder;
            typeThreeSmallPicHolder.bind(items.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            final BigVideoHolder typeBigVideoHolder = (BigVideoHolder) holder;
            typeBigVideoHolder.bind(items.get(position), position);
        } else if (holder instanceof LeftVideoHolder) {
            final LeftVideoHolder typeLeftVideoHolder = (LeftVideoHolder) holder;
            typeLeftVideoHolder.bind(items.get(position), position);
        } else if (holder instanceof TagHolder) {
            final TagHolder typeTagHolder = (TagHolder) holder;
            typeTagHolder.bind(items.get(position), position);
        } else if (holder instanceof VoiceHolder) {
            final VoiceHolder voiceHolder = (VoiceHolder) holder;
            voiceHolder.bind(items.get(position), position);
        }

        // Replaced on every bind; the lambda captures the position passed to this bind call.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    /**
     * 点击事件
     */
    private void onItemClicked(int position, View view) {
        // Ignored when no listener is set or the list is empty; otherwise the listener receives
        // the bean at the captured position.
        if (itemClickListener != null && items.size() > 0) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    /**
     * Types 3, 4 and 9 share OnePicHolder, and types 7 and 8 share OneAndTwoPicHolder, while
     * getLayoutForType still gives type 4 its own right-picture layout. Unknown types get
     * OnlyTitleHolder, matching the title-only layout that getLayoutForType falls back to.
     */
    public RecyclerView.ViewHolder createHolder(View v, int type) {
        if (type == TYPE_ONLY_TITLE) return new OnlyTitleHolder(v);
        if (type == TYPE_TIME_TITLE) return new TimeHolder(v);
        else if (type == TYPE_SUBTEXT) return new SubtextHolder(v);
        else if (type == TYPE_LEFT_PIC || type == TYPE_PIC_WITH_COMMENTS || type == TYPE_RIGHT_PIC)
            return new OnePicHolder(v);
        else if (type == TYPE_THREE_PIC) return new ThreePicHolder(v);
        else if (type == TYPE_BIG_PIC) return new BigPicHolder(v);
        else if (type == TYPE_LEFT_ONE_RIGHT_TWO || type == TYPE_LEFT_TWO_RIGHT_ONE)
            return new OneAndTwoPicHolder(v);
        else if (type == TYPE_BIG_VIDEO) return new BigVideoHolder(v);
        else if (type == TYPE_LEFT_VIDEO) return new LeftVideoHolder(v);
        else if (type == TYPE_TAG) return new TagHolder(v);
        else if (type == TYPE_VOICE) return new VoiceHolder(v);
        else return new OnlyTitleHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // List types "1" to "14" map to the constants 0 to 13 in order, and anything else,
        // including null, gives the title-only row. Types "4" and "5" need an image: with a null
        // or empty imageUrl they drop to the title-and-time row, so a type "4" bean with no image
        // is drawn by TimeHolder in infolist_item_titletime.
        String imageUrl = items.get(position).getImageUrl();
        String listType = items.get(position).getListType();
        if ("1".equals(listType)) return TYPE_ONLY_TITLE;
        else if ("2".equals(listType)) return TYPE_TIME_TITLE;
        else if ("3".equals(listType)) return TYPE_SUBTEXT;
        else if ("4".equals(listType)) {
            if (imageUrl == null || "".equals(imageUrl)) {
                return TYPE_TIME_TITLE;
            }
            return TYPE_LEFT_PIC;
        } else if ("5".equals(listType)) {
            if (imageUrl == null || "".equals(imageUrl)) {
                return TYPE_TIME_TITLE;
            }
            return TYPE_RIGHT_PIC;
        } else if ("6".equals(listType)) return TYPE_THREE_PIC;
        else if ("7".equals(listType)) return TYPE_BIG_PIC;
        else if ("8".equals(listType)) return TYPE_LEFT_ONE_RIGHT_TWO;
        else if ("9".equals(listType)) return TYPE_LEFT_TWO_RIGHT_ONE;
        else if ("10".equals(listType)) return TYPE_PIC_WITH_COMMENTS;
        else if ("11".equals(listType)) return TYPE_BIG_VIDEO;
        else if ("12".equals(listType)) return TYPE_LEFT_VIDEO;
        else if ("13".equals(listType)) return TYPE_TAG;
        else if ("14".equals(listType)) return TYPE_VOICE;
        else return TYPE_ONLY_TITLE;
    }

    /**
     * Returns the live list, not a copy; rows update only after a notify call.
     */
    public List<InfoBean> getItems() {
        return items;
    }

    public int getLayoutForType(int viewType) {
        // Types 3 and 9 share the left-picture layout, so a comment-count row has the same views
        // as a left-picture row. Type 13 uses the left-picture audio layout.
        if (viewType == TYPE_ONLY_TITLE) return R.layout.infolist_item_onlytitle;
        else if (viewType == TYPE_TIME_TITLE) return R.layout.infolist_item_titletime;
        else if (viewType == TYPE_SUBTEXT) return R.layout.infolist_item_nopic;
        else if (viewType == TYPE_LEFT_PIC || viewType == TYPE_PIC_WITH_COMMENTS)
            return R.layout.infolist_item_leftpic;
        else if (viewType == TYPE_RIGHT_PIC) return R.layout.infolist_item_rightpic;
        else if (viewType == TYPE_THREE_PIC) return R.layout.infolist_item_threepic;
        else if (viewType == TYPE_BIG_PIC) return R.layout.infolist_item_bigpic;
        else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO)
            return R.layout.infolist_item_leftonerighttwo;
        else if (viewType == TYPE_LEFT_TWO_RIGHT_ONE)
            return R.layout.infolist_item_lefttworightone;
        else if (viewType == TYPE_BIG_VIDEO) return R.layout.infolist_item_bigvideo;
        else if (viewType == TYPE_LEFT_VIDEO) return R.layout.infolist_item_leftvideo;
        else if (viewType == TYPE_TAG) return R.layout.infolist_item_tag;
        else if (viewType == TYPE_VOICE) return R.layout.infolist_item_leftpic_audio;
        else return R.layout.infolist_item_onlytitle;

    }


    /**
     * 只有标题的title holder
     */
    class OnlyTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        public OnlyTitleHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from the inflated row; it must run
            // before bind touches any of them.
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            // Sets the raw title with no type icon, unlike the holders that go through
            // setTitleWithIcon.
            titleTv.setText(bean.getTitleText());
        }
    }

    /**
     * 标题时间Holder
     */
    class TimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public TimeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            // The title gets a type icon, and the source line is set to GONE when empty so it
            // takes no space.
            setTitleWithIcon(bean.getInfoType(), bean.getPoiType(), bean.getTitleText(), titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // The time text is parsed with Long.parseLong before TimeUtils formats it, so a
            // non-numeric value throws NumberFormatException; an empty time leaves the time view
            // unchanged.
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }
        }
    }

    /**
     * 副标题Holder
     */
    class SubtextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;

        public SubtextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void bind(InfoBean bean, int position) {
            String title = bean.getTitleText();
            // Titles longer than 25 characters are cut to their first 25 plus an ellipsis before
            // the icon is added, so a 30-character title shows as 26 characters.
            if (title.length() > 25) title = title.subSequence(0, 25) + "…";

            contentTv.setText(bean.getTitleSubText());
            setTitleWithIcon(bean.getInfoType(), bean.getPoiType(), title, titleTv);

            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }
        }
    }

    /**
     * 图文样式Holder
     */
    class OnePicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public OnePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            setTitleWithIcon(bean.getInfoType(), bean.getPoiType(), bean.getTitleText(), titleTv);

            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            // Only list type "10" rows show a comment count in the time slot, for example "12评"
            // for 12 comments; a count of zero shows nothing. Other types that share this holder
            // show the formatted time instead.
            if ("10".equals(bean.getListType())) { //带评论的图文
                if (bean.getCommentCount() > 0) {
                    timeTv.setText(bean.getCommentCount() + "评");
                } else {
                    timeTv.setText("");
                }
            } else {
                if (!StringUtils.isEmpty(bean.getTime())) {
                    String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                    timeTv.setText(time);
                }
            }

            // Keeps only the first entry of a comma-separated list, so "a.jpg,b.jpg" loads a.jpg.
            // A null or empty value becomes "" before it reaches the loader.
            String imageUrl = bean.getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }

            loadImage(mImageView, imageUrl);
        }
    }

    /**
     * 3小图样式
     */
    class ThreePicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.imageView1)
        ImageView mImageView1;
        @BindView(R.id.imageView2)
        ImageView mImageView2;
        @BindView(R.id.imageView3)
        ImageView mImageView3;

        public ThreePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            setTitleWithIcon(bean.getInfoType(), bean.getPoiType(), bean.getTitleText(), titleTv);

            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());

            // The three images share the screen width minus 44 dp and have a 3:2 shape. On a
            // 1080-px screen where 44 dp is 132 px, that is (1080 - 132) / 3 = 316 px of width and
            // 316 * 2 / 3 = 210 px of height. Only the height is fixed here; the width is
            // MATCH_PARENT.
            int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44.0F)) / 3;
            int imageHeight = imageWidth * 2 / 3;
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
            mImageView1.setLayoutParams(imageParams);
            mImageView2.setLayoutParams(imageParams);
            mImageView3.setLayoutParams(imageParams);

            String imageUrl = bean.getImageUrl();
            String imageOneUrl = "";
            String imageTwoUrl = "";
            // Fills up to three slots. "a,b" fills two and leaves the third empty, "a,b,c,d" uses
            // a, b and c, and a value without a comma fills only the first. String.split drops
            // trailing empty strings, so "a," yields one element and falls to the else branch,
            // which clears the first slot as well.
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    String[] items = imageUrl.split(",");
                    if (items.length == 2) {
                        imageUrl = items[0];
                        imageOneUrl = items[1];
                    } else if (items.length > 2) {
                        imageUrl = items[0];
                        imageOneUrl = items[1];
                        imageTwoUrl = items[2];
                    } else {
                        imageUrl = "";
                    }
                }
            }
            loadImage(mImageView1, imageUrl);
            loadImage(mImageView2, imageOneUrl);
            loadImage(mImageView3, imageTwoUrl);
        }
    }

    /**
     * 大图样式
     */
    class BigPicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public BigPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            // The title is set without a type icon.
            titleTv.setText(bean.getTitleText());

            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            // Only bigImage reaches the loader: the first URL of the list with every "_middle"
            // replaced by "_big", so "x_middle.jpg,y.jpg" loads x_big.jpg. An empty imageUrl
            // leaves bigImage as "".
            String imageUrl = bean.getImageUrl();
            String bigImage = "";
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    String[] items = imageUrl.split(",");
                    imageUrl = items[0];
                    bigImage = imageUrl.replaceAll("_middle", "_big");
                } else {
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                    bigImage = imageUrl;
                }
            }

            // The height is half the screen width, for example 540 px on a 1080-px screen; the
            // width comes from the layout.
            int width = ScreenUtils.getScreenWidth() / 2;
            mImageView.getLayoutParams().height = width;
            loadCoverImage(mImageView, bigImage);
        }
    }

    /**
     * 1大2小样式Holder
     */
    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.bigimage)
        ImageView bigImageView;
        @BindView(R.id.small1)
        ImageView smallOneIv;
        @BindView(R.id.small2)
        ImageView smallTwoIv;

        public OneAndTwoPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            setTitleWithIcon(bean.getInfoType(), bean.getPoiType(), bean.getTitleText(), titleTv);

            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());

            //大图片宽度
            int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) * 2 / 3;
            // The big image takes two thirds of the screen width minus 34 dp and has a 3:2 shape.
            // Each small image is half its width and splits its height minus a 10 dp gap. At 1080
            // px and 3 px per dp: big (1080 - 102) * 2 / 3 = 652 by 434, small 326 by (434 - 30) /
            // 2 = 202.
            int imageHeight = imageWidth * 2 / 3;
            int smallWidth = imageWidth / 2;
            int smallHeight = (imageHeight - DensityUtils.dp2px(10.0F)) / 2;
            LinearLayout.LayoutParams bigImageParams = new LinearLayout.LayoutParams(
                    imageWidth, imageHeight);
            LinearLayout.LayoutParams smallImageParams = new LinearLayout.LayoutParams(
                    smallWidth, smallHeight);
            bigImageView.setLayoutParams(bigImageParams);
            smallOneIv.setLayoutParams(smallImageParams);
            smallTwoIv.setLayoutParams(smallImageParams);

            String imageUrl = bean.getImageUrl();
            String imageOneUrl = "";
            String imageTwoUrl = "";
            // Same split as ThreePicHolder: the first URL goes to the big image, the next two to
            // the small ones, and any extras are ignored.
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    String[] items = imageUrl.split(",");
                    if (items.length == 2) {
                        imageUrl = items[0];
                        imageOneUrl = items[1];
                    } else if (items.length > 2) {
                        imageUrl = items[0];
                        imageOneUrl = items[1];
                        imageTwoUrl = items[2];
                    } else {
                        imageUrl = "";
                    }
                }
            }

            loadImage(bigImageView, imageUrl);
            loadImage(smallOneIv, imageOneUrl);
            loadImage(smallTwoIv, imageTwoUrl);

        }
    }

    /**
     * 大图视频Holder
     */
    class BigVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_video)
        JzvdStd mVideo;

        public BigVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            titleTv.setText(bean.getTitleText());

            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());

            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            String imageUrl = bean.getImageUrl();
            String bigImage = "";
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    String[] items = imageUrl.split(",");
                    imageUrl = items[0];
                    bigImage = imageUrl.replaceAll("_middle", "_big");
                } else {
                    imageUrl = imageUrl.replaceAll("_middle", "_big");
                    bigImage = imageUrl;
                }

            }
            // The player's height is half of the screen width minus 24 dp, for example (1080 - 72)
            // / 2 = 504 px at 3 px per dp.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24.0F)) / 2;
            mVideo.getLayoutParams().height = width;
            // FULLSCREEN_ORIENTATION is a static field of JzvdStd, so this value applies to every
            // JzvdStd player, not just this row.
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // Each bind sets up the player with the bean's URL and an empty title. The thumbnail
            // is then center-cropped and filled with the same "_big" cover URL that BigPicHolder
            // builds.
            mVideo.setUp(bean.getUrl(), "", 1);
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadCoverImage(mVideo.thumbImageView, bigImage);
        }
    }

    /**
     * 左图视频Holder
     */
    class LeftVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public LeftVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            // Draws a plain title and the first image URL; no player view is bound here, and
            // clicks go through the row listener set in onBindViewHolder.
            titleTv.setText(bean.getTitleText());

            sourceTv.setVisibility(StringUtils.isEmpty(bean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(bean.getSource());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            String imageUrl = bean.getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage(mImageView, imageUrl);
        }
    }

    /**
     * 带标签图文样式Holder
     */
    class TagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.item_tag)
        TextView tagTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public TagHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            titleTv.setText(bean.getTitleText());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            String tagColor = bean.getTagColor();
            String tagName = bean.getTagName();
            // The tag is shown only when tagName is non-empty. In that case tagColor must be a
            // string Color.parseColor accepts, such as "#RRGGBB"; otherwise it throws
            // IllegalArgumentException.
            if (tagName != null && !tagName.equals("")) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagName);
                tagTv.setTextColor(Color.parseColor(tagColor));
            } else {
                tagTv.setVisibility(View.GONE);
            }

            String imageUrl = bean.getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            loadImage(mImageView, imageUrl);
        }
    }

    /**
     * 带播放按钮的音频文章
     */
    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.audio_longtime)
        TextView longtime;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;

        public VoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoBean bean, int position) {
            titleTv.setText(bean.getTitleText());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.format(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            String imageUrl = bean.getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
            } else {
                imageUrl = "";
            }
            // Uses the same first-of-list image rule as OnePicHolder.
            loadImage(mImageView, imageUrl);

            //播放器
            longtime.setText(bean.getAudioTime());
            // Each bind replaces the click handler, passing this row's bean and position to
            // onAudioClicked.
            rl_iv_audio.setOnClickListener(v -> onAudioClicked(bean, position, v));

            // Redraws the row from shared adapter state. A selected row whose player is playing
            // shows audio_state_stop and restarts the single progress timer on this row's duration
            // view. A selected row that is not playing shows audio_state_initial and a frozen
            // "elapsed/duration" text. Unselected rows show audio_state_playing. In this class
            // isSelected is set true only in the prepared callbacks, after mediaPlayer exists.
            if (bean.isSelected) {
                if (mediaPlayer.isPlaying()) {
                    //播放时
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    // stopTimers runs first because startProgressTimer does nothing while a task
                    // exists, and an old task would keep writing to another row's view.
                    stopTimers();
                    startProgressTimer(longtime);
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    //显示详细时间
                    longtime.setText(formatTime(elapsedSeconds, durationSeconds));
                    stopTimers();
                }
            } else {
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }


        }

        /**
         * 点击播放
         */
        private void onAudioClicked(InfoBean bean, int position, View v) {
            // Needs a network connection and a non-empty audio URL; otherwise only a toast is
            // shown and player state is untouched.
            if (NetworkUtils.isConnected()) {
                if (!StringUtils.isEmpty(bean.getAudioUrl())) {
                    toggleAudio(bean.getAudioUrl(), position, iv_audio, longtime);
                } else {
                    ToastUtils.show("音频文件不存在");
                }
            } else {
                ToastUtils.show("当前网络不给力");
            }
        }
    }

    /**
     * 加载普通图片
     */
    private void loadImage(ImageView iv, String path) {
        // In saved-traffic mode the placeholder drawable is set directly and nothing is fetched.
        // Otherwise the loader shows that same drawable while loading and on error.
        if (!saveFlowEnabled) {
            new ImageLoaderBuilder().setImageView(iv).setUrl(path).configure().setPlaceholder(R.drawable.general_default_imagebg3_2)
                    .setError(R.drawable.general_default_imagebg3_2).show();
        } else {
            iv.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * 加载大图及视频封面图片
     */
    private void loadCoverImage(ImageView iv, String path) {
        // Same as loadImage but with the placeholder drawable used for big pictures and video
        // covers.
        if (!saveFlowEnabled) {
            new ImageLoaderBuilder().setImageView(iv).setUrl(path).configure().setPlaceholder(R.drawable.general_default_imagebg2_1)
                    .setError(R.drawable.general_default_imagebg2_1).show();
        } else {
            iv.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * 按信息类型在标题前加图标
     */
    private void setTitleWithIcon(String infoType, String poiType, String title, TextView tv) {
        Drawable mDrawable;
        // Two leading spaces are added: the icon span covers the first, and the second separates
        // icon and text. Info types "5", "6" and "8"/"9" each pick their own icon drawable, and
        // "7" picks one of two depending on whether poiType is "3". Any other type sets the title
        // alone, without the spaces.
        SpannableString mSpannableString = new SpannableString("  " + title);
        if ("5".equals(infoType)) {
            mDrawable = ContextCompat.getDrawable(activity, R.drawable.info_link_icon);

        } else if ("6".equals(infoType)) {
            mDrawable = ContextCompat.getDrawable(activity, R.drawable.info_video_icon);

        } else if ("7".equals(infoType)) {

            if ("3".equals(poiType)) {
                mDrawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsstreet_icon);
            } else {
                mDrawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsmap_icon);
            }

        } else if ("8".equals(infoType) || "9".equals(infoType)) {
            mDrawable = ContextCompat.getDrawable(activity, R.drawable.info_topic_icon);

        } else {
            tv.setText(title);
            mDrawable = null;

        }

        if (mDrawable != null) {
            // The drawable needs bounds before the span can measure it; the span covers only index
            // 0, the first added space.
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
                    mDrawable.getIntrinsicHeight());
            ScaledImageSpan span = new ScaledImageSpan(mDrawable, -100);
            mSpannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(mSpannableString);
        }

    }

    /**
     * Handles three cases. With no player yet, it creates one, prepares it asynchronously and
     * starts it in onAudioPrepared. For the same row as last time, it pauses when playState is 1,
     * resumes when it is 2, and does nothing while it is 0 during preparation. For another row, it
     * stops and releases the old player, prepares a new one and lets onAudioPreparedAt select the
     * row. playingPosition is updated unless setDataSource fails and the method returns early.
     */
    private void toggleAudio(String url, int position, ImageView imageView, TextView textView) {
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(activity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // prepareAsync returns at once; playback starts only in the prepared callback, which
            // also records the duration.
            mediaPlayer.prepareAsync();
            // This first-player path passes the clicked row's views to onAudioPrepared, which
            // updates them directly without a full rebind.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> onAudioPrepared(textView, imageView, position, mediaPlayer));
            mediaPlayer.setOnErrorListener((player, what, extra) -> onAudioError(player, what, extra));
        } else {
            if (position == playingPosition) {
                if (playState == 1) {
                    //如果在播放中则暂停
                    mediaPlayer.pause();
                    playState = 2;
                    imageView.setImageResource(R.drawable.audio_state_initial);
                    stopTimers();
                } else if (playState == 2) {
                    mediaPlayer.start();
                    playState = 1;
                    imageView.setImageResource(R.drawable.audio_state_stop);
                    startProgressTimer(textView);
                }
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The old player is released and replaced rather than reused, and its timers are
                // stopped before the new track prepares.
                mediaPlayer.release();
                stopTimers();
                //切换另一段音频
                mediaPlayer = new MediaPlayer();
                playState = 0;
                try {
                    mediaPlayer.setDataSource(activity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                mediaPlayer.prepareAsync();
                // The switch path rebinds every row once prepared instead of touching views,
                // because the previous row's icon and text must reset as well.
                mediaPlayer.setOnPreparedListener(mediaPlayer -> onAudioPreparedAt(position, mediaPlayer));
                mediaPlayer.setOnErrorListener((player, what, extra) -> onAudioErrorQuiet(player, what, extra));
            }
        }
        playingPosition = position;
    }

    private void onAudioPrepared(TextView textView, ImageView imageView,
                                 int position, MediaPlayer mediaPlayer) {
        // The parameter shadows the field, but the body uses this.mediaPlayer, the player created
        // in toggleAudio. It starts playback and marks the row selected without clearing other
        // rows' flags or rebinding.
        this.mediaPlayer.start();
        durationSeconds = this.mediaPlayer.getDuration() / 1000;
        playState = 1;
        elapsedSeconds = 0;
        startProgressTimer(textView);
        imageView.setImageResource(R.drawable.audio_state_stop);
        // The bounds check skips the flag if the list has shrunk while the player was preparing.
        if (position < items.size()) {
            items.get(position).isSelected = true;
        }
    }

    private boolean onAudioError(MediaPlayer player, int what, int extra) {
        // Resets the player (it is kept, not released), clears every selection, redraws all rows
        // and shows a failure toast. Returning false tells MediaPlayer the error was not handled,
        // so it goes on to call an OnCompletionListener if one is set.
        this.mediaPlayer.reset();
        playState = 0;
        playingPosition = -1;
        for (InfoBean item : items) {
            item.isSelected = false;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
        ToastUtils.show("音频播放失败");
        return false;
    }

    private void onAudioPreparedAt(int position, MediaPlayer mediaPlayer) {
        this.mediaPlayer.start();
        durationSeconds = this.mediaPlayer.getDuration() / 1000;
        playState = 1;
        // Clears all selections before selecting the new row, so only one voice row renders as
        // selected. The rebind then lets VoiceHolder.bind on that row see the player playing and
        // start the progress timer there.
        for (InfoBean item : items) {
            item.isSelected = false;
        }
        if (position < items.size()) {
            items.get(position).isSelected = true;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
    }

    private boolean onAudioErrorQuiet(MediaPlayer player, int what, int extra) {
        // Same reset as onAudioError but without the toast; used for players created when
        // switching rows.
        this.mediaPlayer.reset();
        playState = 0;
        playingPosition = -1;
        for (InfoBean item : items) {
            item.isSelected = false;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
        return false;
    }

    /**
     * @param elapsed  当前位置秒
     * @param duration 总时长秒
     */
    private String formatTime(int elapsed, int duration) {
        // Formats both values as zero-padded mm:ss, so elapsed 75 and duration 200 give
        // "01:15/03:20". Minutes are not capped, so 6000 seconds gives "100:00".
        String elapsedMinute = String.valueOf(elapsed / 60);
        String elapsedM = (elapsedMinute.length() == 1 ? "0" + elapsedMinute : elapsedMinute);
        String elapsedSecond = String.valueOf(elapsed % 60);
        String elapsedS = (elapsedSecond.length() == 1 ? "0" + elapsedSecond : elapsedSecond);
        String durationMinute = String.valueOf(duration / 60);
        String durationM = (durationMinute.length() == 1 ? "0" + durationMinute : durationMinute);
        String durationSecond = String.valueOf(duration % 60);
        String durationS = (durationSecond.length() == 1 ? "0" + durationSecond : durationSecond);

        return elapsedM + ":" + elapsedS + "/" + durationM + ":" + durationS;
    }

    /**
     * 启动每秒刷新播放进度文字的计时器
     */
    public void startProgressTimer(TextView textView) {
        // A Timer cannot be reused after cancel, which is why stopTimers nulls it and a new one is
        // created here.
        if (timer == null) {
            timer = new Timer();
        }

        // When a task already exists, nothing new is scheduled and that task keeps writing to its
        // original text view. To move updates to another row, call stopTimers first.
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs tasks on its own background thread, and runOnUiThread moves each
                    // update to the main thread where the views and shared fields are touched.
                    activity.runOnUiThread(() -> updateProgress(textView));
                }

                private void updateProgress(TextView textView) {
                    if (mediaPlayer != null) {
                        // getCurrentPosition is in milliseconds; integer division keeps whole
                        // seconds.
                        elapsedSeconds = mediaPlayer.getCurrentPosition() / 1000;
                    }
                    String time = formatTime(elapsedSeconds, durationSeconds);
                    // Playback counts as finished once elapsed has reached duration and the player
                    // is no longer playing; for a 95 s track, a reading of 95 while stopped ends
                    // it. playState then becomes 2, selections clear, timers stop, elapsed resets
                    // and all rows rebind to the unselected icon.
                    if (elapsedSeconds < durationSeconds || (mediaPlayer != null && mediaPlayer.isPlaying())) {
                        textView.setText(time);
                    } else {
                        playState = 2;
                        for (InfoBean item : items) {
                            item.isSelected = false;
                        }
                        stopTimers();
                        elapsedSeconds = 0;
                        notifyDataSetChanged();
                    }
                }
            };
            // The first run is immediate, then the task repeats every 1000 ms.
            timer.schedule(progressTask, 0, 1000);
        }
    }

    public void pauseAudio() {
        // Callers outside the adapter can pause playback here. It acts only while the player is
        // playing and keeps the player and playingPosition, so playState 2 lets a later click on
        // the same row resume.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 2;
            stopTimers();
        }
    }

    private void stopTimers() {
        // Cancels the Timer and its task, then nulls both so startProgressTimer builds fresh ones;
        // it does nothing when both are already null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Receives the clicked bean and its adapter position from onItemClicked.
     */
    public interface OnItemClickListener {
        void onItemClick(InfoBean bean, int position);
    }

}
