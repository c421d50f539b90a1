// Plain stand-in for the ad SDK, which is not rebuilt here: it asks for no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new LocalAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
