package com.daldania.telugucalendar;

/**
 * Mutable holder with three string fields. Each field stays null until its setter is called.
 */
public class GameItem {
    private String title;
    private String subtitle;
    private String image;

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String pSubtitle) {
        this.subtitle = pSubtitle;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String pImage) {
        this.image = pImage;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String pTitle) {
        this.title = pTitle;
    }
}
