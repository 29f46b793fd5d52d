/*
 * Holds the ad network's app id and ad slot ids, each read once when the class is first
 * initialized.
 */
package celb.work.TT;

import celb.utils.StringUtils;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.Utils;

public class TT_Constans {

    /**
     * Each id is found as an app string resource whose name is StringUtils.encIt applied to a
     * plain key, and the resource text is passed through StringUtils.decode. Because these are
     * static initializers, Utils.getApp() must already hold the application before any field is
     * first read.
     */
    public static String TT_APPID             = StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("appid"))));
    public static String TT_SPLASH_POSITION_ID= StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("splash"))));
    public static String TT_BANNER_ID         = StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("banner"))));
    public static String TT_INTERSTIAL_ID = StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("inline"))));
    public static String TT_VIDEO_POSITION    = StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("reward_video"))));
    public static String TT_FULL_VIDEO_POSITION    = StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("fullvideo"))));
    public static String TT_INFORMATION_ID    = StringUtils.decode(Utils.getApp().getResources().getString(ResourceUtils.getStringIdByName(StringUtils.encIt("information"))));
}
