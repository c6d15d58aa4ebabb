/*
 * Pager adapter that shows one zoomable PhotoView per URL. It builds and loads a page when the
 * pager asks for that position and removes the view when the page is destroyed. The page view
 * itself is the key object returned to the pager, which is why isViewFromObject compares the two
 * directly.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.product.widget.photoview.PhotoView;
import com.eldero.android.product.widget.photoview.listener.OnPhotoTapListener;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<String> urls = new ArrayList<>();

    private OnPhotoTapListener tapListener;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    /**
     * Stores the caller's list reference as is and tells the pager to refresh; urls must not be
     * null, since getCount reads its size.
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    /**
     * Only pages created after this call get the listener; pages already built keep the one they
     * had.
     */
    public void setTapListener(OnPhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * The view is added to the container before it is returned, as PagerAdapter requires when the
     * view serves as its own key.
     */
    public View createPage(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        ImageLoaderBuilder loader = new ImageLoaderBuilder();
        loader.setImageView(photoView).setUrl(urls.get(position)).show();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tapListener != null) {
            photoView.setOnPhotoTapListener(tapListener);
        }
        return photoView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
