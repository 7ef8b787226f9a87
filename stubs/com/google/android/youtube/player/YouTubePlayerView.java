package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView, which plays through the YouTube
 * app. initialize reports back posted to the main thread, as the real service does, with a new
 * StandInPlayer, kept in player.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public StandInPlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                player = new StandInPlayer();
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    /**
     * Keeps the cued video and reports to the listeners it was given. It never ends a video by
     * itself: that is the YouTube service's event, sent to playerStateChangeListener.
     */
    public static class StandInPlayer implements YouTubePlayer {

        public String videoId;
        public PlayerStateChangeListener playerStateChangeListener;
        public PlaybackEventListener playbackEventListener;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            playerStateChangeListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackEventListener = listener;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            onFullscreenListener = listener;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (onFullscreenListener != null) {
                onFullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playerStateChangeListener.onLoading();
            playerStateChangeListener.onLoaded(videoId);
        }

        @Override
        public void play() {
            playbackEventListener.onPlaying();
        }
    }
}
