/*
 * Builds ListView rows for one section. It copies the section's videos into a new list with an
 * empty item before every fifth video to serve as an ad row, and publishes that list in
 * Config.allSampleDataForListWithAds so the player screen indexes the same rows. Video rows show
 * the description and a YouTube thumbnail that loads asynchronously. Ad rows start a native ad
 * load; the listener fills the views of the most recently bound ad row, and clicks on any ad row
 * report the last received ad.
 */
package com.syvedex.haryanvidancevideohd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvedex.haryanvidancevideohd.Config;
import com.syvedex.haryanvidancevideohd.R;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class CustomListViewDataAdapter extends BaseAdapter {

    /**
     * The padded copy; the caller's list is not kept.
     */
    ArrayList<SingleItemModel> items;
    Context context;
    private LayoutInflater inflater = null;
    YouTubeThumbnailView youTubeThumbnailView;

    //init Native ads
    private NativeAdDetails nativeAd = null;
    /**
     * Views of the last ad row bound by getView; earlier ad rows lose their link to the listener.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    private StartAppAd startAppAd;
    private StartAppNativeAd startAppNativeAd;

    /**
     * Created per getView call and captured by the thumbnail callbacks, which use it to release
     * the loader.
     */
    public class Holder {
        TextView tv;
        YouTubeThumbnailView youTubeThumbnailView;
        YouTubeThumbnailLoader youTubeThumbnailLoader;
    }

    public CustomListViewDataAdapter(Context context, ArrayList<SingleItemModel> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = new ArrayList<>();
        // An empty item before every fifth video marks an ad row
        for (int i = 0; i < items.size(); i++){
            // i = 0 also matches, so a non-empty list always starts with an ad row: 7 videos
            // become [ad, v0..v4, ad, v5, v6], 9 rows. Empty input gives no rows.
            if (i % 5 == 0){
                this.items.add(new SingleItemModel("","",""));
            }
            String name = items.get(i).getName();
            String description = items.get(i).getDescription();
            String header = items.get(i).getHeader();
            // Each video is copied into a new model rather than shared.
            this.items.add(new SingleItemModel(name, description,header));
        }
        // Each new adapter replaces the shared list, so the player uses the rows of the last
        // adapter built.
        Config.allSampleDataForListWithAds = this.items;
        startAppAd = new StartAppAd(this.context);
        // Init Native
        startAppNativeAd = new StartAppNativeAd(this.context);
        //End init
    }

    @Override
    public int getCount() {
        // Counts ad rows as well as videos.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached through items or the Config list, never through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        View rowView;
        // A new row is inflated each time and convertView is not reused, so every bind starts a
        // fresh thumbnail or ad load.
        rowView = inflater.inflate(R.layout.listview_videoimage, null);

        // An empty name marks an ad row.
        if (!items.get(position).getName().equals("")) {
            final SingleItemModel item = items.get(position);

            holder.tv =  rowView.findViewById(R.id.title);

            holder.youTubeThumbnailView =  rowView.findViewById(R.id.thumbnailVideo);

            holder.tv.setText(item.getDescription());

            final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String videoId) {
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    // The loader is released once it has delivered this row's image.
                    holder.youTubeThumbnailLoader.release();

                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                    holder.youTubeThumbnailLoader.release();

                }
            };

            // The thumbnail loader works asynchronously. The video id is set only after it
            // initializes, the view is shown once the image arrives, and the loader is released
            // once the image or an error has arrived.
            holder.youTubeThumbnailView.initialize(Config.YOUTUBE_API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    holder.youTubeThumbnailLoader = youTubeThumbnailLoader;
                    // The name holds the video id, the same value the player cues.
                    youTubeThumbnailLoader.setVideo(item.getName());
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);

                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });
        }else {

            //init new ads
            imgFreeApp =  rowView.findViewById(R.id.imgFreeApp);
            // Overwrites the shared fields, so the next received ad goes to this row.
            txtFreeApp =  rowView.findViewById(R.id.txtFreeApp);

            // Each bound ad row asks for five ads; the listener uses only the first.
            startAppNativeAd.loadAd(
                    new NativeAdPreferences()
                            .setAdsNumber(5)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(6),
                    nativeAdListener);

            imgFreeApp .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clicks before any ad has arrived do nothing.
                    if (nativeAd != null) {
                        nativeAd.sendClick(context);
                    }
                }
            });

            txtFreeApp .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (nativeAd != null) {
                        nativeAd.sendClick(context);
                    }
                }
            });
        }
        return rowView;
    }
    //Listener to listen Native Ad's events

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Keeps the first ad when any came back; with an empty result the previous ad, if any,
            // is used again.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

            if ( ads.size() > 0 ) {
                nativeAd = ads.get(0);
            }

            if (nativeAd != null){

                nativeAd.sendImpression(context);

                // The views stay untouched while no ad row has been bound.
                if (imgFreeApp != null && txtFreeApp != null){
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);

                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    txtFreeApp.setText(nativeAd.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd( Ad ad ) {
            // Only the text of the last bound ad row shows the failure.
            if ( txtFreeApp != null ) {
                txtFreeApp.setText( "Error while loading Native Ad" );
            }
        }
    };
}
