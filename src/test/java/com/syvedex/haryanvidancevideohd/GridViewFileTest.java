/*
 * Drives GridViewFile under Robolectric. Before each test, openSection fills the static Config
 * with an empty Other section and a seven-video Songs section and selects v2. start builds the
 * activity and idles the main looper, so posted player and thumbnail callbacks run before any
 * assertion. The tests cover the row layout with ads, the video cued on open, on a tap and at a
 * video's end, playback toasts, back handling and recovery from a failed player start.
 */
package com.syvedex.haryanvidancevideohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.syvedex.haryanvidancevideohd.adapters.CustomListViewDataAdapter;
import com.syvedex.haryanvidancevideohd.models.SectionDataModel;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GridViewFileTest {

    // Seven videos give the rows ad,v0..v4,ad,v5,v6.
    @Before
    public void openSection() {
        ArrayList<SingleItemModel> videos = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            videos.add(new SingleItemModel("v" + i, "Video " + i, "Songs"));
        }
        Config.allSampleDataForList = new ArrayList<>();
        // Songs is second, so the activity must find the section by HEADER_NAME rather than by
        // position.
        Config.allSampleDataForList.add(new SectionDataModel("Other", new ArrayList<SingleItemModel>()));
        Config.allSampleDataForList.add(new SectionDataModel("Songs", videos));
        Config.HEADER_NAME = "Songs";
        // Equal to the listed id, but not the same object.
        Config.YOUTUBE_SELECTED_VIDEO_ID = new String(videos.get(2).getName());
    }

    private GridViewFile start() {
        // setup runs create, start and resume; idling then runs the initialize callbacks posted to
        // the main looper, so player is set before it is read.
        GridViewFile activity = Robolectric.buildActivity(GridViewFile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static YouTubePlayerView.StandInPlayer player(Activity activity) {
        return ((YouTubePlayerView) activity.findViewById(R.id.youtube_view)).player;
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listVideo);
        // A null convertView builds a fresh row; idling runs its thumbnail's posted initialize and
        // load callbacks.
        View row = list.getAdapter().getView(position, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSectionWithAdRowsAndPlaysTheSelectedVideo() {
        // Config is static and outlives each test, so the row number is reset before opening.
        Config.YOUTUBE_CURRENT_VIDEO_Number = 0;
        GridViewFile activity = start();

        ListView list = activity.findViewById(R.id.listVideo);
        assertEquals(9, list.getAdapter().getCount());
        for (int ad : new int[] {0, 6}) {
            // Ad loading fails in these tests, so each ad row shows the failure text.
            assertEquals("Error while loading Native Ad", text(row(activity, ad), R.id.txtFreeApp));
        }
        // Row 7, less the two ad rows before it, is video index 5.
        View video = row(activity, 7);
        assertEquals("Video 5", text(video, R.id.title));
        YouTubeThumbnailView thumbnail = video.findViewById(R.id.thumbnailVideo);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        // The loader is released once its thumbnail has loaded, which happened while row idled.
        assertTrue(thumbnail.loader.released);

        // As when the list comes back scrolled: a video row is bound before any ad row.
        View firstBoundIsAVideo = new CustomListViewDataAdapter(activity, Config.allSampleDataForList.get(1).getAllItemsInSection()).getView(1, null, list);
        // Position 1 maps to video 0 even though no ad row was bound first.
        assertEquals("Video 0", text(firstBoundIsAVideo, R.id.title));

        assertEquals("v2", player(activity).videoId);
        // 3 is v2's row: the ad at 0, then v0, v1 and v2.
        assertEquals(3, Config.YOUTUBE_CURRENT_VIDEO_Number);
    }

    @Test
    public void withoutNetworkSaysSoAndCuesNothing() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case that isNetworkAvailable checks for.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        GridViewFile activity = start();

        assertEquals("Internet not Available,Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(player(activity).videoId);
    }

    @Test
    public void tappingAVideoRowPlaysItAndAnAdRowCuesNothing() {
        GridViewFile activity = start();
        ListView list = activity.findViewById(R.id.listVideo);

        // A null view still reaches the list's item click listener; row 7 holds v5.
        list.performItemClick(null, 7, 7);
        assertEquals("v5", player(activity).videoId);

        // Row 6 is an ad, so the tap leaves v5 cued.
        list.performItemClick(null, 6, 6);
        assertEquals("v5", player(activity).videoId);
    }

    @Test
    public void theEndOfAVideoPlaysTheNextStepsOverAdsAndWrapsAround() {
        GridViewFile activity = start();
        ListView list = activity.findViewById(R.id.listVideo);
        YouTubePlayerView.StandInPlayer player = player(activity);

        // Row 5 is v4; its end skips the ad at row 6 and plays row 7, v5.
        list.performItemClick(null, 5, 5);
        // The player never ends a video by itself, so the test sends the end event.
        player.playerStateChangeListener.onVideoEnded();
        assertEquals("v5", player.videoId);
        assertEquals(7, Config.YOUTUBE_CURRENT_VIDEO_Number);

        // Row 8 is the last; the next wraps to row 0, an ad, and lands on row 1, v0.
        list.performItemClick(null, 8, 8);
        player.playerStateChangeListener.onVideoEnded();
        assertEquals("v0", player.videoId);
        assertEquals(1, Config.YOUTUBE_CURRENT_VIDEO_Number);
    }

    @Test
    public void playbackEventsShowTheirMessages() {
        GridViewFile activity = start();
        YouTubePlayerView.StandInPlayer player = player(activity);

        // The Playing toast is already there after start, from the play event on open.
        assertEquals("Playing", ShadowToast.getTextOfLatestToast());
        player.playbackEventListener.onPaused();
        assertEquals("Paused", ShadowToast.getTextOfLatestToast());
        player.playbackEventListener.onStopped();
        assertEquals("Stopped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesFullscreenInLandscapeAndClosesInPortrait() {
        GridViewFile activity = start();
        // setFullscreen reports through the listener the activity registered, which sets
        // fullScreen.
        player(activity).setFullscreen(true);
        assertTrue(activity.fullScreen);

        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // In landscape the first back only leaves fullscreen and keeps the activity open.
        activity.onBackPressed();
        assertFalse(activity.fullScreen);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        // A new activity opened in portrait finishes on the first back.
        GridViewFile portrait = start();
        portrait.onBackPressed();
        assertTrue(portrait.isFinishing());
    }

    @Test
    public void aFailedStartOffersRecoveryOrSaysWhy() {
        GridViewFile activity = start();
        YouTubePlayerView view = activity.findViewById(R.id.youtube_view);
        YouTubePlayerView.StandInPlayer first = view.player;

        // SERVICE_MISSING is recoverable, so the activity shows the result's error dialog.
        activity.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering the dialog's request with RESULT_OK makes the activity initialize again,
        // giving a new player cued on v2.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.player != first);
        assertEquals("v2", view.player.videoId);

        // INTERNAL_ERROR is not recoverable, so only a toast naming it appears.
        activity.onInitializationFailure(view, YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals(activity.getString(R.string.player_error, "INTERNAL_ERROR"), ShadowToast.getTextOfLatestToast());
    }
}
