/*
 * Shows a web page in a screen whose top bar lets the signed-in user add or remove one app from
 * their favorites. Callers start it through intentActivity, which packs page, share and favorite
 * settings into the Intent; initView reads back the app id, name and initial favorite flag. The
 * selected state of the collect icon holds the favorite state. A tap adds or cancels the favorite
 * based on that state, and each confirmed change posts a "collect" event on RxBus.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebviewActivity extends WebviewCountActivity {

  /**
   * Extra keys written by intentActivity and read back in initView.
   */
  public static final String APP_ID = "app_id";
  public static final String APP_NAME = "app_name";
  public static final String IS_COLLECT = "isCollect";

  private String appId;
  private String appName;
  /**
   * Raw IS_COLLECT extra; only the exact string "true" counts as already favorited.
   */
  private String collectState;
  /**
   * Its selected state is the only record of whether the app is currently a favorite.
   */
  private ImageView collectIv;

  public static void intentActivity(Activity activity, String url, String title, String isGoback,
      String isTop) {

    // Plain page: no sharing, and appId is "", so initView skips the favorite query.
    intentActivity(activity, url, title, isGoback, isTop, false, "", "", "", "", "", "", "", "");
  }

  public static void intentActivity(Activity activity, String url, String title, String isGoback,
      String isTop, String appId, String appName, String isCollect) {

    // Favorite-enabled page without sharing; every share field is an empty string.
    intentActivity(activity, url, title, isGoback, isTop, false, "", "", "", "", "", appId, appName,
        isCollect);
  }

  public static void intentActivity(Activity activity, String url, String title, String isGoback,
      String isTop, boolean hasShare, String shareTitle, String shareText, String shareUrl,
      String imagePath,
      String imageUrl, String appId, String appName, String isCollect) {

    Intent intent = new Intent();
    intent.setClass(activity, AppWebviewActivity.class);
    intent.putExtra("URL", url);
    intent.putExtra("TITLE", title);
    intent.putExtra("ISGOBACK", isGoback);
    intent.putExtra("TOP_TYOE", isTop);

    //分享
    intent.putExtra("HAS_SHARE", hasShare);
    intent.putExtra("SHARE_TITLE", shareTitle);
    intent.putExtra("SHARE_TEXT", shareText);
    intent.putExtra("SHARE_URL", shareUrl);
    intent.putExtra("IMAGE_PATH", imagePath);
    intent.putExtra("IMAGE_URL", imageUrl);
    //收藏
    intent.putExtra(APP_ID, appId);
    intent.putExtra(APP_NAME, appName);
    intent.putExtra(IS_COLLECT, isCollect);
    activity.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.lightapp_webview;
  }

  @Override
  public void initView() {
    super.initView();

    ScreenUtils.setStatusBarStyle(this, false);
    // Sizes the bar_view spacer to the status bar height.
    findViewById(R.id.bar_view).getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    Intent intent = getIntent();
    // With no intent, appId, appName and collectState all stay null.
    if (intent != null) {
      appId = intent.getStringExtra(APP_ID);
      appName = intent.getStringExtra(APP_NAME);
      collectState = intent.getStringExtra(IS_COLLECT);
    }
    collectIv = findViewById(R.id.top_collect_iv);
    // A caller-supplied "true" is used without asking the server. Any other value asks the server
    // only if an app id exists. The query can only select the icon, never clear it.
    if ("true".equals(collectState)) {
      collectIv.setSelected(true);
    } else {
      if (!StringUtils.isEmpty(appId)) {
        queryCollectState();
      }
    }
    collectIv.setOnClickListener(this::onCollectClicked);
  }

  // Toggles the favorite state of the app
  private void onCollectClicked(View v) {
    // Selected means the app is a favorite, so a tap removes it; otherwise a tap adds it.
    if (collectIv.isSelected()) {
      cancelCollect();
    } else {
      addCollect();
    }
  }

  // Asks the server whether the app is already in the user's favorites
  private void queryCollectState() {
    FavoriteRepository repository = new FavoriteRepository();
    SsoRequests requests = new SsoRequests();
    UserBean bean = requests.getCurrentUser();

    // Without a user id the icon simply stays unselected; unlike addCollect, no login screen
    // opens.
    if (bean == null || StringUtils.isEmpty(bean.getUserId())) {
      return;
    }

    repository.getRealCollectRequest(bean.getUserId(), appId, "1")
        .execute(new ApiCallback<String>() {
          @Override
          public void onSuccess(String response) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              // A missing result field counts as "false" and leaves the icon unchanged.
              String result = jsonObject.optString("result", "false");
              if ("true".equals(result)) {
                collectIv.setSelected(true);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(int code, String msg) {

          }
        });
  }

  // Adds the app to the user's favorites, or opens the login page when no user is signed in
  private void addCollect() {
    FavoriteRepository repository = new FavoriteRepository();
    SsoRequests requests = new SsoRequests();
    UserBean bean = requests.getCurrentUser();

    // A missing user or user id opens the login page instead of sending a request.
    if (bean == null || StringUtils.isEmpty(bean.getUserId())) {
      gotoLogin();
      return;
    }

    // Sends the user id, the decrypted user name, and the app id and name taken from the intent.
    repository.getCollectRequest(bean.getUserId(), bean.getUserNameDecrypt(), appId, appName, "1")
        .execute(new ApiCallback<String>() {
          @Override
          public void onSuccess(String response) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              String result = jsonObject.optString("result", "false");
              String message = jsonObject.optString("message", "");
              if ("true".equals(result)) {
                collectIv.setSelected(true);
                // Posted only after the server confirms the add.
                RxBus.getInstance().post("collect", null);
              } else {
                // Shows the server's message when present, otherwise a fixed failure text.
                message = StringUtils.isEmpty(message) ? "收藏失败" : message;
                ToastUtils.showShort(message);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              // A response that is not valid JSON is treated as a failed add.
              ToastUtils.showShort("收藏失败");
            }
          }

          @Override
          public void onError(int code, String msg) {
            // Network and HTTP errors show the callback's message unchanged.
            ToastUtils.showShort(msg);
          }
        });
  }

  // Removes the app from the user's favorites
  private void cancelCollect() {
    FavoriteRepository repository = new FavoriteRepository();
    SsoRequests requests = new SsoRequests();
    UserBean bean = requests.getCurrentUser();

    // Cancelling also needs a user id, but without one it returns silently instead of opening
    // login.
    if (bean == null || StringUtils.isEmpty(bean.getUserId())) {
      return;
    }

    repository.getCancelCollectRequest(bean.getUserId(), appId, "1").execute(new ApiCallback<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String result = jsonObject.optString("result", "false");
          String message = jsonObject.optString("message", "");
          if ("true".equals(result)) {
            // Deselects the icon only on a confirmed removal, so a later tap adds the favorite
            // again.
            collectIv.setSelected(false);
            RxBus.getInstance().post("collect", null);
          } else {
            message = StringUtils.isEmpty(message) ? "取消收藏失败" : message;
            ToastUtils.showShort(message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showShort("取消收藏失败");
        }
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
      }
    });
  }

  /**
   * Uses startActivity, so no result comes back to this screen.
   */
  private void gotoLogin() {
    Intent intent = new Intent();
    intent.setClass(this, LoginActivity.class);
    startActivity(intent);
  }
}
