/*
 * Shows an image from a url in an ImageView through the Universal Image Loader singleton, and
 * clears its caches. On first use the loader is set up with default settings from the view's
 * application context.
 */
package com.elteren.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader, set up on first use.
 */
public class ImageLoaderUtils {

    public static void displayPic(String url, ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        // Init runs once; later calls reuse the first configuration.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(url, imageView);
    }

    /** Nothing is cached before the first displayPic */
    public static void clearCache() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.clearMemoryCache();
            loader.clearDiskCache();
        }
    }
}
