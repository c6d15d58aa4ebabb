/*
 * Posts a rated comment on an app for the current user and reports the outcome to the attached
 * comment view. When no user is signed in, nothing happens. A user whose real-auth flag is "0"
 * gets a message instead of a request. The request is bound to the activity lifecycle up to
 * DESTROY, and each callback checks that a view is still attached.
 */
package com.eldero.android.product.component.lightapp.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.component.comment.CommentApi;
import com.eldero.android.product.component.lightapp.contract.CommentContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

public class CommentPresenter extends
    BasePresenter<CommentContract.CommentView, ActivityEvent> {

  private CommentApi commentModel = new CommentApi();
  private SsoRequests userModel = new SsoRequests();

  public void publishComment(String content, String appEname, String level) {
    UserBean bean = userModel.getCurrentUser();

    if (bean == null) {
      return;
    }
    // Only the exact value "0" blocks commenting; null or any other value lets it through.
    if ("0".equals(bean.getReal_auth())) {
      if (getView() != null) {
        getView().toastMessage("实名后方可评论");
      }
      return;
    }

    // Sends the comment text, the decrypted user name, the app name, the level and the user id.
    commentModel.addCommentWithUser(content, bean.getUserNameDecrypt(), "3", appEname, level,
            bean.getUserId())
        .execute(getLifecycle(),
            ActivityEvent.DESTROY, new ApiCallback<String>() {
              @Override
              public void onSuccess(String response) {
                try {
                  JSONObject jsonObject = new JSONObject(response);
                  // A missing result defaults to empty, which counts as failure.
                  String result = jsonObject.optString("result", "");

                  if ("true".equals(result)) {
                    if (getView() != null) {
                      getView().commentSuccess("评论成功");
                    }
                  } else {
                    // The server message is shown as is, even when it is empty.
                    String message = jsonObject.optString("message", "");
                    if (getView() != null) {
                      getView().toastMessage(message);
                    }
                  }
                } catch (Exception e) {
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
}
