/*
 * Builds the comment-service requests: one URL request that fetches a page of comments, and two
 * parameter requests that post a new comment to the same add endpoint. Each method first stamps
 * the same shared fields (site, version, client type, device id, a millisecond timestamp and a
 * token derived from that timestamp and the device id), then adds its own fields. It returns the
 * request unsent, so the caller chooses when to send it and which lifecycle to bind it to.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class CommentApi {
    /**
     * commentId and type select the page: CommentPresenter passes an empty id with type "0" for a
     * fresh list, and the last shown comment id with type "1" for the next page.
     */
    public GetRequest getCommentList(String titleId, String resourceId, String commentId, String ctype,String type) {
        // The Date is read once so that uniquecode and the time inside tokenuuid agree; with
        // getTime() of 1000 and device id "d", uniquecode is "1000" and the token is
        // CryptoUtils.encrypt of "1000" plus the fixed string plus "d".
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return RequestFactory.newUrlRequest("interfaces/commentlist.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", "" + date.getTime())
                             .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                             .addParam("titleid", titleId)
                             .addParam("resourceid", resourceId)
                             .addParam("commentid", commentId)
                             .addParam("page", AppConfig.retryCount + "")
                             .addParam("ctype", ctype)
                             .addParam("type", type);
    }


    /**
     * The comment text is sent under the key "context" and the email under "address"; lgname is
     * whatever the caller gives, and CommentPresenter passes an empty string.
     */
    public PostRequest addComment(String infoId, String resourceId, String content, String email, String lgname, String cType){
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return RequestFactory.newParamRequest("interfaces/commentadd.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", "" + date.getTime())
                             .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                             .addParam("titleid", infoId)
                             .addParam("resourceid", resourceId)
                             .addParam("context", content)
                             .addParam("address", email)
                             .addParam("lgname", lgname)
                             .addParam("ctype", cType);
    }

    /**
     * For a signed-in user: titleid, resourceid and address are sent empty, and the user is
     * identified instead by lgname, ename, level and userid.
     */
    public PostRequest addCommentWithUser(String content,String userName,String ctype,String appEname,String level, String userId) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return RequestFactory.newParamRequest("interfaces/commentadd.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", date.getTime() + "")
                             .addParam("tokenuuid", CryptoUtils.encrypt((date.getTime() + "YOUR_TOKEN_SALT" + deviceId)))
                             .addParam("titleid", "")
                             .addParam("resourceid", "")
                             .addParam("context", content)
                             .addParam("address", "")
                             .addParam("lgname", userName)
                             .addParam("ctype", ctype)
                             .addParam("ename", appEname)
                             .addParam("level", level)
                             .addParam("userid", userId);
    }
}
