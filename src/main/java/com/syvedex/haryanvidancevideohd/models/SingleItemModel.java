package com.syvedex.haryanvidancevideohd.models;

/**
 * One video: its YouTube id (name), its title (description) and the title of its section.
 */
public class SingleItemModel {

    private String name;
    private String description;
    private String header;

    public SingleItemModel(String name, String description, String header) {
        this.name = name;
        this.description = description;
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }
}
