/*
 * Loads, pages and posts comments for a CommentContract.CommentView: it sends the requests that
 * CommentApi builds and turns each response into view calls. Every request is tied to the activity
 * lifecycle and ends at ActivityEvent.DESTROY. Each callback checks getView() for null before use,
 * because the view may already be detached when the response arrives. The two list loaders parse
 * the same "infolist" array into CommentBean objects and differ only in the page selector and in
 * which view methods they call.
 */
package com.eldero.android.product.component.comment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentContract.CommentView, ActivityEvent> {
    private CommentApi commentApi;

    public CommentPresenter() {
        super();
        commentApi = new CommentApi();
    }

    public void loadCommentList(String titleId,String resourceId,String ctype) {
        // An empty comment id with type "0" asks for the first page.
        commentApi.getCommentList(titleId,resourceId,"",ctype,"0")
                  .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                      @Override
                      public void onSuccess(String data) {
                          try {
                              Gson gson = new Gson();
                              ArrayList<CommentBean> listcomment= new ArrayList<>();
                              // A missing or non-array "infolist" gives null; the loop guard turns
                              // that into an empty list, which leads to showRefreshNoData.
                              JSONArray array = new JSONObject(data).optJSONArray("infolist");
                              for (int i=0;array!=null && i<array.length();i++){
                                  JSONObject objectInfo = array.optJSONObject(i);

                                  // Each element is turned back into a string and mapped to
                                  // CommentBean by Gson. An element that is not an object makes
                                  // objectInfo null, so toString throws inside the try and the
                                  // whole response is dropped with no view call.
                                  CommentBean bean=gson.fromJson(objectInfo.toString(),CommentBean.class);
                                  listcomment.add(bean);
                              }
                              if (listcomment.size()>0){
                                  if (getView()!=null){
                                      getView().showRefreshList(listcomment);
                                  }
                              }else {
                                  if (getView()!=null){
                                      getView().showRefreshNoData();
                                  }
                              }


                          } catch (Exception e) {
                              // Malformed JSON also ends here: the stack trace is printed and the
                              // view keeps its current state.
                              e.printStackTrace();
                          }
                      }

                      @Override
                      public void onError(int code, String message) {
                          // A failed refresh shows the empty state and the error message.
                          if (getView()!=null){
                              getView().showRefreshNoData();
                              getView().toastMessage(message);
                          }
                      }
                  });
    }

    public void loadMoreComments(String titleId,String resourceId, String lastCommentId,String ctype) {
        // The next page is keyed by the id of the last shown comment, with type "1".
        commentApi.getCommentList(titleId,resourceId,lastCommentId,ctype,"1")
                  .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                      @Override
                      public void onSuccess(String data) {
                          try {
                              Gson gson = new Gson();
                              ArrayList<CommentBean> comments = new ArrayList<>();
                              JSONObject object = new JSONObject(data);
                              JSONArray array = object.optJSONArray("infolist");
                              for (int i=0;array!=null && i<array.length();i++){
                                  JSONObject objectInfo = array.optJSONObject(i);
                                  CommentBean bean=gson.fromJson(objectInfo.toString(),CommentBean.class);
                                  comments.add(bean);
                              }
                              if (comments.size()>0){
                                  if (getView()!=null){
                                      getView().showMoreList(comments);
                                  }
                              }else {
                                  if (getView()!=null){
                                      getView().showMoreNoData();
                                  }
                              }
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }

                      @Override
                      public void onError(int code, String message) {
                          // Unlike the refresh path, a failed page load only ends the load-more
                          // state and shows no message.
                          if (getView()!=null){
                              getView().showMoreNoData();
                          }
                      }
                  });
    }

    public void submitComment(String infoId, String resourceId, String commentContent, String email, String cType) {
        // lgname is always sent empty from here.
        commentApi.addComment(infoId,resourceId,commentContent,email,"",cType)
                  .post(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                      @Override
                      public void onSuccess(String data) {
                          try {
                              JSONObject dataJson = new JSONObject(data);
                              // Success means "result" reads as "true"; a JSON boolean true also
                              // reads as "true" through optString.
                              boolean result = "true".equals(dataJson.optString("result", ""));
                              if (result){
                                  String autoaudit = dataJson.optString("autoaudit","");
                                  // autoaudit "true" means the comment is published at once and
                                  // "false" means it awaits moderation; the boolean passed to
                                  // refreshComment carries that difference. Any other value leads
                                  // to no view call.
                                  if ("true".equals(autoaudit)){
                                      if (getView()!=null){
                                          getView().refreshComment("评论成功",true);
                                      }

                                  }else if ("false".equals(autoaudit)){
                                      if (getView()!=null){
                                          getView().refreshComment("评论成功，待审核",false);
                                      }

                                  }
                              }else {
                                  // The server's message is shown as is, and is empty when the key
                                  // is absent.
                                  String message = dataJson.optString("message","");
                                  if (getView()!=null){
                                      getView().toastMessage(message);
                                  }
                              }


                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }

                      @Override
                      public void onError(int code, String message) {
                          if (getView()!=null){
                              getView().toastMessage(message);
                          }
                      }
                  });
    }
}
