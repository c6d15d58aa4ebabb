/*
 * Declares the callbacks through which comment results reach the screen: a full refresh and a next
 * page, each with a no-data case, plus the result of posting a comment.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 评论相关
 */
public class CommentContract {

    public interface CommentView extends BaseView {

        void showRefreshList(List<CommentBean> datas);

        void showMoreList(List<CommentBean> datas);

        void showRefreshNoData();

        void showMoreNoData();

        void refreshComment(String message, boolean isRefresh);
    }
}
