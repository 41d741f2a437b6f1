/* Stand-in for the Umeng share SDK (see com.umeng.socialize.media.UMImage): share targets. */
package com.umeng.socialize.bean;

/**
 * Has no constants here, unlike Umeng's enum of targets such as QQ and WEIXIN.
 */
public enum SHARE_MEDIA {
}
