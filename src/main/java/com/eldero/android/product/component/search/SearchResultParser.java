/*
 * Turns a search response into a flat list of InfoBean items. The response holds resource groups,
 * each with a resource id, a name and a resourcetitle array; every title becomes one InfoBean
 * tagged type "c" and stamped with its group's id and name. An error payload shows its message as
 * a toast and yields an empty list. Any parse error is printed and the items built so far are
 * returned, so the result is never null.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser {

    public ArrayList<InfoBean> parseResults(String response) {
        ArrayList<InfoBean> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            // A response counts as an error only when both modecode and message are present and
            // non-null; with only one of them it is parsed as results.
            if (!object.isNull("modecode") && !object.isNull("message")) {
                ToastUtils.show(object.getString("message"));
                return list;
            }
            if (!object.isNull("resource")) {
                JSONArray jsonArray = object.optJSONArray("resource");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is parsed again from its string form; a group with no
                        // resourcetitle array, or an empty one, adds nothing.
                        JSONObject json = new JSONObject(jsonArray.get(i).toString());
                        String resourceid = json.optString("resourceid", "");
                        String resname = json.optString("resname", "");
                        JSONArray contentArray = json.optJSONArray("resourcetitle");
                        if (contentArray != null && contentArray.length() > 0) {
                            for (int j = 0; j < contentArray.length(); j++) {
                                InfoBean infoBean = new InfoBean();
                                JSONObject result = new JSONObject(contentArray.get(j).toString());
                                infoBean.setType("c");
                                infoBean.setResourceId(resourceid);
                                infoBean.setResName(resname);
                                infoBean.setTitleId(result.optString("titleid", ""));
                                infoBean.setTitleText(result.optString("titletext", ""));
                                // Every space is removed from the subtitle, so "a b c" becomes
                                // "abc".
                                infoBean.setTitleSubText(result.optString("titlesubtext", "").replaceAll(" ", ""));
                                infoBean.setTime(result.optString("time", ""));
                                infoBean.setSource(result.optString("source", ""));
                                // Missing numeric fields default to 0 here and for topid and
                                // commentcount; iscomment alone defaults to 1.
                                infoBean.setOrderId(result.optInt("orderid", 0));
                                // Every "_source" in the image URL becomes "_middle", so
                                // "p_source.jpg" becomes "p_middle.jpg"; a URL without it is left
                                // as is.
                                infoBean.setImageUrl(result.optString("imageurl", "").replaceAll("_source", "_middle"));
                                infoBean.setUrl(result.optString("url", ""));
                                infoBean.setTopId(result.optInt("topid", 0));
                                infoBean.setPoiLocation(result.optString("poilocation", ""));
                                infoBean.setPoiType(result.optString("poitype", ""));
                                infoBean.setAddress(result.optString("address", ""));

                                infoBean.setInfoType(result.optString("infotype", ""));
                                infoBean.setListType(result.optString("listtype", ""));
                                infoBean.setZtId(result.optString("ztid", ""));
                                infoBean.setZName(result.optString("zname", ""));
                                infoBean.setCommentCount(result.optInt("commentcount", 0));
                                infoBean.setIsComment(result.optInt("iscomment", 1));
                                infoBean.setAudioTime(result.optString("audiotime", ""));
                                infoBean.setAudioUrl(result.optString("audiourl", ""));
                                infoBean.setTagName(result.optString("tagname", ""));
                                infoBean.setTagColor(result.optString("tagcolor", ""));
                                list.add(infoBean);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway through keeps the items already added, so the returned list can be
            // partial.
            e.printStackTrace();
        }
        return list;
    }
}
