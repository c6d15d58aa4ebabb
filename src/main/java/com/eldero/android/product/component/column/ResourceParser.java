/*
 * Turns the JSON text of a channel or column response into a ResourceResult that holds the
 * response flag and one ResourceBean for each entry of the resource array. The caller's id goes
 * into either the channel id or the column id of every bean. For channels, only the first
 * AppConfig.pageSize entries are marked as shown.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceParser {
    /**
     *解析栏目数据
     * @param result 从网络请求到的结果
     * @param id 频道id/栏目id
     * @param isChannel true是频道 false是栏目
     * @return 解析栏目数据的结果对象
     */
    public ResourceResult parseResources(String result, String id, boolean isChannel){
        // There are three outcomes. Null, empty or "{}" input returns null. When the resource key
        // is missing or is not an array, the result holds only the flag. On any parse error, the
        // result is a fresh empty one whose flag and resources are both null.
        ResourceResult resourceResult = new ResourceResult();
        if (result != null && !"".equals(result)&&!"{}".equals(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                resourceResult.setFlag(obj.optString("flag",""));
                JSONArray array = obj.optJSONArray("resource");
                List<ResourceBean> list = new ArrayList<>();
                if(array == null){
                    return resourceResult;
                }
                // A non-object element makes optJSONObject return null, so the next call throws
                // and the whole parse falls into the catch, which discards the beans built so far.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject resobj = array.optJSONObject(i);
                    ResourceBean resourceBean = new ResourceBean();
                    resourceBean.setResourceId(resobj.optString("resourceid",""));
                    resourceBean.setInventtype(resobj.optString("inventtype",""));
                    resourceBean.setResourceName(resobj.optString("resourcename",""));
                    resourceBean.setCommonType(resobj.optString("commontype", ""));
                    resourceBean.setHudongType(resobj.optString("hudongtype", ""));
                    resourceBean.setParid(resobj.optString("parid", ""));
                    // Only one of channelid or cateid is set; the other keeps its empty default.
                    if (isChannel) {
                        resourceBean.setChannelid(id);
                    }
                    else {
                        resourceBean.setCateid(id);
                    }
                    resourceBean.setHudongUrl(resobj.optString("hudongurl", ""));
                    resourceBean.setLightapptype(resobj.optString("lightapptype", ""));
                    resourceBean.setLightappurl(resobj.optString("lightappurl", ""));
                    resourceBean.setResourceType(resobj.optString("resourcetype", ""));
                    resourceBean.setCateimgUrl(resobj.optString("cateimgurl", ""));
                    resourceBean.setIslogin(resobj.optString("islogin", ""));
                    resourceBean.setBannerid(resobj.optString("bannerid", ""));
                    resourceBean.setOrderid(resobj.optInt("orderid", 0));
                    resourceBean.setWeibotype(resobj.optString("weibotype", ""));
                    // An absent iscomment becomes 1, and an absent issearch becomes 0.
                    resourceBean.setIscomment(resobj.optInt("iscomment", 1));
                    resourceBean.setIssearch(resobj.optInt("issearch", 0));
                    resourceBean.setTime(resobj.optString("time",""));
                    resourceBean.setSpec(resobj.optString("spec",""));
                    // showtype and isshowtopview fall back to "0", not to the empty field
                    // defaults.
                    resourceBean.setIsshowtopview(resobj.optString("isshowtopview",  "0"));
                    resourceBean.setShowtype(resobj.optString("showtype",  "0"));
                    // Example with a pageSize of 3: for a channel, indices 0, 1 and 2 get "1" and
                    // every later index gets "0"; column entries get "0" at every index.
                    if(isChannel && i < AppConfig.pageSize){
                        //频道的前 pageSize 个栏目设为展示
                        resourceBean.setIsShow("1");
                    }else{
                        resourceBean.setIsShow("0");
                    }
                    list.add(resourceBean);
                }
                resourceResult.setResources(list);
            } catch (Exception e1) {
                e1.printStackTrace();
                resourceResult = new ResourceResult();
            }
            return resourceResult;
        }
        return null;
    }
}
