// Plain stand-in for the ad SDK, which is not rebuilt here.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /**
     * Only one scene here; the SDK's enum has more.
     */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
