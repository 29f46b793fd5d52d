/*
 * Starts the TT ad SDK with the app id from TT_Constans and then gives out the SDK's ad manager.
 * MyMainActivity calls init in onCreate before AdManager builds the ad types.
 */
package celb.work.TT;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Initialises the TT ad SDK with the app's id and hands out its ad manager. */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(TT_Constans.TT_APPID).build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
