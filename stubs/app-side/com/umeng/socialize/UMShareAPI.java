package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng's share SDK, a sign-in and share service that no registry serves. The
 * stand-in's ShareAction reports to its listener as soon as a platform is picked, so no result
 * comes back through the screen's onActivityResult.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
