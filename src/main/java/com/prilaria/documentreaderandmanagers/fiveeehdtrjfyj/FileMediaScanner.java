/*
 * Asks the platform media scanner to index one file. The constructor connects, the connected
 * callback requests a scan of the file's absolute path, and the completion callback disconnects.
 */
package com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class FileMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
  private MediaScannerConnection scanConnection;
  private File                   file;

  @Override
  public void onMediaScannerConnected() {
    this.scanConnection.scanFile(
      this.file.getAbsolutePath(), 
      null);
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    this.scanConnection.disconnect();
  }

  public FileMediaScanner(Context context, File file) {
    // file must be set before connect, since onMediaScannerConnected reads it.
    this.file = file;
    this.scanConnection = new MediaScannerConnection(context, this);
    this.scanConnection.connect();
  }
}
