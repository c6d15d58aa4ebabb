/*
 * Feeds the home screen from two sources. loadHomeResources reads the resources cached for a
 * channel through HomeRepository and shows them only when some exist. loadCompPage fetches the
 * channel page, parses each resource with its infos and apps, rewrites the local database cache
 * and preference flags, and then shows the result. loadMineApps fetches the user's collected apps
 * for showApps or showNoData. Every request is bound to the fragment's DESTROY event, and every
 * view call is guarded by a null check on getView.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.View2, FragmentEvent> {

    private HomeRepository repository = new HomeRepository();

    /**
     * Results come from the database cache. An empty or null list leaves the view untouched, so
     * the network result from loadCompPage can fill it instead.
     */
    @SuppressLint("CheckResult")
    public void loadHomeResources(String channelid) {
        repository.loadResources(channelid)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resources) {
                        if(resources != null && resources.size() > 0 && getView() != null){
                            getView().showResources(resources);
                        }
                    }

                    // Failures are ignored, and the view keeps whatever it already shows.
                    @Override
                    public void onFailure(ApiException e) {

                    }
                });
    }


    /**
     * Runs the page request from HomeRepository.buildPageRequest. On success it replaces the
     * cached data for this channel and shows it. On error it shows the empty view and the server
     * message.
     */
    public void loadCompPage(String channelid) {
        repository.buildPageRequest(channelid)
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String model) {
                        try {
                            // The key is first reset to -1 and then overwritten with the
                            // response's flag, or with "" when the field is absent. Only a body
                            // that is not valid JSON throws here, and that leaves the key at -1.
                            PreferenceUtils.getInstance().putString("comppage" + channelid,"-1");//每次进来，都将本地存储的flag设置为-1
                            JSONObject jsonObject = new JSONObject(model);
                            String flag =  "";
                            if(jsonObject.has("flag")){
                                flag = jsonObject.optString("flag","");
                            }
                            PreferenceUtils.getInstance().put("comppage" + channelid,flag);

                            List<ResourceBean> resources = new ArrayList<>();
                            //解析resource部分
                            JSONArray resourceArray = jsonObject.optJSONArray("resource");
                            // A missing or empty resource array skips all database writes, so the
                            // existing cache for the channel stays as it was, and the empty view
                            // is shown.
                            if(resourceArray != null && resourceArray.length() > 0){
                                for(int i = 0; i < resourceArray.length(); i++){
                                    JSONObject resourceJson = resourceArray.optJSONObject(i);
                                    ResourceBean resource = parseResource(resourceJson,channelid);

                                    JSONArray infosArray = resourceJson.optJSONArray("infos");
                                    JSONArray appsArray = resourceJson.optJSONArray("apps");

                                    // Cached infos are replaced only for resources whose response
                                    // carries infos. A resource that arrives with none keeps its
                                    // previously cached infos. The delete runs before insertAll so
                                    // that rows marked "c" for this resource are not duplicated.
                                    if(infosArray != null && infosArray.length() > 0){
                                        List<InfoBean> infos = new ArrayList<>();
                                        for(int j = 0; j < infosArray.length(); j++){
                                            InfoBean infoBean = parseInfo(infosArray.optJSONObject(j),resource.getResourceId());
                                            infos.add(infoBean);
                                        }
                                        //先删除
                                        DaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resource
                                                .getResourceId()),InfoBeanDao.Properties.Mark.eq("c")).buildDelete()
                                                .executeDeleteWithoutDetachingEntities();
                                        //再插入
                                        DaoManager.getInstance().getInfoDao().insertAll(infos);
                                        // Written only when this resource's infos were replaced.
                                        PreferenceUtils.getInstance().put("infolist_" + resource.getResourceId(), "-1");//列表缓存已被替换
                                        resource.setInfos(infos);
                                    }

                                    // Apps follow the same delete-then-insert replacement as
                                    // infos, keyed by resource id and cache type "c", and are
                                    // skipped when the response has none.
                                    if(appsArray != null && appsArray.length() > 0){
                                        List<AppRecord> apps = new ArrayList<>();
                                        for(int k = 0; k < appsArray.length(); k++){
                                            AppRecord app = parseApp(appsArray.optJSONObject(k),resource.getResourceId());
                                            apps.add(app);
                                        }
                                        //先删除
                                        DaoManager.getInstance().getLightAppDao().queryBuilder().where(LightAppBeanDao.Properties.ResourceId.eq(resource
                                                .getResourceId()),LightAppBeanDao.Properties.CacheType.eq("c")).buildDelete()
                                                .executeDeleteWithoutDetachingEntities();
                                        //再插入
                                        DaoManager.getInstance().getLightAppDao().insertAll(apps);
                                        resource.setApps(apps);
                                    }

                                    resources.add(resource);
                                }

                                // Resource rows are replaced for the whole channel after the loop,
                                // so resources absent from this response disappear from the cache.
                                // Their infos and apps rows are not deleted here.
                                DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                DaoManager.getInstance().getResourceDao().insertAll(resources);

                                if(getView() != null){
                                    getView().showResources(resources);
                                }

                            }else{
                                // Reached when the response has no resources. Nothing has been
                                // written to the database at this point, but the flag key has
                                // already been updated above.
                                if(getView() != null){
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            // Only the JSONObject constructor can throw here, because the other
                            // reads use opt methods. The view is then left unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if(getView() != null){
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }
                });
    }




    /**
     * 请求用户的应用
     */
    public void loadMineApps(String userId){
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        favoriteRepository
                .getInquireCollectRequest(userId, "1")
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        try {
                            List<AppRecord> mFavoriteApps = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(model);
                            JSONArray resoJSONArray = jsonObject.optJSONArray("resources");
                            if(resoJSONArray != null && resoJSONArray.length() > 0) {
                                for (int i = 0; i < resoJSONArray.length(); i++) {
                                    JSONObject resource = resoJSONArray.optJSONObject(i);
                                    AppRecord mApp= favoriteRepository.parseLightApp(resource);
                                    mFavoriteApps.add(mApp);
                                }
                                if(getView() != null){
                                    getView().showApps(mFavoriteApps);
                                }
                            }else{
                                if(getView() != null){
                                    getView().showNoData();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(getView() != null){
                                getView().showNoData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if(getView() != null){
                            getView().showNoData();
                        }
                    }
                });
    }




    /**
     * Maps one resource object to a ResourceBean tied to the channel. Missing strings become "".
     * Missing orderid and issearch become 0, and a missing iscomment becomes 1, so absent fields
     * never leave nulls.
     */
    private ResourceBean parseResource(JSONObject resourceJson,String channelid){
        ResourceBean mResource = new ResourceBean();
        mResource.setChannelid(channelid);
        mResource.setResourceId(resourceJson.optString("resourceid",""));
        mResource.setParid(resourceJson.optString("parid",""));
        mResource.setResourceName(resourceJson.optString("resourcename",""));
        mResource.setInventtype(resourceJson.optString("inventtype",""));
        mResource.setCommonType(resourceJson.optString("commontype",""));
        mResource.setHudongType(resourceJson.optString("hudongtype",""));
        mResource.setHudongUrl(resourceJson.optString("hudongurl",""));
        mResource.setLightapptype(resourceJson.optString("lightapptype",""));
        mResource.setLightappurl(resourceJson.optString("lightappurl",""));
        mResource.setResourceType(resourceJson.optString("resourcetype",""));
        mResource.setCateimgUrl(resourceJson.optString("cateimgurl",""));
        mResource.setIslogin(resourceJson.optString("islogin",""));
        mResource.setBannerid(resourceJson.optString("bannerid",""));
        int orderId = resourceJson.optInt("orderid",0);
        mResource.setOrderid(orderId);
        int iscomment = resourceJson.optInt("iscomment",1);
        mResource.setIscomment(iscomment);
        int issearch = resourceJson.optInt("issearch",0);
        mResource.setIssearch(issearch);
        mResource.setTime(resourceJson.optString("time",""));
        //根据applayout判断布局显示
        mResource.setApplayout(resourceJson.optString("applayout",""));
        return mResource;
    }

    /**
     * Builds an InfoBean for the resource id passed in as channelid and tags it with type "c".
     * Missing strings default to "", counts and ids to 0, and iscomment to 1.
     */
    private InfoBean parseInfo(JSONObject infoBeanobj,String channelid){
        InfoBean infoBean = new InfoBean();
        infoBean.setType("c");
        infoBean.setResourceId(channelid);

        infoBean.setTitleId(infoBeanobj.optString("titleid",""));
        infoBean.setTitleText(infoBeanobj.optString("titletext",""));
        infoBean.setTitleSubText(infoBeanobj.optString("titlesubtext",""));
        infoBean.setTime(infoBeanobj.optString("time",""));
        infoBean.setSource(infoBeanobj.optString("source",""));
        infoBean.setOrderId(infoBeanobj.optInt("orderid",0));

        String imgurlStr = infoBeanobj.optString("imageurl","");
        // Every "_source" in the URL becomes "_middle". For example, "p/a_source.jpg" becomes
        // "p/a_middle.jpg", and a URL without that text is kept as is.
        String imgurl = imgurlStr.replaceAll("_source","_middle");
        infoBean.setImageUrl(imgurl);

        infoBean.setUrl(infoBeanobj.optString("url",""));

        infoBean.setTopId(infoBeanobj.optInt("topid",0));

        infoBean.setPoiLocation(infoBeanobj.optString("poilocation",""));
        infoBean.setPoiType(infoBeanobj.optString("poitype",""));
        infoBean.setAddress(infoBeanobj.optString("address",""));
        infoBean.setInfoType(infoBeanobj.optString("infotype",""));
        infoBean.setListType(infoBeanobj.optString("listtype",""));

        infoBean.setZtId(infoBeanobj.optString("ztid",""));
        infoBean.setZName(infoBeanobj.optString("zname",""));

        infoBean.setCommentCount(infoBeanobj.optInt("commentcount",0));
        infoBean.setIsComment(infoBeanobj.optInt("iscomment",1));

        infoBean.setAudioTime(infoBeanobj.optString("audiotime",""));
        infoBean.setAudioUrl(infoBeanobj.optString("audiourl",""));

        infoBean.setTagName(infoBeanobj.optString("tagname",""));
        infoBean.setTagColor(infoBeanobj.optString("tagcolor",""));
        return infoBean;
    }

    /**
     * Packs app fields into AppRecord setters with unrelated names: appname goes to time, iconpath
     * to url, recommendLevel to infoType and serviceDepartment to audioUrl, among others. The
     * adapter's holder reads the same setters back. The resource id is stored as subtitle and "c"
     * as zone id. optString without a default yields "" for absent keys.
     */
    private AppRecord parseApp(JSONObject appobj, String channelid){
        AppRecord mApp = new AppRecord();
        mApp.setSubtitle(channelid);
        mApp.setZoneId("c");
        mApp.setTitle(appobj.optString("appid"));
        mApp.setTime(appobj.optString("appname"));
        mApp.setSource(appobj.optString("url"));
        mApp.setUrl(appobj.optString("iconpath"));
        mApp.setTagName(appobj.optString("lightapptype"));
        mApp.setListType(appobj.optString("hudongtype"));
        mApp.setType(appobj.optString("isshowtopview"));
        mApp.setImageUrl(appobj.optString("isopen"));
        mApp.setAddress(appobj.optString("usernum"));
        mApp.setInfoType(appobj.optString("recommendLevel"));
        mApp.setAudioUrl(appobj.optString("serviceDepartment"));
        mApp.setPoiType(appobj.optString("isNew"));
        mApp.setPoiLocation(appobj.optString("isHot"));
        mApp.setSendTime(appobj.optString("appLevel"));
        return mApp;
    }

}
