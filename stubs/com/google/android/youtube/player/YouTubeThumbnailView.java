package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the YouTube Android Player API's YouTubeThumbnailView. initialize reports back
 * posted to the main thread, as the real service does, with a YouTubeThumbnailLoader, kept in
 * loader.
 */
public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailLoader loader;

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader = new YouTubeThumbnailLoader(YouTubeThumbnailView.this);
                listener.onInitializationSuccess(YouTubeThumbnailView.this, loader);
            }
        });
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
