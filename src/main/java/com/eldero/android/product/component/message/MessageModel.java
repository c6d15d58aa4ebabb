/*
 * Supplies the message data: an Observable that reads cached push messages from the local
 * database, and a builder for the network request that lists pushes. The query runs inside
 * Observable.create on the schedulers from RxSchedulers.getTransformer, while the builder only
 * prepares parameters and leaves running the request to the presenter.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class MessageModel {

    /**
     * 查询本地推送
     * @return
     */
    public Observable<List<InfoBean>> getLocalMessages() {
        return Observable.create(MessageModel::queryLocalMessages)
                .compose(RxSchedulers.getTransformer());
    }

    private static void queryLocalMessages(ObservableEmitter<List<InfoBean>> emitter) throws Exception {
        QueryBuilder<InfoBean> builder = DaoManager.getInstance().getInfoDao().queryBuilder();
        // 只查询推送
        builder.where(InfoBeanDao.Properties.Mark.eq("m"));
        // 根据推送的资源发布时间排序
        builder.orderDesc(InfoBeanDao.Properties.SendTime);
        // list() loads all matching rows at once; with none it gives an empty list, which is
        // emitted like any other.
        List<InfoBean> beans = builder.build().list();

        emitter.onNext(beans);
        emitter.onComplete();
    }


    /**
     * 构造推送的网络请求对象
     * @param sendtime 推送时间
     * @param flag 请求标识 1：刷新 2：加载更多
     * @return
     */
    public GetRequest buildMessageRequest(String sendtime, String flag) {
        String site = "1";
        String infoversion = "1.1.2";
        String clientType = "3";
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // The current time in milliseconds, as text, serves as a per-request code and is also fed
        // into the token below.
        String uniquecode = date.getTime() +"";
        // The token encrypts the time code, a fixed string and the device id joined in that order;
        // the time code and device id also go out as their own parameters.
        String tokenUuid = CryptoUtils.encrypt(uniquecode + "YOUR_TOKEN_SALT" + uuid);
        String page = String.valueOf(AppConfig.pageSize);
        // Sends back the flag the presenter saved from the previous response, or "-1" when none
        // has been stored yet.
        String prefsFlag = PreferenceUtils.getInstance().getString("message", "-1");

        return  RequestFactory.newUrlRequest("https://gov-service.example/jmportal/interfaces/pushinfolist.do")
                .addParam("siteid", site)
                .addParam("version", infoversion)
                .addParam("clienttype", clientType)
                .addParam("uuid", uuid)
                .addParam("uniquecode", uniquecode)
                .addParam("tokenuuid", tokenUuid)
                .addParam("sendtime", sendtime)
                .addParam("type", flag)
                .addParam("page", page)
                .addParam("flag", prefsFlag);
    }

}
