package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the StartApp SDK's NativeAdDetails, one received native ad. With no ad service here,
 * none is ever received.
 */
public interface NativeAdDetails {

    void sendClick(Context context);

    void sendImpression(Context context);

    Bitmap getImageBitmap();

    String getTitle();
}
