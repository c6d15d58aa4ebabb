/*
 * Full-screen image pager that runs in one of two modes, chosen by which bundle extra the
 * launching intent carries. In gallery mode (PIC), the URLs, captions and start page come from the
 * intent and are shown at once, and the comment, collect and share controls are hidden. In info
 * mode (PIC_INFO), an InfoBean is passed and the presenter is asked for the collected state, the
 * comment count and the photo data. Those answers arrive through showCollectBtn, showCommentNum,
 * and showPhoto or showEmptyView. Tapping a photo toggles the top bar and bottom panel, whose
 * buttons comment on, save, collect or share the current picture.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseContract.PhotoBrowseView;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.photoview.listener.OnPhotoTapListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoBrowsePresenter> implements View.OnClickListener, PhotoBrowseView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.picture_viewPager)
    ViewPager viewPager;
    @BindView(R.id.picture_count)
    TextView picture_count;
    @BindView(R.id.picture_title)
    TextView picture_title;
    @BindView(R.id.picture_text)
    TextView picture_text;
    @BindView(R.id.picture_bottom)
    RelativeLayout picbuttom;
    @BindView(R.id.commentr1)
    RelativeLayout commentr1;
    @BindView(R.id.picture_comment)
    Button picture_comment;
    @BindView(R.id.picture_down)
    Button picture_down;
    @BindView(R.id.picture_collect)
    Button picture_collect;
    @BindView(R.id.picture_share)
    Button picture_share;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    /**
     * Holds the collected state last reported by the presenter or set by the collect button.
     * onClick reads it to decide between adding and removing.
     */
    private boolean isCollected;
    // 图库版本传参
    private Bundle picBundle;
    /**
     * URLs for gallery mode; stays null in info mode.
     */
    private ArrayList<String> picUrls;
    /**
     * Starting page. Only gallery mode sets it, so info mode always starts at 0.
     */
    private int curPosition = 0;

    // 信息模块传参
    private Bundle infoBundle;
    private InfoBean infoBean;
    private PhotoEntity photoEntity = new PhotoEntity();
    /**
     * Per-page captions and texts set by showPhoto. The list stays empty in gallery mode, which
     * makes the share branch in onClick skip there.
     */
    private List<PhotoEntity.PhotoItem> photoEntries = new ArrayList<>();

    private PhotoPagerAdapter photoAdapter;
    private String from;
    private RxPermissions permissionHelper;

    /**
     * Key of the gallery bundle. PIC_INFO is the key of the info bundle, and loadArguments tells
     * the modes apart by which of the two is present.
     */
    public static final String PIC = "PIC";
    public static final String PIC_INFO = "PIC_INFO";
    public static final String PIC_IMGS = "PIC_IMGS";
    public static final String CUR_POSITION = "CUR_POSITION";
    public static final String PIC_TITLE = "PIC_TITLE";
    public static final String PIC_TTEXT = "PIC_TTEXT";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String FROM = "FROM";
    /**
     * 启动页面(信息列表启动）
     */
    public static void intent(Context context, InfoBean infoBean, String from) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The InfoBean travels as a Parcelable inside a nested bundle under PIC_INFO, while FROM
        // stays a top-level extra.
        b.putParcelable(INFO_ENTITY, infoBean);
        intent.putExtra(PIC_INFO, b);
        intent.putExtra(FROM, from);
        intent.setClass(context, PhotoBrowseActivity.class);
        // Android requires NEW_TASK when the context is not an Activity. The same "push" value
        // later makes onBackPressed open the default screen.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * 启动页面
     */
    public static void intent(Activity activity, ArrayList<String> picUrls, String picTitle, String picText, int curPosition) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Everything for gallery mode goes into one bundle under PIC. curPosition is later used as
        // an index into picUrls, for both the pager and the counter.
        b.putStringArrayList(PIC_IMGS, picUrls);
        b.putString(PIC_TITLE, picTitle);
        b.putString(PIC_TTEXT, picText);
        b.putInt(CUR_POSITION, curPosition);
        intent.putExtra(PIC, b);
        intent.setClass(activity, PhotoBrowseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.photo_browser_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusBarColor(this, Color.BLACK, false);
        permissionHelper = new RxPermissions(this);
        // 顶部toolbar设置
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // The comment button shows only in debug mode, and share shows only when showGuide is set.
        // loadArguments runs after this and may still hide share in gallery mode.
        if (AppConfig.debugMode) {
            picture_comment.setVisibility(View.VISIBLE);
        } else {
            picture_comment.setVisibility(View.GONE);
        }

        if (AppConfig.showGuide) {
            picture_share.setVisibility(View.VISIBLE);
        } else {
            picture_share.setVisibility(View.GONE);
        }
        picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        photoAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(photoAdapter);
        // Each tap flips the top bar and the bottom panel together, using the panel's visibility
        // as the shared state, and plays the matching enter or exit animation.
        photoAdapter.setTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (picbuttom.getVisibility() == View.GONE) {
                    picbuttom.setVisibility(View.VISIBLE);
                    mTopToolBar.setVisibility(View.VISIBLE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_enter));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_enter));
                } else {
                    picbuttom.setVisibility(View.GONE);
                    mTopToolBar.setVisibility(View.GONE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_exit));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_exit));
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        picture_comment.setOnClickListener(this);
        picture_down.setOnClickListener(this);
        picture_collect.setOnClickListener(this);
        picture_share.setOnClickListener(this);

        // Runs last, so its gallery-mode hiding of controls overrides the config-based visibility
        // set above.
        loadArguments();
    }

    @Override
    protected void initData() {
        // Gallery mode shows its URLs directly with no PhotoEntity, then moves to the requested
        // page. Info mode starts three presenter requests keyed by the InfoBean's title id and
        // resource id. If neither bundle was supplied, nothing loads.
        if (picBundle != null) {
            showPhoto(null, picUrls);
            viewPager.setCurrentItem(curPosition);
        } else if (infoBundle != null) {
            presenter.checkCollected(infoBean.getTitleId()); // 判断是否收藏过
            presenter.loadCommentCount(infoBean.getTitleId(), infoBean.getResourceId(), 1);
            presenter.loadPhotoInfo(infoBean.getResourceId(), infoBean.getTitleId());
        }
    }

    private void loadArguments() {
        // Both extras are read. If both are present, gallery mode wins, because every later branch
        // checks picBundle first.
        picBundle = getIntent().getBundleExtra(PIC);
        infoBundle = getIntent().getBundleExtra(PIC_INFO);
        from = getIntent().getStringExtra(FROM);
        if (picBundle != null) { // 图库启动，显示的相关参数
            picUrls = picBundle.getStringArrayList(PIC_IMGS);
            curPosition = picBundle.getInt(CUR_POSITION, 0);
            String picTitle = picBundle.getString(PIC_TITLE);
            String picText = picBundle.getString(PIC_TTEXT);
            commentr1.setVisibility(View.GONE);
            picture_collect.setVisibility(View.GONE);
            picture_share.setVisibility(View.GONE);
            // For example, start position 2 with five URLs shows "3/5".
            picture_count.setText((curPosition + 1) + "/" + picUrls.size());
            picture_title.setText(picTitle);
            picture_text.setText(picText);
        } else if (infoBundle != null) { // 信息启动，需要把解析的数据显示
            infoBean = infoBundle.getParcelable(INFO_ENTITY);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new PhotoBrowsePresenter();
    }

    @Override
    public void showEmptyView() {
        picture_comment.setEnabled(false);
        picture_down.setEnabled(false);
        picture_collect.setEnabled(false);
        picture_share.setEnabled(false);
    }

    @Override
    public void toastMessage(String toastMsg) {
        ToastUtils.showShort(toastMsg);
    }

    @Override
    public void showPhoto(PhotoEntity photoEntity, final ArrayList<String> urls) {
        //图片链接数组传参
        photoAdapter.setUrls(urls);
        // Null in gallery mode. The share branch uses it only after the photoEntries size check,
        // and that list is empty in gallery mode.
        this.photoEntity = photoEntity;
        if (photoEntity != null) {
            // The starting captions are read at curPosition, which is 0 in info mode.
            if (photoEntity.getPics().size() > 0) {
                photoEntries = photoEntity.getPics();
                picture_count.setText((curPosition + 1) + "/" + photoEntries.size());
                picture_title.setText(photoEntries.get(curPosition).getCaption());
                picture_text.setText(photoEntries.get(curPosition).getThumbUrl());
            }
        }
        // On a page change the counter uses the size of urls, while the initial count above uses
        // the number of entries. Captions follow the selected page only when entries exist.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                picture_count.setText((position + 1) + "/" + urls.size());
                if (photoEntries != null) {
                    if (photoEntries.size() > 0) {
                        picture_title.setText(photoEntries.get(position).getCaption());
                        picture_text.setText(photoEntries.get(position).getThumbUrl());
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void showCollectBtn(boolean isCollected) {
        this.isCollected = isCollected;
        if (isCollected) {
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
        } else {
            picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String count) {
        commentNumTxt.setText(count);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_comment:
                CommentActivity.intent(this, infoBean.getTitleId(), infoBean.getResourceId(), "1");
                break;
            case R.id.picture_down:
                permissionHelper.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .compose(bindToLifecycle())
                        .subscribe(this::onPermissionResult);
                break;
            case R.id.picture_collect:
                // The button image and toast change right away, without waiting for the
                // presenter's result.
                if (isCollected) {
                    presenter.removeFavorite(infoBean.getTitleId());
                    isCollected = false;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {
                    presenter.addFavorite(infoBean);
                    isCollected = true;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
            case R.id.picture_share:
                // With no entries (gallery mode or an empty result), the current index is out of
                // range, so sharing is skipped.
                if (viewPager.getCurrentItem() >= photoEntries.size()) {
                    break;
                }
                PhotoEntity.PhotoItem photoItem = photoEntries.get(viewPager.getCurrentItem());
                String picSharePath = StorageUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/share/";
                // For example, title id "42" on page 3 gives file name "42_3" and image path
                // ".../share/42_3.png" under the public Pictures directory.
                String fileName = photoEntity.getTitleid() + "_" + viewPager.getCurrentItem();
                String imgPath = picSharePath + fileName + ".png";
                String originalPath = photoItem.getOriginalUrl();
                // Asks the presenter to save the original image under fileName. The share sheet
                // below is given imgPath, the local path that name maps to.
                presenter.sharePhoto(fileName, originalPath); // 先保存原图到本地
                String shareUrl = photoEntity.getDownurl();
                // A null download URL becomes an empty string, so the share fields below never
                // receive null.
                if (shareUrl == null || "".equals(shareUrl)) {
                    shareUrl = "";
                }
                OnekeyShare oks = new OnekeyShare();
                // title标题
                oks.setTitle(photoEntity.getTitletext());
                // titleUrl跳转链接
                oks.setTitleUrl(shareUrl);
                // text是分享文本
                oks.setText(photoEntity.getTitletext() + shareUrl);
                // imagePath是图片的本地路径
                oks.setImagePath(imgPath);
                oks.setUrl(shareUrl);
                // 启动分享GUI
                oks.setSilent(false);
                oks.show(this);
                break;

        }
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // Saves the URL of the page on screen, taken from the adapter's list, which holds the
            // URLs in both modes.
            presenter.savePhoto(photoAdapter.getUrls().get(viewPager.getCurrentItem()));
        } else {
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push, the configured default activity is started
        // before the normal back handling finishes this one.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.defaultActivityName));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
