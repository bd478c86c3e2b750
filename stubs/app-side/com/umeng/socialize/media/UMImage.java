package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's share SDK, a sign-in and share service that no registry serves: the image
 * of a share. The stand-in's share sends text only, so the image is neither fetched nor sent.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
