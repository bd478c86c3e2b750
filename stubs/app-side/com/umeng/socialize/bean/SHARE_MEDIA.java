package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's share SDK, a sign-in and share service that no registry serves: the
 * platforms that a share panel offers.
 */
public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
