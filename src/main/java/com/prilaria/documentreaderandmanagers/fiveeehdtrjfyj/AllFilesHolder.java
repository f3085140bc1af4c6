/*
 * Shares one mutable list of documents across the app through a static field.
 */
package com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj;

import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.DocumentItem;

import java.util.ArrayList;

public class AllFilesHolder {
    public static ArrayList<DocumentItem> allDocuments = new ArrayList<>();
}
