/*
 * Static, process-wide values read and written by the screens and adapters: the player key, the
 * chosen and current video ids and list position, and the section lists, loaded elsewhere and
 * shared through these fields.
 */
package com.syvedex.haryanvidancevideohd;

import com.syvedex.haryanvidancevideohd.models.SectionDataModel;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;

import java.util.ArrayList;

public final class Config {

    public static final String YOUTUBE_API_KEY ="YOUR_YOUTUBE_API_KEY";
    public static String YOUTUBE_CURRENT_VIDEO_ID="";
    public static String YOUTUBE_SELECTED_VIDEO_ID="";
    public static int YOUTUBE_CURRENT_VIDEO_Number ;
    public static  String FILE_HOST="https://drive.google.com/";
    public static  String DOWNLOAD_PATH="uc?export=download&id=";
    public static ArrayList<SectionDataModel> allSampleDataForList;
    /**
     * Set by CustomListViewDataAdapter to its row list, which includes the empty ad rows.
     */
    public static  ArrayList<SingleItemModel> allSampleDataForListWithAds;

    public static String HEADER_ID="1A6FWhhuO1rbxei_A67D5EHYd5RD6FaJV";
    public static String HEADER_NAME="";

    // To Disable instance of Class
    private Config() {

    }
}
