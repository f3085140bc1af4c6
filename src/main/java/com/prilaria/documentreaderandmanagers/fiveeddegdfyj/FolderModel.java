/*
 * Holds the title, path and file count of one folder row; it is Serializable so
 * FolderDetailFragment can receive it in its arguments under the key array.
 */
package com.prilaria.documentreaderandmanagers.fiveeddegdfyj;

import java.io.Serializable;

public class FolderModel implements Serializable {
    private String title;
    /**
     * Either a directory path or one of the markers KING007 or KING008, which FolderDetailFragment
     * checks for first.
     */
    private String path;
    private int numberOfFiles;

    public FolderModel(String title, String path, int numberOfFiles) {
        this.title = title;
        this.path = path;
        this.numberOfFiles = numberOfFiles;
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

    public int getNumberOfFiles() {
        return numberOfFiles;
    }

    public void setNumberOfFiles(int numberOfFiles) {
        this.numberOfFiles = numberOfFiles;
    }
}
