/*
 * Plain holder for a game's name, URL and thumbnail strings, written and read through setters and
 * getters; every field starts null.
 */
package com.daldania.telugucalendar;

public class GameItem {
    private String name;
    private String url;
    private String thumb;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String pUrl) {
        this.url = pUrl;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setThumb(String pThumb) {
        this.thumb = pThumb;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String pName) {
        this.name = pName;
    }
}
