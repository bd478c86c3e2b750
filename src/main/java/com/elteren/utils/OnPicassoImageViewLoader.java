package com.elteren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.github.why168.listener.OnLoadImageViewListener;
import com.squareup.picasso.Picasso;

/**
 * Makes the banner's pages and loads each one's url with Picasso; an empty url leaves it blank.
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
        if (url != null && !TextUtils.isEmpty(url.toString().trim())) {
            Picasso.with(view.getContext()).load(url.toString().trim()).into(view);
        }
    }
}
