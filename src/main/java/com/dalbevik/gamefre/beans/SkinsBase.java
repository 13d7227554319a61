/*
 * Holds one skin as read from a skins document; the constructor sets every field once, and each
 * field has a getter.
 */
package com.dalbevik.gamefre.beans;

/**
 * A skin of the skin grids: icon and include name images on the content server; price is shown
 * as it is given.
 */
public class SkinsBase {

    private final String title;
    private final String owner;
    private final String type;
    private final String icon;
    private final String description;
    /**
     * Names of the images the skin includes; the constructor stores the array as given, and
     * getInclude hands out that same array.
     */
    private final String[] include;
    private final String price;

    /**
     * The arguments come in this order: title, owner, type, icon, description, include, price,
     * which is the order readDataJsonSkin passes them.
     */
    public SkinsBase(String title, String owner, String type, String icon, String description, String[] include, String price) {
        this.title = title;
        this.owner = owner;
        this.type = type;
        this.icon = icon;
        this.description = description;
        this.include = include;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String[] getInclude() {
        return include;
    }

    public String getPrice() {
        return price;
    }
}
