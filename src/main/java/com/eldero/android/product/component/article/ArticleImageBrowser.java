/*
 * Opens the photo browser for an image tapped in the article page, using the three arguments the
 * page script sends: the ';'-joined image list, the tapped src and the 'url;title' string. The
 * separator line image is dropped from the list, and the tapped image's position in the filtered
 * list becomes the start index.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class ArticleImageBrowser {
    private Activity activity;
    private int selectedIndex;
    private boolean hasLineImage = false;

    private String defaultImage;
    private String caption;

    public ArticleImageBrowser(Activity activity) {
        this.activity = activity;
    }


    public void openPhotoBrowse(String list, String src, String picBrowseNeed) {
        String[] info = picBrowseNeed.split(";");
        if (info.length > 0) {
            defaultImage = info[0];
        }
        if (info.length > 1) {
            caption = info[1];
        }
        String[] urls = list.split(";");
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            // the separator line image is not shown in the browser
            if (!"file:///android_asset/images/line.png".equals(url)) {
                images.add(url);
            } else {
                hasLineImage = true;
            }
            // Once a line image has been skipped, i runs ahead of the filtered list, so the index
            // is taken from images instead. For example, tapping b in 'a;line;b' gives i = 2 but
            // an index of 1.
            if (src.equals(url)) {
                if (hasLineImage) {
                    selectedIndex = images.size() - 1;
                } else {
                    selectedIndex = i;
                }
            }
        }
        PhotoBrowseActivity.intent(activity, images, caption, defaultImage, selectedIndex);
    }

}
