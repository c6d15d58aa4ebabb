/*
 * Loads banner images through ImageLoaderBuilder, with the same drawable as placeholder and error
 * image. An Integer path is treated as a drawable resource id; any other path is cast to String
 * and loaded as a URL.
 */
package com.eldero.android.product.common;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		if (path instanceof Integer) {
			new ImageLoaderBuilder().setImageView(imageView).setResId((Integer) path).setPlaceholder(R.drawable.general_default_imagebg2_1).setError(R.drawable.general_default_imagebg2_1).show();
		}
		else {
			// A path that is neither an Integer nor a String makes this cast throw
			// ClassCastException.
			new ImageLoaderBuilder().setImageView(imageView).setUrl((String) path).setPlaceholder(R.drawable.general_default_imagebg2_1).setError(R.drawable.general_default_imagebg2_1).show();
		}
	}
}
