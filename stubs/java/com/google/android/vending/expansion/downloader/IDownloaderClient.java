// Stand-in for the Play expansion downloader library (com.google.android.vending.expansion.downloader),
// which no served package provides: what a download service reports to the game.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient {
    void onServiceConnected(Messenger m);

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
