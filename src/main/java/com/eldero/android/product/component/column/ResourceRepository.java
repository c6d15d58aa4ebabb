/*
 * Builds the GET requests for channel columns, columns and column pages, and reads a channel's
 * stored column resources as an Observable. Every request carries the same identifying parameters:
 * the device id, the current time in milliseconds, and a token encrypted from that time, a fixed
 * string and the device id.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;
import java.util.List;

public class ResourceRepository {

    public GetRequest fetchChannelCates() {
        // One Date serves both uniquecode and the token input, so the two carry the same
        // millisecond value.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // Carries no channel id; the presenter adds channelid and flag before sending.
        return RequestFactory.newUrlRequest("interfaces/chancates.do")
                .addParam("siteid", "1").addParam("version","1.1.2").addParam("clienttype","3")
                .addParam("uuid",uuid).addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime()+"318qwe"+uuid));
    }

    public GetRequest fetchCates(String cid,String flag) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // Adds the column id, the caller's flag and a fixed type of "1" to the shared parameters.
        return RequestFactory.newUrlRequest("interfaces/cates.do")
                .addParam("siteid", "1").addParam("version","1.1.2").addParam("clienttype","3")
                .addParam("uuid",uuid).addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid",CryptoUtils.encrypt(date.getTime()+"318qwe"+uuid))
                .addParam("cateid",cid).addParam("flag",flag).addParam("type","1");
    }

    public GetRequest fetchColPage(String iid) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // Adds only the iid parameter to the shared set.
        return RequestFactory.newUrlRequest("interfaces/getColPage.do")
                .addParam("siteid", "1").addParam("version", "1.1.2").addParam("clienttype", "3")
                .addParam("uuid", uuid).addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "318qwe" + uuid))
                .addParam("iid", iid);
    }
/**
     * 返回数据库中的栏目数据
     * @param channelId 频道id
     * @param isShow 是否显示
     */

    public Observable<List<ResourceBean>> queryResources(String channelId, String isShow) {
        // The database read runs when the Observable is subscribed, not when this method is
        // called; create routes any exception thrown by queryDatabase to onError.
        return Observable.<List<ResourceBean>>create(emitter ->
                queryDatabase(isShow,channelId,emitter)
        ).compose(RxSchedulers.getTransformer());
    }


    private static void queryDatabase(String isShow, String channelId, ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
        // An empty isShow returns every row of the channel; otherwise, only rows whose IsShow
        // equals isShow are returned. Both queries sort by Orderid in ascending order.
        List<ResourceBean> list = StringUtils.isEmpty(isShow) ? DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list() : DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId), ResourceBeanDao.Properties.IsShow.eq(isShow)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
        // Emits exactly one list, which may be empty, and then completes.
        emitter.onNext(list);
        emitter.onComplete();
    }
}
