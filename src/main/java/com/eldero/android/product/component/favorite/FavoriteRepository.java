/*
 * Keeps the user's local favourites in the InfoBean table through DaoManager, and builds the
 * server requests for the collect feature. Local reads and writes are wrapped in RxJava
 * Observables composed with RxSchedulers' transformer, which decides the scheduling. isFavorite is
 * the exception: it queries directly and returns at once. Local favourite rows are found by the
 * Mark value "f", and saveFavorite stores a copy of the given bean, not the bean itself. The
 * request builders return unsent GetRequest objects carrying the same device id and
 * timestamp-token fields as the comment requests.
 */
package com.eldero.android.product.component.favorite;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FavoriteRepository {

    public Observable<List<InfoBean>> getFavoriteList() {
        // The query runs only when the Observable is subscribed; it emits one list, which may be
        // empty, then completes.
        return Observable.create(FavoriteRepository::queryFavorites)
                .compose(RxSchedulers.getTransformer());
    }

    private static void queryFavorites(ObservableEmitter<List<InfoBean>> e) throws Exception {
        // Selects every InfoBean row whose Mark is "f"; no ordering is set on the query.
        List<InfoBean> list = DaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("f")).build().list();
        e.onNext(list);
        e.onComplete();
    }

    @SuppressLint("CheckResult")
    public void saveFavorite(InfoBean bean) {
        // Copying leaves the caller's bean untouched while subtitle and type are set for storage.
        // The subtitle holds the save time in milliseconds, for example "1000" when
        // currentTimeMillis() returns 1000.
        InfoBean favoriteBean = copyBean(bean);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        favoriteBean.setSubtitle(timeStamp);
        favoriteBean.setType("f");
        // Subscribing here starts the insert at once, and the caller gets no handle to it, which
        // is why the CheckResult lint warning is suppressed.
        Observable.create(e -> insertFavorite(favoriteBean, e))
                .compose(RxSchedulers.getTransformer())
                .subscribe();
    }

    private static void insertFavorite(InfoBean favoriteBean, ObservableEmitter<Object> e) throws Exception {
        DaoManager.getInstance().getInfoDao().insert(favoriteBean);
    }

    public void deleteFavorite(String infoId) {
        Observable.create(e -> removeFavorite(infoId, e))
                .compose(RxSchedulers.getTransformer())
                .subscribe();
    }

    private static void removeFavorite(String infoId, ObservableEmitter<Object> e) throws Exception {
        // Deletes only rows that match both the info id and Mark "f", so other rows with the same
        // info id stay. Deleting without detaching leaves already loaded entities in the DAO's
        // identity scope.
        DaoManager.getInstance().getInfoDao().queryBuilder()
                .where(InfoBeanDao.Properties.InfoId.eq(infoId), InfoBeanDao.Properties.Mark.eq("f")).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean isFavorite(String infoId) {
        // Runs the query on the caller's thread and reports true when a row with this info id and
        // Mark "f" exists.
        InfoBean bean = DaoManager.getInstance().getInfoDao().queryBuilder()
                .where(InfoBeanDao.Properties.InfoId.eq(infoId), InfoBeanDao.Properties.Mark.eq("f")).build().unique();
        return bean != null;
    }

    public GetRequest getCollectRequest(String userId, String username, String collectId, String lightAppName,String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        // siteId is sent as well as siteid, both "1"; the two keys differ only in case.
        return RequestFactory.newUrlRequest("interfaces/collect.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", date.getTime() + "")
                             .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                             .addParam("siteId","1")
                             .addParam("userId", userId)
                             .addParam("userName", username)
                             .addParam("type", type)
                             .addParam("collectId", collectId)
                             .addParam("infoName", lightAppName);
    }

    public GetRequest getCancelCollectRequest(String userId, String collectId,String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return RequestFactory.newUrlRequest("interfaces/cancelCollect.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", date.getTime() + "")
                             .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                             .addParam("siteId", "1")
                             .addParam("userId", userId)
                             .addParam("collectId", collectId)
                             .addParam("type", type);
    }

    /**
     * Carries the same fixed fields as the collect request, filtered only by user id and type.
     */
    public GetRequest getInquireCollectRequest(String userId,String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return RequestFactory.newUrlRequest("interfaces/inquireCollect.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", date.getTime() + "")
                             .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                             .addParam("siteId", "1")
                             .addParam("userId", userId)
                             .addParam("type", type);
    }

    /**
     * The app id is sent under collectId, the same key that the collect and cancel requests use.
     */
    public GetRequest getRealCollectRequest(String userId, String appId,String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return RequestFactory.newUrlRequest("interfaces/realCollect.do")
                             .addParam("siteid", "1")
                             .addParam("version", "1.1.2")
                             .addParam("clienttype", "3")
                             .addParam("uuid", deviceId)
                             .addParam("uniquecode", date.getTime() + "")
                             .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                             .addParam("siteId", "1")
                             .addParam("userId", userId)
                             .addParam("collectId", appId)
                             .addParam("type", type);
    }

    private InfoBean copyBean(InfoBean news) {
        // Fields not listed here, including subtitle and type, keep the new bean's defaults;
        // saveFavorite then sets those two.
        InfoBean infoBean = new InfoBean();
        infoBean.setResourceId(news.getResourceId());
        infoBean.setResName(news.getResName());
        infoBean.setTitleId(news.getTitleId());
        infoBean.setTitleText(news.getTitleText());
        infoBean.setTitleSubText(news.getTitleSubText());
        infoBean.setTime(news.getTime());
        infoBean.setSource(news.getSource());
        infoBean.setOrderId(news.getOrderId());
        infoBean.setImageUrl(news.getImageUrl());
        infoBean.setUrl(news.getUrl());
        infoBean.setTopId(news.getTopId());
        infoBean.setPoiLocation(news.getPoiLocation());
        infoBean.setPoiType(news.getPoiType());
        infoBean.setAddress(news.getAddress());
        infoBean.setInfoType(news.getInfoType());
        infoBean.setListType(news.getListType());
        infoBean.setZtId(news.getZtId());
        infoBean.setZName(news.getZName());
        infoBean.setCommentCount(news.getCommentCount());
        infoBean.setIsComment(news.getIsComment());
        infoBean.setAudioTime(news.getAudioTime());
        infoBean.setAudioUrl(news.getAudioUrl());
        infoBean.setTagName(news.getTagName());
        infoBean.setTagColor(news.getTagColor());
        return infoBean;
    }

    public AppRecord parseLightApp(JSONObject news) {
        // Every value is read with optString, so a missing key gives an empty string rather than
        // an error; the zone id is fixed to "f".
        AppRecord record = new AppRecord();
        record.setZoneId("f");
        record.setTitle(news.optString("appid"));
        record.setTime(news.optString("appname"));
        record.setSource(news.optString("url"));
        record.setUrl(news.optString("iconpath"));
        record.setTagName(news.optString("lightapptype"));
        record.setListType(news.optString("hudongtype"));
        record.setType(news.optString("isshowtopview"));
        record.setImageUrl(news.optString("isopen"));
        record.setInfoType(news.optString("commentLevel"));
        record.setAudioUrl(news.optString("serviceDepartment"));
        record.setSendTime(news.optString("appLevel"));
        return record;
    }

    public GetRequest getCollectListRequest(String userId, String userType,String bizType,String pageIndex){
        // Unlike the other builders, this one uses a full address and sends none of the device id,
        // timestamp or token fields. pageSize is fixed at 10, so pageIndex picks which window of
        // ten entries comes back.
        return RequestFactory.newUrlRequest("https://gov-service.example/portal/interface/collection/collection_my_list.do")
                .addParam("userid",userId)
                .addParam("usertype",userType)
                .addParam("biztype",bizType)
                .addParam("pageNo",pageIndex)
                .addParam("pageSize","10");
    }
}
