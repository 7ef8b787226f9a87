/*
 * Checks connectivity, then on a background thread downloads the catalogue from Config.FILE_HOST +
 * DOWNLOAD_PATH + HEADER_ID and parses it into sections. Back on the UI thread it stores them in
 * the shared Config.allSampleDataForList and shows them through RecyclerViewDataAdapter. Offline,
 * or if the download or parsing fails, only a toast appears and no adapter is set.
 */
package com.syvedex.haryanvidancevideohd;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.syvedex.haryanvidancevideohd.adapters.RecyclerViewDataAdapter;
import com.syvedex.haryanvidancevideohd.models.SectionDataModel;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The launcher. Downloads the video catalogue off the UI thread and shows its sections through
 * RecyclerViewDataAdapter.
 */
public class MainActivity extends Activity {

    /**
     * Package-private so tests can read its adapter.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        CheckInternetConnection ci = new CheckInternetConnection();
        if (!ci.isNetworkAvailable(this)) {
            Toast.makeText(this,"Internet not Available,Please Check your Internet Connection",Toast.LENGTH_LONG).show();
            return;
        }
        // The download runs off the UI thread, where Android forbids network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ArrayList<SectionDataModel> sections =
                            parseCatalogue(download(Config.FILE_HOST + Config.DOWNLOAD_PATH + Config.HEADER_ID));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Assigned on the UI thread once the list is fully built, so the UI
                            // never sees a partial catalogue.
                            Config.allSampleDataForList = sections;
                            recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(new RecyclerViewDataAdapter(MainActivity.this, Config.allSampleDataForList));
                        }
                    });
                } catch (IOException | JSONException e) {
                    // An HTTP error such as a missing file reaches here as an IOException from
                    // openStream, and bad JSON arrives as a JSONException.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this,"Videos could not be loaded, please try again later",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Buffers the whole body in memory and decodes it as UTF-8; try-with-resources closes the
     * stream on every path out.
     */
    private static String download(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read gives -1 only at end of stream; writing just n bytes stops a short last read,
            // say 100 bytes, from copying stale buffer bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Reads the catalogue: a JSON array of sections, each {"header": title, "items": [{"name":
     * video id, "description": title}, ...]}.
     */
    private static ArrayList<SectionDataModel> parseCatalogue(String json) throws JSONException {
        // Keeps the JSON order; an empty array gives no sections, while a missing key throws and
        // fails the whole catalogue.
        ArrayList<SectionDataModel> sections = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject section = array.getJSONObject(i);
            String header = section.getString("header");
            JSONArray items = section.getJSONArray("items");
            ArrayList<SingleItemModel> singleItems = new ArrayList<>();
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                // Each item keeps its section's header, which SectionListDataAdapter copies to
                // Config.HEADER_NAME on a tap.
                singleItems.add(new SingleItemModel(item.getString("name"), item.getString("description"), header));
            }
            sections.add(new SectionDataModel(header, singleItems));
        }
        return sections;
    }
}
