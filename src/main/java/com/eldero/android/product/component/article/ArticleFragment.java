/*
 * Shows one article. initView reads the arguments, shows a loading state, wires the toolbar and
 * adds a WebView built at runtime; it inflates a video player only when the info type is "6".
 * initData asks the presenter for favorite status, comment count and the article, and the
 * presenter answers through showArticle, setCollected, showCommentCount and showEmptyView. Font
 * size is a position from 0 to 2 stored under "font_pos". It maps to two CSS strings that are
 * passed to the page's doZoom function after every load and when the font dialog is confirmed.
 * Sharing uses a cover image cached under the pictures directory, or a logo PNG written on first
 * use.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JzvdStd;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ResultCallback;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConfig;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

public class ArticleFragment extends BaseFragment<ArticlePresenter> implements
    View.OnClickListener, ArticleContract.ArticleView {


  @BindView(R.id.content_back)
  ImageView backBtn;
  @BindView(R.id.content_comment)
  ImageView commentBtn;
  @BindView(R.id.content_share)
  ImageView shareBtn;
  @BindView(R.id.font_set)
  ImageView setFontBtn;
  @BindView(R.id.content_collect)
  ImageView collectBtn;
  @BindView(R.id.comment_num_txt)
  TextView commentNumTxt;
  @BindView(R.id.iscommentr1)
  RelativeLayout commentR1;
  @BindView(R.id.webview_linearlayout)
  LinearLayout mLinearLayout;
  @BindView(R.id.general_status_view)
  JmStatusView mJmStatusView;
  @BindView(R.id.video_viewstub)
  ViewStub videoVs;
  /**
   * Stays null unless initVideo runs; every later use checks for null first.
   */
  private JzvdStd videoPlayer;
  private WebView webView;
  /**
   * Starts as an empty entity, so a share tap before showArticle calls getters on an object rather
   * than on null.
   */
  private ArticleEntity articleEntity = new ArticleEntity();
  private InfoBean infoBean;
  private String infoType, videoUrl, videoImg, sharePath, from;
  /**
   * fontPos is the confirmed choice, and pendingFontPos holds the dialog selection until the user
   * presses OK.
   */
  private int fontPos, pendingFontPos;
  private boolean collected;
  /**
   * These start empty and stay empty if the stored position is outside 0 to 2, in which case
   * doZoom receives two empty arguments.
   */
  private String fontSizeCss = "", fontLevelCss = "";

  /**
   * Values go into the arguments bundle, so the fragment can read them again when it is
   * re-created.
   */
  public static ArticleFragment newInstance(InfoBean infoBean, String infoType, String videoUrl, String videoImg, String from) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("INFO_ENTITY", infoBean);
    bundle.putString("INFO_TYPE", infoType);
    bundle.putString("VIDEO_URL", videoUrl);
    bundle.putString("VIDEO_IMG", videoImg);
    bundle.putString("FROM", from);
    ArticleFragment articleFragment = new ArticleFragment();
    articleFragment.setArguments(bundle);
    return articleFragment;
  }

  @Override
  protected int getContentViewId() {
    return R.layout.article_fragment;
  }

  @Override
  protected void initView() {
    // Runs first because it does not depend on the arguments read below.
    prepareSharePath();

    Bundle b = getArguments();
    if (b != null) {
        from = b.getString("FROM");
        infoBean = b.getParcelable("INFO_ENTITY");
        // The two-argument getString returns "" both for a missing key and for a stored null, as
        // happens with the short intentArticle overload.
        infoType = b.getString("INFO_TYPE", "");
        videoUrl = b.getString("VIDEO_URL", "");
        videoImg = b.getString("VIDEO_IMG", "");
    }

    mJmStatusView.showLoading();
    // initControls reads infoBean, so the arguments must be parsed before this call.
    initControls();
    initWebView();

    // Only this literal type gets a video player; for any other type videoPlayer stays null.
    if ("6".equals(infoType)) {
      initVideo();
    }
  }

  /**
   * 初始化点击事件
   */
  private void initControls() {
    //如果文章允许评论，并且配置文件允许评论，则显示评论按钮
    if (AppConfig.showCommentDebug && infoBean.getIsComment() == 1) {
        commentR1.setVisibility(View.VISIBLE);
    } else {
        commentR1.setVisibility(View.GONE);
    }

    //配置文件是否获取分享按钮
    if (AppConfig.showGuide) {
        shareBtn.setVisibility(View.VISIBLE);
    } else {
        shareBtn.setVisibility(View.GONE);
    }

    //获取上次设置的字体大小
    fontPos = PreferenceUtils.getInstance().getInt("font_pos", 1);
    switch (fontPos) {
      case 0:
        fontSizeCss = AppConfig.fontSizeHeading;
        fontLevelCss = AppConfig.fontSizeMax;
        break;
      case 1:
        fontSizeCss = AppConfig.fontSizeSubhead;
        fontLevelCss = AppConfig.fontSizeXLarge;
        break;
      case 2:
        fontSizeCss = AppConfig.fontSizeSmall;
        fontLevelCss = AppConfig.fontSizeBanner;
        break;
      default:
        break;
    }
    //添加点击事件
    backBtn.setOnClickListener(this);
    commentBtn.setOnClickListener(this);
    setFontBtn.setOnClickListener(this);
    collectBtn.setOnClickListener(this);
    shareBtn.setOnClickListener(this);
  }

  private void initVideo() {
    // A ViewStub can be inflated only once, and this is the only place that does it. The player
    // stays hidden until showArticle.
    videoPlayer = (JzvdStd) videoVs.inflate();
    videoPlayer.setVisibility(View.GONE);
    // This is a static field, so it applies to every JzvdStd full-screen session and not just this
    // one.
    JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    videoPlayer.setUp(videoUrl, "", 0);
    videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The thumbnail URL is rewritten so that, for example, "a_middle.jpg" becomes "a_source.jpg".
    new ImageLoaderBuilder().into(videoPlayer.thumbImageView).load(videoImg.replace("_middle", "_source")).show();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView() {
    // Built in code and added to the container so releaseWebView can detach and destroy it.
    webView = new WebView(ContextHolder.getContext());
    mLinearLayout.addView(webView);
    // Removes these three named JavaScript bridge objects so page script cannot call them.
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.setVerticalScrollBarEnabled(false);
    webView.setLongClickable(true);

    WebSettings webSettings = webView.getSettings();
    // 不保存密码
    webSettings.setSavePassword(false);
    // 设置本地缓存
    webSettings.setDomStorageEnabled(true);
    // 显示图片
    webSettings.setLoadsImagesAutomatically(true);
    // 不使用缓存
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    webView.setWebChromeClient(new WebChromeClient() {
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
          FileChooserParams fileChooserParams) {
          // Each WebView callback must be answered. A pending one gets null, which cancels it, so
          // a new chooser can open.
          if (fileCallback != null) {
              fileCallback.onReceiveValue(null);
              fileCallback = null;
          }
          fileCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            // Request code 100 is the value onActivityResult matches for this callback.
            startActivityForResult(intent, 100);
        } catch (Exception e) {
          // Returning false tells WebView the callback will not be invoked, so it is cleared here.
          fileCallback = null;
          Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT).show();
          return false;
        }
        return true;
      }
    });

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
          if (url.startsWith("js://")) {
               Uri uri = Uri.parse(url);
               new ArticleImageBrowser(getActivity()).openPhotoBrowse(uri.getQueryParameter("arg1"),
                  uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
           } else if (url.endsWith(".xls") || url.endsWith(".doc") ||
                     url.endsWith(".ppt") || url.endsWith(".pdf") ||
                     url.endsWith(".xlsx") || url.endsWith(".docx") ||
                     url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
               // Document and archive links need the user to confirm before ACTION_VIEW hands them
               // off. The match is on the URL's end, so "f.pdf?x=1" falls through to the last
               // branch instead.
               new AlertDialog.Builder(getActivity())
                       .setTitle(R.string.article_is_download)
                       .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                           }
                       )
                       .setNegativeButton(R.string.cancle, (dialogInterface, i) -> dialogInterface.dismiss())
                       .show();
           } else if (url.endsWith("jpg") || url.endsWith("png")) {
            // 图片链接不处理
             return true;
           } else {
               // Any other link opens externally; if no app can handle it, the exception is
               // printed and the page stays.
               Uri uri = Uri.parse(url);
               Intent intent = new Intent(Intent.ACTION_VIEW, uri);
               try {
                   startActivity(intent);
               } catch (ActivityNotFoundException e) {
                   e.printStackTrace();
               }
           }
          // Returning true in every branch means the WebView never navigates away from the article
          // by itself.
          return true;
      }
      @Override public void onPageFinished(WebView webView, String s) {
        // The font is reapplied after each load because the new page starts with its own sizes;
        // this relies on the HTML defining doZoom.
        super.onPageFinished(webView, s);
        //  设置字体大小
          ArticleFragment.this.webView.loadUrl("javascript:doZoom('" + fontSizeCss + "', '" + fontLevelCss + "')");
      }
    });
  }

  /**
   * Holds the pending file-chooser answer from onShowFileChooser until the picker returns.
   */
  public ValueCallback<Uri[]> fileCallback;
  private ValueCallback<Uri> legacyFileCallback;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      // From Lollipop on, results come back as a Uri array under code 100. Older versions use the
      // single-Uri callback under code 200.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (requestCode == 100) {
              if (fileCallback == null) {
                  return;
              }
              //	从costomWebView选择文件之后返回到这里
              fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
              // Cleared so the next chooser does not answer an already-used callback.
              fileCallback = null;
          }
      } else {
          if (requestCode == 200) {
              if (legacyFileCallback == null) {
                  return;
              }
              // A cancel, a non-OK result or a null intent gives null, which tells the page no
              // file was chosen.
              Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
              legacyFileCallback.onReceiveValue(result);
              legacyFileCallback = null;
          } else {
              Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
          }
      }
  }

  @Override
  protected void initData() {
    // Without an article bean nothing is requested, and the loading view stays.
    if (infoBean != null) {
      presenter.showFavoriteStatus(infoBean.getTitleId());
      presenter.loadCommentCount(infoBean.getTitleId(), infoBean.getResourceId(), 1);
      presenter.loadArticle(infoBean);
    }
  }

  @Override
  public void setPresenter() {
    presenter = new ArticlePresenter();
  }

  @Override
  public void showEmptyView() {
    // The video is hidden too, so the empty view does not sit above an unplayable player.
    mJmStatusView.showEmpty(R.layout.general_empty_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    if (videoPlayer != null) {
      videoPlayer.setVisibility(View.GONE);
    }
  }

  @Override
  public void toastMessage(String message) {
    ToastUtils.show(message);
  }

  @Override
  public void showArticle(ArticleEntity entity, String html) {
      // Kept for the share action, which reads its URL and title.
      articleEntity = entity;
      mJmStatusView.hideView();
      setFontBtn.setEnabled(true);
      collectBtn.setEnabled(true);
      shareBtn.setEnabled(true);
      commentBtn.setEnabled(true);
      if (videoPlayer != null) {
          videoPlayer.setVisibility(View.VISIBLE);
      }
      // The HTML from the presenter loads with an empty base URL; onPageFinished then applies the
      // font.
      webView.loadDataWithBaseURL("", html, "text/html", "utf-8","");
  }

  @Override
  public void setCollected(boolean isCollect) {
      // Holds the presenter's answer; onClick later flips this same flag.
      collected = isCollect;
    if (isCollect) {
      collectBtn.setImageResource(R.drawable.article_collectbtn_press);
    } else {
      collectBtn.setImageResource(R.drawable.article_collectbtn);
    }
  }

  @Override
  public void showCommentCount(String count) {
      commentNumTxt.setText(count);
      commentNumTxt.setVisibility(View.VISIBLE);
  }

  /**
   * Detaches the WebView from its container before destroying it. Both onDestroyView and onDestroy
   * call this.
   */
  private void releaseWebView() {
      if (webView != null) {
          if (mLinearLayout != null) {
              mLinearLayout.removeView(webView);
          }
          webView.removeAllViews();
          webView.destroy();
      }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    releaseWebView();

    if (videoPlayer != null) {
        // releaseAllVideos is static and stops every JzvdStd instance, not just this one.
        JzvdStd.releaseAllVideos();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    releaseWebView();

    if (videoPlayer != null) {
      JzvdStd.releaseAllVideos();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onClick(View view) {
    // Repeated taps in quick succession are ignored, so one press cannot open two dialogs or
    // toggle the favorite twice.
    if (ClickUtils.isFastClick()) {
        return;
    }
    switch (view.getId()) {
      case R.id.content_back:
        // Only ArticleActivity gets the back call, so its video and push handling run.
        if (getActivity() instanceof ArticleActivity) {
            getActivity().onBackPressed();
        }
        break;
      case R.id.content_collect:
        // The icon, flag and toast change at once without waiting for the presenter's delete or
        // add request to finish.
        if (collected) {
          presenter.deleteFavorite(infoBean.getTitleId());
          collected = false;
          collectBtn.setImageResource(R.drawable.article_collectbtn);
          ToastUtils.show(R.string.favorite_cancle);
        } else {
          presenter.addFavorite(infoBean);
          collected = true;
          collectBtn.setImageResource(R.drawable.article_collectbtn_press);
          ToastUtils.show(R.string.favorite_success);
        }
        break;
      case R.id.content_comment:
          CommentActivity.intent(getActivity(),infoBean.getTitleId(),infoBean.getResourceId(),"1");
        break;
      case R.id.content_share:
        // The download runs in the background and the share sheet opens without waiting for it.
        downloadShareImage();
        String shareUrl = articleEntity.getUrl();
        String titleName = articleEntity.getTitleText();
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(titleName);
        // titleUrl跳转链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(titleName);
        // With no image URL the logo file is used. Otherwise the local "<titleId>.png" is used
        // along with the first comma-separated URL, so "a.jpg,b.jpg" shares "a.jpg".
        if (infoBean.getImageUrl() == null || "".equals(infoBean.getImageUrl())) {
            oks.setImagePath(sharePath + "default.png");
        } else {
            oks.setImagePath(sharePath + infoBean.getTitleId() + ".png");
            oks.setImageUrl(infoBean.getImageUrl().split(",")[0]);// 分享图片的url
        }
        // 分享链接
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(getActivity());
        break;
      case R.id.font_set:
        // A copy is taken so that Cancel leaves fontPos and the saved preference unchanged.
        pendingFontPos = fontPos;
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(R.array.article_fontsize, fontPos, (dialog, which) -> {
                          // The index follows the array order, with the same mapping as
                          // initControls.
                          pendingFontPos = which;
                          //上面数组在xml文件中的先后顺序
                          switch (which) {
                              case 0:
                                  fontSizeCss = AppConfig.fontSizeHeading;
                                  fontLevelCss = AppConfig.fontSizeMax;
                                  break;
                              case 1:
                                  fontSizeCss = AppConfig.fontSizeSubhead;
                                  fontLevelCss = AppConfig.fontSizeXLarge;
                                  break;
                              case 2:
                                  fontSizeCss = AppConfig.fontSizeSmall;
                                  fontLevelCss = AppConfig.fontSizeBanner;
                                  break;
                              default:
                                  break;
                          }
                        }
                )
                .setPositiveButton(R.string.sure, (dialogInterface, which) -> {
                          // On confirm the choice is saved and the page is resized at once.
                          fontPos = pendingFontPos;
                          // 保存设置的字体大小
                          PreferenceUtils.getInstance().put("font_pos", fontPos);
                          webView.loadUrl("javascript:doZoom('" + fontSizeCss + "', '" + fontLevelCss + "')");
                          dialogInterface.dismiss();
                        }
                )
                .setNegativeButton(R.string.cancle, (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
        break;
      default:
        break;
    }
  }

  private void downloadShareImage() {
    if (!(infoBean.getImageUrl() == null || "".equals(infoBean.getImageUrl()))) {
        String imagePath = infoBean.getImageUrl().split(",")[0];
        // An already cached cover skips the download, so each article is fetched once.
        if (FileUtils.isFileExists(sharePath + infoBean.getTitleId() + ".png")) {
            return;
        }
        // The request is tied to the DESTROY event, so it is disposed of when the fragment is
        // destroyed; both result callbacks do nothing.
        RequestFactory.newCallbackRequest(imagePath).setFileDir(sharePath).setFileName(infoBean.getTitleId() + ".png")
                .execute(this, FragmentEvent.DESTROY, new ResultCallback<File>() {
            @Override
            public void onError(int code, String errorMsg) {

            }
            @Override
            public void onSuccess(File result) {

            }
        });
    }
  }

  private void prepareSharePath() {
    try {
        // The share directory is the public pictures directory plus "/share/". Any failure here is
        // only printed.
        sharePath = StorageUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES) + "/share/";
        if (!FileUtils.isFileExists(sharePath + "default.png")) {
            //默认图片只需要处理一次
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo),
                    sharePath + "default.png", Bitmap.CompressFormat.PNG);
        }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
