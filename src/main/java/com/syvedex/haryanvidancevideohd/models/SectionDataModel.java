/*
 * Holds one catalogue section as MainActivity.parseCatalogue builds it: the header and its videos
 * in JSON order.
 */
package com.syvedex.haryanvidancevideohd.models;

import java.util.ArrayList;

/**
 * One section of the catalogue: its title and its videos.
 */
public class SectionDataModel {

    private String headerTitle;
    private ArrayList<SingleItemModel> allItemsInSection;

    public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ArrayList<SingleItemModel> getAllItemsInSection() {
        // Returns the list itself, so changes made through it reach the model.
        return allItemsInSection;
    }
}
