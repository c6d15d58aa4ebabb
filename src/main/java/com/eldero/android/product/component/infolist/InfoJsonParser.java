/*
 * Turns a list-response JSON string into InfoGroup objects, one per element of the "resource"
 * array, each holding InfoBeans built from its "resourcetitle" array. A non-null "modecode" makes
 * the parser return a single group carrying only the message. Any exception ends parsing and
 * returns the groups completed so far.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息JSON解析类
 */
public class InfoJsonParser {

    /**
     * Never returns null. Empty or invalid JSON yields an empty list, which both presenter
     * callbacks treat as an error.
     */
    public List<InfoGroup> parseGroups(String json) {
        List<InfoGroup> groups = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            // isNull is true for a missing key and for JSON null, so only a present, non-null
            // modecode takes this branch. The returned group's infoList stays null.
            if (!object.isNull("modecode")) { //是否包含错误码
                InfoGroup group = new InfoGroup();
                group.setMessage(object.optString("message", ""));
                groups.add(group);
                return groups;
            }
            JSONArray resourceArray = object.optJSONArray("resource");
            // A missing or non-array "resource" gives null, so the loop runs zero times and an
            // empty list is returned.
            for (int i = 0; resourceArray != null && i < resourceArray.length(); i++) {
                InfoGroup group = new InfoGroup();
                List<InfoBean> infos = new ArrayList<>();
                // Re-parses each element from its string form. A non-object element throws here,
                // which drops this group and every later one.
                JSONObject resourceObject = new JSONObject(resourceArray.get(i).toString());
                String resourceId = resourceObject.optString("resourceid", "");
                String resName = resourceObject.optString("resname", "");
                String createTime = resourceObject.optString("createtime", "");
                //获取flag
                group.setFlag(object.optString("flag", ""));
                //文章信息数组
                JSONArray titleArray = resourceObject.optJSONArray("resourcetitle");
                // A group is added only after its inner loop finishes, so an exception inside it
                // loses the whole group.
                group.setInfoNum(resourceObject.optString("infonum", ""));
                for (int k = 0; titleArray != null && k < titleArray.length(); k++) {
                    InfoBean info = new InfoBean();
                    JSONObject titleObject = new JSONObject(titleArray.get(k).toString());
                    // Every parsed item is given type "c".
                    info.setType("c");
                    info.setResourceId(resourceId);
                    info.setResName(resName);
                    info.setTitleId(titleObject.optString("titleid", ""));
                    info.setTitleText(titleObject.optString("titletext", ""));
                    // replaceAll takes a regex. A single space matches literal spaces only, so "a
                    // b c" becomes "abc", while tabs and other whitespace stay.
                    info.setTitleSubText(titleObject.optString("titlesubtext", "").replaceAll(" ", ""));
                    info.setTime(titleObject.optString("time", ""));
                    info.setSource(titleObject.optString("source", ""));
                    info.setOrderId(titleObject.optInt("orderid", 0));
                    // Rewrites every "_source" substring. For example, "x_source.jpg" becomes
                    // "x_middle.jpg".
                    info.setImageUrl(titleObject.optString("imageurl", "").replaceAll("_source", "_middle"));
                    info.setUrl(titleObject.optString("url", ""));
                    info.setTopId(titleObject.optInt("topid", 0));
                    info.setPoiLocation(titleObject.optString("poilocation", ""));
                    info.setPoiType(titleObject.optString("poitype", ""));
                    info.setAddress(titleObject.optString("address", ""));
                    info.setInfoType(titleObject.optString("infotype", ""));
                    info.setListType(titleObject.optString("listtype", ""));
                    info.setZtId(titleObject.optString("ztid", ""));
                    info.setZName(titleObject.optString("zname", ""));
                    info.setCommentCount(titleObject.optInt("commentcount", 0));
                    // Defaults to 1 when the key is missing, unlike the other int fields, which
                    // default to 0.
                    info.setIsComment(titleObject.optInt("iscomment", 1));
                    info.setAudioTime(titleObject.optString("audiotime", ""));
                    info.setAudioUrl(titleObject.optString("audiourl", ""));
                    info.setTagName(titleObject.optString("tagname", ""));
                    info.setTagColor(titleObject.optString("tagcolor", ""));
                    infos.add(info);
                }
                group.setInfoList(infos);
                groups.add(group);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }


}
