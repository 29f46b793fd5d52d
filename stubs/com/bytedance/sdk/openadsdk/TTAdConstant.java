// Stand-in for the TT ad SDK (an ad service, not rebuilt): only what the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
