/*
 * Provides item data from two places: a cached-row query against the database wrapped in an
 * Observable, and a configured GET request for the item list endpoint. Each request reads the flag
 * last stored for its resource id and sends it as the "flag" parameter. This is how the server's
 * flag from one response returns with the next request.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.List;

/**
 * 信息数据仓库类,统一从这里获取各种方式的信息数据
 */
public class InfoRepository {

    /**
     * Nothing runs until the Observable is subscribed. Threading is whatever
     * RxSchedulers.getTransformer applies.
     */
    public Observable<List<InfoBean>> getCachedInfos(final String resourceId,
                                                          final int top) {

        return Observable.create((ObservableOnSubscribe<List<InfoBean>>) emitter ->
                queryCachedInfos(resourceId, top, emitter)).compose(RxSchedulers.getTransformer());
    }

    /**
     * Emits one list: rows with the given resource id and Mark "c", sorted by TopId descending
     * then OrderId ascending, and capped at top rows. It then completes. A query exception
     * propagates to the subscriber's error handler.
     */
    private static void queryCachedInfos(String resourceId, int top, ObservableEmitter<List<InfoBean>> emitter) throws Exception {
        emitter.onNext(DaoManager.getInstance().getInfoDao()
                .queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.eq(resourceId), InfoBeanDao.Properties.Mark.eq("c"))
                .orderDesc(InfoBeanDao.Properties.TopId)
                .orderAsc(InfoBeanDao.Properties.OrderId)
                .limit(top)
                .build()
                .list());
        emitter.onComplete();
    }

    public GetRequest buildListRequest(String resourceId, String topId, String orderId, String time, String type, String page) {
        // One Date instance is reused, so uniquecode and the value passed to CryptoUtils.encrypt
        // share the same millisecond timestamp.
        Date now = new Date();
        String deviceId = AppConfig.getDeviceId();
        // Falls back to "-1" when no flag has been stored for this resource id yet.
        String flag = PreferenceUtils.getInstance().getString("infolist_" + resourceId, "-1");
        // topId, orderId and time go through as given. The refresh flow passes empty strings for
        // all three.
        return RequestFactory.newUrlRequest("interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", now.getTime() + "")
                .addParam("tokenuuid", CryptoUtils.encrypt(now.getTime() + "" + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag);
    }

}
