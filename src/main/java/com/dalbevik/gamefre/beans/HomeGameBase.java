/*
 * Holds one game as read from a list document; the constructor sets every field once and nothing
 * changes them afterwards.
 */
package com.dalbevik.gamefre.beans;

/**
 * A game of the home lists: scr holds the names of its screenshots on the content server.
 */
public class HomeGameBase {

    private final String title;
    private final String owner;
    private final String[] scr;
    private final String description;

    public HomeGameBase(String title, String owner, String[] scr, String description) {
        this.title = title;
        this.owner = owner;
        this.scr = scr;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Returns the stored array itself, so a caller's change to it shows up in this game.
     */
    public String[] getScr() {
        return scr;
    }

    public String getDescription() {
        return description;
    }
}
