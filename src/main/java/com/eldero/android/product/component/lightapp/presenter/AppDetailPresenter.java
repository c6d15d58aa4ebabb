/*
 * Drives the app detail screen: it loads an app's details for the current user and adds or removes
 * that app from the user's favorites. Detail loading is bound to the activity lifecycle up to
 * DESTROY, but the favorite requests are not. Every callback checks that a view is still attached
 * before calling it. A confirmed favorite change informs the view and posts a "collect" event on
 * RxBus.
 */
package com.eldero.android.product.component.lightapp.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.lightapp.contract.AppDetailContract;
import com.eldero.android.product.component.lightapp.model.AppApi;
import com.eldero.android.product.component.lightapp.model.AppDetailBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailPresenter extends BasePresenter<AppDetailContract.AppDetailView, ActivityEvent> {

  /**
   * Created once in the constructor and reused by every request.
   */
  private AppApi appModel;
  private SsoRequests userModel;
  private FavoriteRepository favoriteModel;

  public AppDetailPresenter() {
    appModel = new AppApi();
    userModel = new SsoRequests();
    favoriteModel = new FavoriteRepository();
  }

  public void loadAppDetail(String appid) {
    UserBean bean = userModel.getCurrentUser();
    // Guests load details with an empty user id rather than being sent to login.
    String userId = "";
    if (bean != null) {
      userId = bean.getUserId();
    }
    appModel.getAppDetail(appid, userId)
        .execute(getLifecycle(),
            ActivityEvent.DESTROY, new ApiCallback<String>() {
              @Override
              public void onSuccess(String response) {
                try {
                  JSONObject jsonObject = new JSONObject(response);
                  // Only the "app" object is parsed. If it is absent, nothing is shown and no
                  // error reaches the view.
                  JSONObject appObject = jsonObject.optJSONObject("app");

                  if (appObject != null) {
                    // Gson maps the object's JSON fields onto AppDetailBean by name.
                    Gson gson = new Gson();
                    AppDetailBean appdetail = gson
                        .fromJson(appObject.toString(), AppDetailBean.class);
                    if (getView() != null) {
                      getView().showAppDetail(appdetail);
                    }
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(int code, String msg) {
                if (getView() != null) {
                  getView().toastMessage(msg);
                }
              }
            });
  }

  public void collectApp(String appid, String appName) {
    UserBean bean = userModel.getCurrentUser();

    // Only a null user leads to login here; unlike the web view screen, an empty user id is not
    // checked.
    if (bean == null) {
      if (getView() != null) {
        getView().intentLogin();
      }
      return;
    }

    // Not bound to the lifecycle, so the callback may run after the view detaches, hence the
    // getView checks.
    favoriteModel
        .getCollectRequest(bean.getUserId(), bean.getUserNameDecrypt(), appid, appName, "1")
        .execute(new ApiCallback<String>() {
          @Override
          public void onSuccess(String response) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              String result = jsonObject.optString("result", "false");
              String message = jsonObject.optString("message", "");
              if ("true".equals(result)) {
                if (getView() != null) {
                  getView().collectSuccess();
                }
                // Posted after a confirmed add, even when no view is attached.
                RxBus.getInstance().post("collect", null);
              } else {
                // Falls back to a fixed failure text when the server sends no message.
                message = StringUtils.isEmpty(message) ? "订阅失败" : message;
                ToastUtils.showShort(message);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              ToastUtils.showShort("订阅失败");
            }
          }

          @Override
          public void onError(int code, String msg) {
            // Errors go straight to a toast, not through the view.
            ToastUtils.showShort(msg);
          }
        });
  }

  public void cancelCollectApp(String appid) {
    UserBean bean = userModel.getCurrentUser();

    if (bean == null) {
      if (getView() != null) {
        getView().intentLogin();
      }
      return;
    }

    // Mirrors collectApp: login on no user, view callback and RxBus event only on a confirmed
    // removal.
    favoriteModel.getCancelCollectRequest(bean.getUserId(), appid, "1").execute(new ApiCallback<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String result = jsonObject.optString("result", "false");
          String message = jsonObject.optString("message", "");
          if ("true".equals(result)) {
            if (getView() != null) {
              getView().cancelCollectSuccess();
            }
            RxBus.getInstance().post("collect", null);
          } else {
            message = StringUtils.isEmpty(message) ? "取消订阅失败" : message;
            ToastUtils.showShort(message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showShort("取消订阅失败");
        }
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
      }
    });
  }
}
