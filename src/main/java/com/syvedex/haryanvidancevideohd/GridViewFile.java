/*
 * Full-screen activity that plays YouTube videos above a list of one section's videos, the section
 * whose header title equals Config.HEADER_NAME. Player setup is asynchronous: onCreate requests
 * it, and onInitializationSuccess stores the player, attaches the listeners and cues
 * Config.YOUTUBE_SELECTED_VIDEO_ID. Tapping a row and reaching the end of a video both set
 * Config.YOUTUBE_CURRENT_VIDEO_Number and cue the video at that position. The position indexes
 * Config.allSampleDataForListWithAds, which the row adapter fills with empty ad rows when onCreate
 * builds it. In landscape, the back key leaves player fullscreen before it closes the screen.
 */
package com.syvedex.haryanvidancevideohd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.syvedex.haryanvidancevideohd.adapters.CustomListViewDataAdapter;
import com.syvedex.haryanvidancevideohd.models.SectionDataModel;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class GridViewFile extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Shown and dismissed within onCreate, around the synchronous list setup.
     */
    private  ProgressDialog pDialog;
    //init Native ads
    private NativeAdDetails nativeAd = null;
    private StartAppAd startAppAd = null;
    //End Native Ads
    private YouTubePlayerView youTubeView;
    private MyPlaybackEventListener playbackEventListener;
    private MyPlayerStateChangeListener playerStateChangeListener;
    /**
     * Null until onInitializationSuccess runs, which is why the row click checks it.
     */
    private YouTubePlayer player;
    ListView lstVideoList;
    // Tracks whether the player is currently in full screen
    boolean fullScreen = false;
    /**
     * Request code for the recovery dialog; onActivityResult retries only for this code.
     */
    private static final int RECOVERY_REQUEST = 1;
    /**
     * Items of the matching section, without ad rows; stays empty when no section matches.
     */
    ArrayList<SingleItemModel> allItemsInSectionSingleSection;
    String[] fileList;

    /**
     * The ad object is built at construction, with the activity as context, before onCreate has
     * run.
     */
    public GridViewFile() {
        this.startAppAd = new StartAppAd(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(GridViewFile.this, "YOUR_STARTAPP_APP_ID");
        StartAppAd.disableSplash();
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gridview_file);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        youTubeView = findViewById(R.id.youtube_view);
        // Returns at once; the outcome arrives later in onInitializationSuccess or
        // onInitializationFailure.
        youTubeView.initialize(Config.YOUTUBE_API_KEY, this);

        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();
        allItemsInSectionSingleSection = new ArrayList<>();
        lstVideoList= findViewById(R.id.listVideo);
        showpDialog();
        // Config.allSampleDataForList must be filled before this screen starts. Each matching
        // section replaces the adapter, so with duplicate titles the last one is shown; with none
        // the list gets no adapter and stays empty.
        for (SectionDataModel SectionDataModelObj : Config.allSampleDataForList) {
            if (SectionDataModelObj.getHeaderTitle().equals(Config.HEADER_NAME)){
                allItemsInSectionSingleSection = SectionDataModelObj.getAllItemsInSection();
                lstVideoList.setAdapter(new CustomListViewDataAdapter(this, allItemsInSectionSingleSection));
            }
        }
        lstVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position counts ad rows, since the adapter inserted them, so it indexes the
                // padded list: with [ad, v0, v1, ...] a tap on row 2 plays v1.
                Config.YOUTUBE_CURRENT_VIDEO_Number = position;

                SingleItemModel ChangeVideo = Config.allSampleDataForListWithAds.get(position);
                Config.YOUTUBE_SELECTED_VIDEO_ID = ChangeVideo.getName();
                // Ad rows carry an empty name, so tapping them changes nothing.
                if (!ChangeVideo.getName().equals("")) {
                    if (player != null) {
                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                        player.cueVideo(Config.YOUTUBE_SELECTED_VIDEO_ID);
                        player.play();
                    }
                }
            }
        });
        hidepDialog();
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * If the network check passes and the player was not restored, finds the selected id in the
     * padded list, keeping the last match as the current position, then cues and plays it. With no
     * match the stored position is left as it was.
     */
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);
        CheckInternetConnection ci=new CheckInternetConnection();
        if(ci.isNetworkAvailable(this) == true) {
            if (!wasRestored) {
                int index = 0;
                for (SingleItemModel item : Config.allSampleDataForListWithAds) {
                    if (item.getName().equals(Config.YOUTUBE_SELECTED_VIDEO_ID)) {
                        Config.YOUTUBE_CURRENT_VIDEO_Number = index;
                    }
                    index++;
                }
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                player.cueVideo(Config.YOUTUBE_SELECTED_VIDEO_ID);
                player.play();
                //Check is Video playing in full screen or not
                player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean fullscreen) {
                        fullScreen = fullscreen;
                    }
                });

            }
        }else {
            Toast.makeText(this,"Internet not Available,Please Check your Internet Connection",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // The error dialog's result comes back to onActivityResult under RECOVERY_REQUEST.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.player_error), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code for this request triggers a new attempt.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization after returning from the recovery dialog
            getYouTubePlayerProvider().initialize(Config.YOUTUBE_API_KEY, this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    // To handle Full Screen in Proper manner
    @Override
    public void onBackPressed() {
        // ROTATION_90 and ROTATION_270 are the landscape values. There, back leaves fullscreen and
        // keeps the activity. Outside fullscreen, and in every other rotation, it closes the screen
        // as usual.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                super.onBackPressed();
                break;
            case Surface.ROTATION_90:
                // fullScreen only turns true through the listener set after player was assigned,
                // so player is set here.
                if (fullScreen)
                    player.setFullscreen(false);
                else
                    super.onBackPressed();
                break;
            case Surface.ROTATION_180:
                super.onBackPressed();
                break;
            case Surface.ROTATION_270:
                if (fullScreen)
                    player.setFullscreen(false);
                else
                    super.onBackPressed();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Shows a toast for pause, play and stop; buffering and seeks are ignored.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onPaused() {
            showMessage("Paused");
        }

        @Override
        public void onPlaying() {
            showMessage("Playing");
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }

        @Override
        public void onStopped() {
            showMessage("Stopped");
        }
    }

    /**
     * Reacts to a video loading or ending; ad, error, loading and start events are ignored.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {

        }

        @Override
        public void onLoaded(String videoId) {
            // Called when the video has been loaded to the player

            player.play();
        }

        @Override
        public void onLoading() {


        }

        /**
         * Moves to the next video in the padded list, stepping over one ad row. With [ad, v0..v4,
         * ad, v5] (size 8): from 1 it goes to 2. From 5, the next row 6 is an ad, so it goes to 7.
         * From 7, the last index, it resets to 0 and then steps to 1.
         */
        @Override
        public void onVideoEnded() {
            if (Config.allSampleDataForListWithAds.size() == Config.YOUTUBE_CURRENT_VIDEO_Number + 1) {
                Config.YOUTUBE_CURRENT_VIDEO_Number = 0;
            }

            Config.YOUTUBE_CURRENT_VIDEO_Number = Config.YOUTUBE_CURRENT_VIDEO_Number + 1;

            SingleItemModel ChangeVideo = Config.allSampleDataForListWithAds.get(Config.YOUTUBE_CURRENT_VIDEO_Number);
            if (ChangeVideo.getName().equals("")) {
                Config.YOUTUBE_CURRENT_VIDEO_Number= Config.YOUTUBE_CURRENT_VIDEO_Number+1;
                ChangeVideo = Config.allSampleDataForListWithAds.get(Config.YOUTUBE_CURRENT_VIDEO_Number);
            }
            // Written to the current id, so YOUTUBE_SELECTED_VIDEO_ID keeps the tapped or opening
            // video.
            Config.YOUTUBE_CURRENT_VIDEO_ID = ChangeVideo.getName();

            if (player != null) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                player.cueVideo(Config.YOUTUBE_CURRENT_VIDEO_ID);
                player.play();
            }
        }

        @Override
        public void onVideoStarted() {

        }
    }

    /**
     * Long toast used by the playback listener.
     */
    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
