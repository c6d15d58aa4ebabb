/*
 * Converts a JSON reply into a two-level list: one WorkThemeBean for each element of the top-level
 * "resource" array, holding its resourceid and a list of ThemeInfoBean built from that element's
 * "resourcetitle" array. The method is static and keeps no state, and it always returns a non-null
 * list.
 */
package com.eldero.android.product.shaanxi.work;

import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题数据解析器
 * <p>
 * 将JSON数据转换为WorkThemeBean列表。
 * 解析结构: {"resource": [{ "resourceid": "...", "resourcetitle": [{...}, {...}] }, ...]}
 * </p>
 */
public class WorkThemeParser {

    /**
     * 解析主题列表JSON
     *
     * @param result 接口返回的原始JSON字符串
     * @return WorkThemeBean列表
     */
    public static List<WorkThemeBean> parseThemes(String result) {
        // Created up front so a reply that fails to parse still yields an empty list rather than
        // null.
        List<WorkThemeBean> themeList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray resourceArray = jsonObject.optJSONArray("resource");
            if (resourceArray != null) {
                for (int idx = 0; idx < resourceArray.length(); idx++) {
                    // Each element is parsed again from its string form; an element that is not a
                    // JSON object throws JSONException, which ends the whole parse and keeps only
                    // the themes already added.
                    JSONObject resourceObj = new JSONObject(resourceArray.get(idx).toString());

                    WorkThemeBean wrapBean = new WorkThemeBean();
                    wrapBean.setResourceid(resourceObj.optString("resourceid", ""));

                    // An element without a "resourcetitle" array still gets an empty, non-null
                    // title list.
                    List<WorkThemeBean.ThemeInfoBean> titleList = new ArrayList<>();

                    JSONArray titleArray = resourceObj.optJSONArray("resourcetitle");
                    if (titleArray != null) {
                        for (int titleIdx = 0; titleIdx < titleArray.length(); titleIdx++) {
                            WorkThemeBean.ThemeInfoBean bean = new WorkThemeBean.ThemeInfoBean();
                            JSONObject itemObject = new JSONObject(titleArray.get(titleIdx).toString());

                            // titletext becomes the name and imageurl becomes the icon; a missing
                            // key gives "".
                            bean.setName(itemObject.optString("titletext", ""));
                            bean.setIcon(itemObject.optString("imageurl", ""));
                            bean.setCode(itemObject.optString("code", ""));

                            titleList.add(bean);
                        }
                    }

                    wrapBean.setThemeInfoBeans(titleList);
                    themeList.add(wrapBean);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, and the partial list is returned.
            e.printStackTrace();
        }

        return themeList;
    }
}
