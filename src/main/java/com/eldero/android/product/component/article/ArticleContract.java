/*
 * Groups the callbacks an article screen's view exposes: showing the article with its HTML, its
 * collected state and its comment count.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;

public class ArticleContract {

    public interface ArticleView extends BaseView {

        void showArticle(ArticleEntity articleEntity,String html);

        void setCollected(boolean isCollect);

        void showCommentCount(String count);
    }
}
