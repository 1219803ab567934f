// Stand-in for the Play expansion downloader library (com.google.android.vending.expansion.downloader),
// which no served package provides: the download service as its clients reach it.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
    void onClientUpdated(Messenger clientMessenger);
}
