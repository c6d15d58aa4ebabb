/*
 * Declares the one callback AppCommentActivity adds to BaseView, reporting a successful comment.
 */
package com.eldero.android.product.component.lightapp.contract;

import com.eldero.android.complat.base.BaseView;

public class CommentContract {

    public interface CommentView extends BaseView {
        void commentSuccess(String msg);
    }
}
