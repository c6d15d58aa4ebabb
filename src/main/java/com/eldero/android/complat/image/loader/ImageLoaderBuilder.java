package com.eldero.android.complat.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 * 两种写法：load(url).into(iv).placeholder(..).error(..).show()
 * 或 setUrl(url).setImageView(iv).setPlaceholder(..).setError(..).show()
 */
public class ImageLoaderBuilder {

    private String url;
    private int resId;
    private ImageView imageView;
    private int placeholder;
    private int error;
    private boolean circle;
    private boolean diskCache = true;

    public ImageLoaderBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoaderBuilder load(String url) {
        return setUrl(url);
    }

    public ImageLoaderBuilder setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public ImageLoaderBuilder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageLoaderBuilder into(ImageView imageView) {
        return setImageView(imageView);
    }

    public ImageLoaderBuilder setPlaceholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageLoaderBuilder placeholder(int resId) {
        return setPlaceholder(resId);
    }

    public ImageLoaderBuilder setError(int resId) {
        this.error = resId;
        return this;
    }

    public ImageLoaderBuilder setErrorImage(int resId) {
        return setError(resId);
    }

    public ImageLoaderBuilder error(int resId) {
        return setError(resId);
    }

    /**
     * 圆形裁剪
     */
    public ImageLoaderBuilder setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public ImageLoaderBuilder circle(boolean circle) {
        return setCircle(circle);
    }

    public ImageLoaderBuilder setCircular(boolean circle) {
        return setCircle(circle);
    }

    public ImageLoaderBuilder setOption(boolean circle) {
        return setCircle(circle);
    }

    /**
     * false 时不使用磁盘缓存
     */
    public ImageLoaderBuilder diskCache(boolean diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    /**
     * 使用默认配置
     */
    public ImageLoaderBuilder withDefaults() {
        return this;
    }

    public ImageLoaderBuilder configure() {
        return withDefaults();
    }

    public void show() {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (circle) {
            options = options.circleCrop();
        }
        if (!diskCache) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        RequestManager manager = Glide.with(imageView);
        if (resId != 0) {
            manager.load(resId).apply(options).into(imageView);
        } else {
            manager.load(url).apply(options).into(imageView);
        }
    }

    public void build() {
        show();
    }

    public void load() {
        show();
    }
}
