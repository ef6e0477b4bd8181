// Plain stand-in for Umeng's SHARE_MEDIA (no real sign-in service): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
