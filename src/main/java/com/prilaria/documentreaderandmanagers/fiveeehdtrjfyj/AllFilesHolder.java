package com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj;

import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.fivedoccbfjtyj;

import java.util.ArrayList;

public class AllFilesHolder {
    public static ArrayList<fivedoccbfjtyj> fiveee_doc_arrayListAllFiles = new ArrayList<>();
}
