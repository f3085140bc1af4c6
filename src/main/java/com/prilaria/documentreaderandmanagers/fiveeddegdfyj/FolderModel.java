package com.prilaria.documentreaderandmanagers.fiveeddegdfyj;

import java.io.Serializable;

public class FolderModel implements Serializable {
    private String title;
    private String path;
    private int numberOfSongs;

    public FolderModel(String title, String path, int numberOfSongs) {
        this.title = title;
        this.path = path;
        this.numberOfSongs = numberOfSongs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public int getNumberOfSongs() {
        return numberOfSongs;
    }

    public void setNumberOfSongs(int numberOfSongs) {
        this.numberOfSongs = numberOfSongs;
    }
}
