package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK's StartAppSDK. There is no ad service here: init accepts and does
 * nothing.
 */
public class StartAppSDK {

    public static void init(Context context, String appId) {
    }
}
