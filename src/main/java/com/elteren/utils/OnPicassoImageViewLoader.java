/*
 * Supplies a banner library with page views that crop to fill, and loads each page's image with
 * Picasso from the string form of the given url object.
 */
package com.elteren.utils;

import android.content.Context;
import android.widget.ImageView;

import com.github.why168.listener.OnLoadImageViewListener;
import com.squareup.picasso.Picasso;

/**
 * Makes the banner's pages and loads each one's url with Picasso.
 */
public class OnPicassoImageViewLoader implements OnLoadImageViewListener {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onLoadImageView(ImageView view, Object url) {
        Picasso.with(view.getContext()).load(url.toString()).into(view);
    }
}
