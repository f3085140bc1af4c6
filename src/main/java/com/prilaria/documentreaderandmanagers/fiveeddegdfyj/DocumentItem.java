/*
 * A plain data holder for one document. FolderDetailFragment reads display_name for the row title,
 * the filter and the name sort, path to find the file and its folder, and size for the row's
 * second line.
 */
package com.prilaria.documentreaderandmanagers.fiveeddegdfyj;

public class DocumentItem {
    private int id;
    private String title;
    private String display_name;
    /**
     * A full file path. Its parent directory is compared with a FolderModel path, and it is
     * wrapped in a FileProvider URI when opened.
     */
    private String path;
    private String extension;
    private long size;
    private long date_added;
    private long date_view;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate_added() {
        return date_added;
    }

    public void setDate_added(long date_added) {
        this.date_added = date_added;
    }

    public void setDate_view(long date_view) {
        this.date_view = date_view;
    }
}
