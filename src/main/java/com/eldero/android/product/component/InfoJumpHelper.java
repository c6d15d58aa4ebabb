/*
 * Opens the detail screen for one content item, chosen by its info type code: photo browser, web
 * view, article, or a topic page hosted in WrapFragmentActivity. The from value travels with each
 * launch, and "push" adds new-task flags to the web view launch.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

public class InfoJumpHelper {

    //内容类型 4-图集 5-链接 6-文章 8、9-专题
    public static void openInfoDetail(Context context, InfoBean infoBean, String from) {
        String infoType = infoBean.getInfoType();
        switch (infoType) {
            case "4":
                PhotoBrowseActivity.intent(context, infoBean, from);
                break;
            case "5":
                // Link items go to the web view with the URL and title as extras. The extra key
                // strings must match the ones WebviewActivity reads.
                Intent intent = new Intent();
                intent.putExtra("URL", infoBean.getUrl());
                intent.putExtra("TITLE", infoBean.getTitleText());
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.putExtra("from", from);
                intent.setClass(context, WebviewActivity.class);
                if ("push".equals(from)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除其上的Activity
                }
                context.startActivity(intent);
                break;
            case "6":
                ArticleActivity.intentArticle(context, infoBean, infoType, infoBean.getUrl(), infoBean.getImageUrl(), from);
                break;
            // Type 7 opens nothing.
            case "7":
                break;
            case "8":
                // Topic types pass 2 or 1 as WrapFragmentActivity's type: 2 shows an info list for
                // the topic id and 1 a scrolling column. For example, type "9" ends in
                // ColumnScrollFragment.
                WrapFragmentActivity.intent(context, infoBean.getZtId(), infoBean.getZName(), 2, from);
                break;
            case "9":
                WrapFragmentActivity.intent(context, infoBean.getZtId(), infoBean.getZName(), 1, from);
                break;
            default:
                // Any unlisted code falls back to an article through the shorter overload.
                ArticleActivity.intentArticle(context, infoBean, from);
                break;
        }
    }

}
