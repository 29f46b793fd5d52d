// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): only what the channel calls.
package com.mob4399.adunion;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    /** An empty app id fails; any other succeeds. */
    public static void init(Activity activity, String appId, OnAuInitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onFailed("empty app id");
            return;
        }
        Log.i("AdUnionSDK", "init appId=" + appId);
        listener.onSucceed();
    }
}
