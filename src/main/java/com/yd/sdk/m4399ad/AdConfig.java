/*
 * Ids that the 4399 channel reads; they are non-final so that tests can swap one and restore it.
 */
package com.yd.sdk.m4399ad;

/** The 4399 AdUnion app id and ad position ids (placeholders). */
public class AdConfig {
    public static String m4399_id = "4399000001";
    public static String m4399_bannerid = "4399100001";
    public static String m4399_reward = "4399100002";
    public static String m4399_insertid = "4399100003";
    public static String m4399_fullid = "4399100004";
}
