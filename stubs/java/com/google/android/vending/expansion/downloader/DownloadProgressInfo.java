// Stand-in for the Play expansion downloader library (com.google.android.vending.expansion.downloader),
// which no served package provides: how far a download has come.
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
    public long mOverallProgress;

    public DownloadProgressInfo(long overallProgress) {
        mOverallProgress = overallProgress;
    }
}
