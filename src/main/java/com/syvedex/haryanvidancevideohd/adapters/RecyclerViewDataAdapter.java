/*
 * Feeds a vertical RecyclerView of sections, each row holding a title and a horizontal
 * RecyclerView of that section's videos through SectionListDataAdapter. The constructor copies the
 * sections and puts an ad section, with an empty title and null items, before every second section
 * after the first. Binding an ad row blanks its title and starts a native ad load. The listener
 * puts the received image in the most recently bound ad row, and a tap on any row's ad image
 * reports the last received ad.
 */
package com.syvedex.haryanvidancevideohd.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvedex.haryanvidancevideohd.R;
import com.syvedex.haryanvidancevideohd.models.SectionDataModel;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    private ArrayList<SectionDataModel> dataList;
    private Context mContext;

    //init For Native ADs;
    private StartAppAd startAppAd;
    private StartAppNativeAd startAppNativeAd;

    /**
     * First ad of the last successful load, shared by all rows.
     */
    private NativeAdDetails nativeAd = null;
    /**
     * Image view of the ad row bound last; onReceiveAd writes into it.
     */
    protected ImageView imgFreeApp;
    /**
     * Scratch value during construction; when there are sections, it ends holding the last one's
     * items.
     */
    ArrayList<SingleItemModel> allItemsInSection;

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.mContext = context;
        this.dataList = new ArrayList<>();
        this.allItemsInSection = new ArrayList<>();
        // An empty section before every second section marks an ad row
        for (int i = 0 ; i < dataList.size(); i++){
            // i != 0 keeps an ad out of the first slot: sections S0..S4 become S0, S1, ad, S2, S3,
            // ad, S4.
            if (i % 2 == 0 && i!=0){
                // Ad sections get a null item list.
                this.allItemsInSection = null;
                this.dataList.add(new SectionDataModel("",allItemsInSection));
            }
            String headerTitle = dataList.get(i).getHeaderTitle();
            this.allItemsInSection = dataList.get(i).getAllItemsInSection();
            // The section object is new, but its item list is shared with the caller's section.
            this.dataList.add(new SectionDataModel(headerTitle,allItemsInSection));
        }
        //init for Add Code
        startAppAd = new StartAppAd(mContext);

        // Init Native
        startAppNativeAd = new StartAppNativeAd(mContext);
        //End init
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {
        // Stays null for ad rows, so their horizontal list gets no adapter and shows nothing,
        // which also clears any adapter left from a reused holder.
        SectionListDataAdapter itemListDataAdapter = null;
        final String sectionName = dataList.get(i).getHeaderTitle();

        if (!sectionName.equals("")){
            ArrayList<SingleItemModel> singleItem = dataList.get(i).getAllItemsInSection();

            itemRowHolder.itemTitle.setText(sectionName);

            itemListDataAdapter = new SectionListDataAdapter(mContext, singleItem);
        }else {
            itemRowHolder.itemTitle.setText("");
            // A received ad is shown in the most recently bound ad row.
            imgFreeApp = itemRowHolder.imgFreeApp;

            //Load Native Ad
            startAppNativeAd.loadAd(
                    new NativeAdPreferences()
                            .setAdsNumber(5)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(6),
                    nativeAdListener);
        }

        // Layout settings are reapplied on every bind, for video and ad rows alike.
        itemRowHolder.recycler_view_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        itemRowHolder.recycler_view_list.setLayoutManager(layoutManager);
        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

        // Set on every row; a tap reports nativeAd only once an ad has arrived.
        itemRowHolder.imgFreeApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (nativeAd != null) {
                    nativeAd.sendClick(mContext);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        protected ImageView imgFreeApp;
        protected TextView itemVideoId;
        protected RecyclerView recycler_view_list;

        public ItemRowHolder(View view) {
            super(view);
            imgFreeApp = view.findViewById(R.id.imgFreeApp);
            itemVideoId = view.findViewById(R.id.tvgetVideoId);
            itemTitle = view.findViewById(R.id.itemTitle);
            recycler_view_list = view.findViewById(R.id.recycler_view_list);
        }

    }

    //Add for Native Ads
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // With an empty result the previous ad, if any, is used again and its impression is
            // sent once more.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

            if (ads.size() > 0){
                nativeAd = ads.get(0);
            }

            if (nativeAd != null){
                nativeAd.sendImpression(mContext);

                if (imgFreeApp != null ){
                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                }
            }
        }

        // A failed load leaves the image as it was.
        @Override
        public void onFailedToReceiveAd( Ad ad ) {

        }
    };
}
