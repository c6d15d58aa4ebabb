/*
 * Turns the push-list response text into groups of InfoBean items, one group per entry of the
 * resource array. A response with a non-null modecode yields a single group carrying only the
 * server message and an empty item list. Every item is tagged "m" and given its group's resource
 * id and name, and missing keys fall back to empty strings or fixed numbers. Any parse failure is
 * printed and the groups built so far are returned, so the result is never null.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageParser {
    /**
     * 解析推送数据
     */
    public List<InfoGroup> parseMessages(String result) {
        List<InfoGroup> groups = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            // isNull is true both for an absent key and for a JSON null, so either case sends
            // parsing on to the resource array.
            if (!object.isNull("modecode")) {
                // 带有modecode时只保存提示信息
                InfoGroup group = new InfoGroup();
                group.setMessage(object.optString("message", ""));
                group.setInfoList(new ArrayList<>());
                groups.add(group);
                return groups;
            }
            // optJSONArray gives null when resource is missing; the length call then throws into
            // the catch below, leaving an empty result.
            JSONArray array = object.optJSONArray("resource");
            for (int i = 0; i < array.length(); i++) {
                InfoGroup group = new InfoGroup();
                List<InfoBean> beanList = new ArrayList<>();
                JSONObject obj = new JSONObject(array.get(i).toString());

                String resourceId = obj.optString("resourceid", "");
                String resName = obj.optString("resname", "");

                // The flag is read from the top-level object, not the group, so every group gets
                // the same value.
                group.setFlag(object.optString("flag", ""));
                group.setInfoNum(obj.optString("infonum", ""));

                JSONArray data = obj.optJSONArray("resourcetitle");
                for (int j = 0; j < data.length(); j++) {
                    InfoBean bean = new InfoBean();
                    JSONObject resourceObj = new JSONObject(data.get(j).toString());

                    // 推送标记
                    bean.setType("m");
                    // 资源id
                    bean.setResourceId(resourceId);
                    // 频道名
                    bean.setResName(resName);

                    bean.setTitleId(resourceObj.optString("titleid", ""));
                    bean.setTitleText(resourceObj.optString("titletext", ""));
                    // Strips every space from the subtitle, e.g. "a b c" becomes "abc".
                    bean.setTitleSubText(resourceObj.optString("titlesubtext", "").replaceAll(" ", ""));
                    bean.setTime(resourceObj.optString("time", ""));
                    // The item's sendtime goes into the cover image field, and MessageActivity
                    // reads it back from there as the paging key.
                    bean.setCoverImage(resourceObj.optString("sendtime", ""));
                    bean.setSource(resourceObj.optString("source", ""));
                    bean.setOrderId(resourceObj.optInt("orderid", 0));
                    // Swaps "_source" for "_middle" in the image link, e.g. x_source.jpg becomes
                    // x_middle.jpg.
                    bean.setImageUrl(resourceObj.optString("imageurl", "").replaceAll("_source", "_middle"));
                    bean.setUrl(resourceObj.optString("url", ""));
                    bean.setTopId(resourceObj.optInt("topid", 0));
                    // 地图定位
                    bean.setPoiLocation(resourceObj.optString("poilocation", ""));
                    bean.setPoiType(resourceObj.optString("poitype", ""));
                    bean.setAddress(resourceObj.optString("address", ""));
                    bean.setInfoType(resourceObj.optString("infotype", ""));
                    // 列表类型
                    bean.setListType(resourceObj.optString("listtype", ""));
                    // 专题id
                    bean.setZtId(resourceObj.optString("ztid", ""));
                    bean.setZName(resourceObj.optString("zname", ""));
                    // 评论
                    bean.setCommentCount(resourceObj.optInt("commentcount", 0));
                    // Comments default to allowed (1) when absent, unlike the count, which
                    // defaults to 0.
                    bean.setIsComment(resourceObj.optInt("iscomment", 1));
                    // 音频/视频
                    bean.setAudioTime(resourceObj.optString("audiotime", ""));
                    bean.setAudioUrl(resourceObj.optString("audiourl", ""));
                    // 标签
                    bean.setTagName(resourceObj.optString("tagname", ""));
                    bean.setTagColor(resourceObj.optString("tagcolor", ""));
                    beanList.add(bean);
                }
                group.setInfoList(beanList);
                groups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }
}
