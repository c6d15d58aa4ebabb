/*
 * Fetches the column page of a flagship sub-home for one channel, turns the JSON reply into column
 * beans that each carry their info items and apps, and hands them to the home-page view. The
 * request is tied to the activity lifecycle through DESTROY, and each callback checks getView()
 * before using it. Three private parsers map JSON objects to ResourceBean, InfoBean and AppRecord,
 * filling absent keys with empty strings or fixed numeric defaults. Info items and apps are
 * stamped with their column's resource id.
 */
package com.eldero.android.product.shaanxi.flagship.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.ResourceRepository;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.shaanxi.flagship.contract.HomePageContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlagshipHomePresenter extends BasePresenter<HomePageContract.HomePageView, ActivityEvent> {

    private ResourceRepository columnModel = new ResourceRepository();

    /**
     * 获取旗舰店子首页的栏目
     */
    public void loadColumns(final String channelId) {
        columnModel.fetchColPage(channelId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // If the reply is not a JSON object, this constructor throws
                            // JSONException, which is only printed, so the view is neither filled
                            // nor emptied. A missing or empty "cols" array shows the empty view
                            // instead.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray colArray = jsonObject.optJSONArray("cols");
                            if (colArray != null && colArray.length() > 0) {
                                List<ResourceBean> cols = new ArrayList<>();
                                ResourceBean resourceBean;
                                for (int i = 0; i < colArray.length(); i++) {
                                    JSONObject colObj = colArray.optJSONObject(i);
                                    // The column is parsed before its infos and apps because their
                                    // beans take the column's resource id.
                                    resourceBean = parseResource(colObj, channelId);
                                    JSONArray infoArray = colObj.optJSONArray("infos");
                                    JSONArray appArray = colObj.optJSONArray("apps");
                                    List<InfoBean> infos = new ArrayList<>();
                                    List<AppRecord> apps = new ArrayList<>();
                                    // Missing or empty infos and apps arrays still leave the
                                    // column with empty lists, never null.
                                    if (infoArray != null && infoArray.length() > 0) {
                                        for (int j = 0; j < infoArray.length(); j++) {
                                            JSONObject infoObj = infoArray.optJSONObject(j);
                                            infos.add(parseInfo(infoObj, resourceBean.getResourceId()));
                                        }
                                    }
                                    resourceBean.setInfos(infos);
                                    if (appArray != null && appArray.length() > 0) {
                                        for (int j = 0; j < appArray.length(); j++) {
                                            JSONObject appObj = appArray.optJSONObject(j);
                                            apps.add(parseApp(appObj, resourceBean.getResourceId()));
                                        }
                                    }
                                    resourceBean.setApps(apps);
                                    cols.add(resourceBean);
                                }
                                if (getView() != null) {
                                    getView().showHomePage(cols);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request both empties the view and passes the server message to
                    // toastMessage.
                    @Override
                    public void onError(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(msg);
                        }
                    }
                });
    }

    /**
     * Copies column fields by lower-case JSON key. Missing strings become empty, orderid and
     * issearch default to 0, and iscomment defaults to 1.
     */
    private ResourceBean parseResource(JSONObject object, String channelId) {
        ResourceBean bean = new ResourceBean();
        bean.setChannelid(channelId);
        bean.setResourceId(object.optString("resourceid", ""));
        bean.setParid(object.optString("parid", ""));
        bean.setResourceName(object.optString("resourcename", ""));
        bean.setInventtype(object.optString("inventtype", ""));
        bean.setCommonType(object.optString("commontype", ""));
        bean.setHudongType(object.optString("hudongtype", ""));
        bean.setHudongUrl(object.optString("hudongurl", ""));
        bean.setLightapptype(object.optString("lightapptype", ""));
        bean.setLightappurl(object.optString("lightappurl", ""));
        bean.setResourceType(object.optString("resourcetype", ""));
        bean.setCateimgUrl(object.optString("cateimgurl", ""));
        bean.setIslogin(object.optString("islogin", ""));
        bean.setBannerid(object.optString("bannerid", ""));
        bean.setOrderid(object.optInt("orderid", 0));
        bean.setIscomment(object.optInt("iscomment", 1));
        bean.setIssearch(object.optInt("issearch", 0));
        bean.setTime(object.optString("time", ""));
        bean.setApplayout(object.optString("applayout", ""));
        return bean;
    }

    /**
     * Each JSON key feeds a fixed AppRecord setter whose name differs from the key: for example,
     * appname goes into time, url into source and iconpath into url. No defaults are given, so a
     * missing key yields an empty string. The zone id is always "c", and the subtitle holds the
     * owning column's resource id.
     */
    private AppRecord parseApp(JSONObject object, String resourceId) {
        AppRecord bean = new AppRecord();
        bean.setSubtitle(resourceId);
        bean.setZoneId("c");
        bean.setTitle(object.optString("appid"));
        bean.setTime(object.optString("appname"));
        bean.setSource(object.optString("url"));
        bean.setUrl(object.optString("iconpath"));
        bean.setTagName(object.optString("lightapptype"));
        bean.setListType(object.optString("hudongtype"));
        bean.setType(object.optString("isshowtopview"));
        bean.setImageUrl(object.optString("isopen"));
        bean.setInfoType(object.optString("recommendLevel"));
        bean.setAudioUrl(object.optString("serviceDepartment"));
        bean.setPoiType(object.optString("isNew"));
        bean.setPoiLocation(object.optString("isHot"));
        bean.setSendTime(object.optString("appLevel"));
        return bean;
    }

    /**
     * Each info item gets type "c" and its column's resource id. Missing numbers default to 0,
     * except iscomment, which defaults to 1.
     */
    private InfoBean parseInfo(JSONObject object, String resourceId) {
        InfoBean bean = new InfoBean();
        bean.setType("c");
        bean.setResourceId(resourceId);
        bean.setTitleId(object.optString("titleid", ""));
        bean.setTitleText(object.optString("titletext", ""));
        bean.setTitleSubText(object.optString("titlesubtext", ""));
        bean.setTime(object.optString("time", ""));
        bean.setSource(object.optString("source", ""));
        bean.setOrderId(object.optInt("orderid", 0));
        // replaceAll takes a regex, but "_source" has no special characters, so it acts as a plain
        // replace of every occurrence. For example, pic_source.jpg becomes pic_middle.jpg.
        bean.setImageUrl(object.optString("imageurl", "").replaceAll("_source", "_middle"));
        bean.setUrl(object.optString("url", ""));
        bean.setTopId(object.optInt("topid", 0));
        bean.setPoiLocation(object.optString("poilocation", ""));
        bean.setPoiType(object.optString("poitype", ""));
        bean.setAddress(object.optString("address", ""));
        bean.setInfoType(object.optString("infotype", ""));
        bean.setListType(object.optString("listtype", ""));
        bean.setZtId(object.optString("ztid", ""));
        bean.setZName(object.optString("zname", ""));
        bean.setCommentCount(object.optInt("commentcount", 0));
        bean.setIsComment(object.optInt("iscomment", 1));
        bean.setAudioTime(object.optString("audiotime", ""));
        bean.setAudioUrl(object.optString("audiourl", ""));
        bean.setTagName(object.optString("tagname", ""));
        bean.setTagColor(object.optString("tagcolor", ""));
        return bean;
    }
}
