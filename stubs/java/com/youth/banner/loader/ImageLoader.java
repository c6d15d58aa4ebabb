// Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader), which no registry serves:
// an image loader whose pages are plain ImageViews; subclasses show the image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
