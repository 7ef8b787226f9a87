package com.syvedex.haryanvidancevideohd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import filehost.FileServer;

/**
 * Starts the app as a user does here: the catalogue's stand-in server on 127.0.0.1, Config.FILE_HOST
 * pointed at it and MainActivity on a wide screen under Robolectric; then prints what the screen
 * shows. README's start command runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        HttpServer server = FileServer.start(new File("stubs/filehost"), 0);
        MainActivity activity = MainActivityTest.launch(server);
        server.stop(0);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
        RecyclerView sections = activity.recyclerView;
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            String title = ((TextView) section.findViewById(R.id.itemTitle)).getText().toString();
            System.out.println(title.isEmpty() ? "(ad)" : title);
            RecyclerView videos = section.findViewById(R.id.recycler_view_list);
            for (int j = 0; j < videos.getChildCount(); j++) {
                System.out.println("    " + ((TextView) videos.getChildAt(j)).getText());
            }
        }
    }
}
