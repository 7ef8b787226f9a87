/*
 * Runs MainActivity under Robolectric against a local HTTP server that FileServer starts over
 * either the stubs/filehost folder or an empty temporary one. launch points Config.FILE_HOST at
 * the server and polls until the download thread has produced an adapter or a toast. stopServer
 * shuts the server after each test. The tests check the section rows with their ad row, a tap on a
 * video, the offline case and a missing catalogue.
 */
package com.syvedex.haryanvidancevideohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvedex.haryanvidancevideohd.adapters.RecyclerViewDataAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import filehost.FileServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder emptyFolder = new TemporaryFolder();

    private HttpServer server;

    @After
    public void stopServer() {
        // Null when no server was started, such as when FileServer.start threw.
        if (server != null) {
            server.stop(0);
        }
    }

    private MainActivity launch(File folder) throws IOException, InterruptedException {
        // launch reads the bound port from the server's address, so the URL matches whatever port
        // was actually opened.
        server = FileServer.start(folder, 0);
        return launch(server);
    }

    /** Points the app at the server on 127.0.0.1, starts the launcher and waits for the catalogue or a toast. */
    static MainActivity launch(HttpServer server) throws InterruptedException {
        Config.FILE_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At most 200 rounds of 25 ms, about 5 s; each idle runs whatever the download thread
        // posted with runOnUiThread.
        for (int i = 0; i < 200 && activity.recyclerView.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String title(RecyclerView list, int row) {
        // getChildAt counts only laid-out rows, so row indexes include the ad row.
        return ((TextView) list.getChildAt(row).findViewById(R.id.itemTitle)).getText().toString();
    }

    @Test
    public void showsTheServedSectionsWithAnAdRowAfterTwo() throws Exception {
        MainActivity activity = launch(new File("stubs/filehost"));

        RecyclerView sections = activity.recyclerView;
        // Three sections but four rows: the adapter puts an untitled ad row after the second
        // section.
        assertEquals(3, Config.allSampleDataForList.size());
        assertEquals(4, sections.getChildCount());
        assertEquals("New Dance Videos", title(sections, 0));
        assertEquals("Stage Shows", title(sections, 1));
        assertEquals("", title(sections, 2));
        assertEquals("Folk Dance", title(sections, 3));
        RecyclerView videos = sections.getChildAt(1).findViewById(R.id.recycler_view_list);
        // Video rows are bare TextViews holding each description.
        assertEquals("Stage Show 1", ((TextView) videos.getChildAt(0)).getText().toString());

        // A holder created after the ad row's must not take the ad row's click listener.
        RecyclerViewDataAdapter adapter = (RecyclerViewDataAdapter) sections.getAdapter();
        RecyclerViewDataAdapter.ItemRowHolder adRow = adapter.onCreateViewHolder(sections, 0);
        adapter.onCreateViewHolder(sections, 0);
        // Position 2 is the ad row, so binding the first holder there must leave its image
        // clickable.
        adapter.onBindViewHolder(adRow, 2);
        assertTrue(adRow.itemView.findViewById(R.id.imgFreeApp).hasOnClickListeners());
    }

    @Test
    public void tappingAVideoOpensThePlayerOnIt() throws Exception {
        MainActivity activity = launch(new File("stubs/filehost"));

        RecyclerView videos = activity.recyclerView.getChildAt(1).findViewById(R.id.recycler_view_list);
        // The third video of Stage Shows, whose id in the served catalogue is sample203.
        videos.getChildAt(2).performClick();

        // The started intent is recorded, not run, so the test can inspect it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GridViewFile.class.getName(), started.getComponent().getClassName());
        assertEquals("Stage Shows", Config.HEADER_NAME);
        assertEquals("sample203", Config.YOUTUBE_SELECTED_VIDEO_ID);
    }

    @Test
    public void withoutNetworkSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Offline, the launcher returns before starting a download, so launch ends on the toast.
        MainActivity activity = launch(new File("stubs/filehost"));

        assertEquals("Internet not Available,Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(activity.recyclerView.getAdapter());
    }

    @Test
    public void aMissingCatalogueSaysSoAndShowsNoList() throws Exception {
        // The empty folder holds no catalogue, so the download fails and the catch path shows its
        // toast.
        MainActivity activity = launch(emptyFolder.getRoot());

        assertEquals("Videos could not be loaded, please try again later", ShadowToast.getTextOfLatestToast());
        assertNull(activity.recyclerView.getAdapter());
    }
}
