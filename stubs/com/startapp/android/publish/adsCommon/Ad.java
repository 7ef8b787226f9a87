package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK's Ad, the ad that a request reports back on.
 */
public class Ad {
}
