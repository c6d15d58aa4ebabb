/*
 * Supplies home-screen data in two ways. loadResources reads a channel's cached resources from the
 * database, attaching cached infos or apps according to each resource's type. buildPageRequest
 * assembles the GET request for the channel's page, which HomePresenter runs and parses.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;
import java.util.List;

public class HomeRepository{

    /**
     * The database query runs only when subscribed, emits the whole list once and then completes.
     * A channel with no cached rows emits an empty list. Scheduling after observeOn is left to
     * RxSchedulers.getTransformer.
     */
    public Observable<List<ResourceBean>> loadResources(String channelid) {
        return Observable
                .<List<ResourceBean>>create(emitter -> queryResourcesFromDb(channelid, emitter))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.getTransformer());
    }

    private static void queryResourcesFromDb(String channelid, ObservableEmitter emitter) throws Exception {
        List<ResourceBean> resources = DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
        for(ResourceBean mResource : resources) {
            // Resources of type "2" get their cached infos, sorted by topId descending and then
            // orderId ascending. Type "3" gets apps, with no explicit sort. Any other type gets
            // neither.
            if("2".equals(mResource.getResourceType())){
                List<InfoBean> infos = DaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(mResource.getResourceId()), InfoBeanDao.Properties.Mark.eq("c")).orderDesc(InfoBeanDao.Properties.TopId)
                        .orderAsc(InfoBeanDao.Properties.OrderId).build().list();
                mResource.setInfos(infos);
            }else if("3".equals(mResource.getResourceType())){
                List<AppRecord> apps = DaoManager.getInstance().getLightAppDao().queryBuilder().where(LightAppBeanDao.Properties.ResourceId.eq(mResource.getResourceId())
                        ,LightAppBeanDao.Properties.CacheType.eq("c")).build().list();
                mResource.setApps(apps);
            }
        }
        emitter.onNext(resources);
        emitter.onComplete();
    }


    public GetRequest buildPageRequest(String mChannelid) {
        // One Date feeds both uniquecode and tokenuuid, so the token is built from the same
        // millisecond value as the uniquecode sent with it.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return RequestFactory
                .newUrlRequest("interfaces/getcomppage.do")
                .addParam("siteid", "1") //当前站点
                .addParam("version", "1.1.2") //版本号
                .addParam("clienttype", "3") //客户端类型
                .addParam("uuid",uuid)//设备id
                .addParam("uniquecode",""+date.getTime())//唯一标示
                .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "TOKEN_SALT"+uuid))
                .addParam("channelid", mChannelid);
    }

}
