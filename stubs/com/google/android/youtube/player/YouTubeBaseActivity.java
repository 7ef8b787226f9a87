package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the activity that hosts a
 * YouTubePlayerView. Here it is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
