/*
 * Turns the article endpoint's JSON text into an ArticleEntity, reading each field as a string
 * that defaults to an empty string.
 */
package com.eldero.android.product.component.article;

import org.json.JSONObject;

public class ArticleParser {

    public ArticleEntity parseArticle(String responseData) {
        ArticleEntity info = new ArticleEntity();
        try {
            JSONObject json = new JSONObject(responseData);
            // A non-null modecode marks an error reply. Only the message is kept, stored in
            // titleId, and titleContent is not set here, which the presenter treats as no article.
            if (!json.isNull("modecode")) {
                info.setTitleId(json.optString("message", ""));//错误信息，由presenter提示
            } else {
                info.setTitleId(json.optString("titleid", ""));
                info.setTitleText(json.optString("titletext", ""));
                info.setSubtitle(json.optString("subtitle", ""));
                info.setTime(json.optString("time", ""));
                info.setSource(json.optString("source", ""));
                info.setTitleContent(json.optString("titlecontent", ""));
                info.setTitleSubtext(json.optString("titlesubtext", ""));
                info.setUrl(json.optString("url", ""));
                info.setDownUrl(json.optString("downurl", ""));
                info.setCommentNum(json.optString("commentnum", ""));
                info.setReadNum(json.optString("readnum", ""));
                info.setPoiType(json.optString("poitype", ""));
                info.setPoiLocation(json.optString("poilocation", ""));
                info.setAddress(json.optString("address", ""));
            }

        } catch (Exception e) {
            // A parse failure is only logged, and the entity filled so far is returned.
            e.printStackTrace();
        }
        return info;
    }

}
