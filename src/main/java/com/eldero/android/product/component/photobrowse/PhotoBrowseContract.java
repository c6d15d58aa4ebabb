/*
 * Declares the callbacks the photo browser presenter drives: the loaded photo set with its
 * original-size URLs, favorite state and a comment count.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

public class PhotoBrowseContract {

    public interface PhotoBrowseView extends BaseView {

        void showPhoto(PhotoEntity entity, ArrayList<String> original);

        void showCollectBtn(boolean collected);

        void showCommentNum(String num);

    }
}
