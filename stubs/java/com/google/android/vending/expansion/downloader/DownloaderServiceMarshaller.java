// Stand-in for the Play expansion downloader library (com.google.android.vending.expansion.downloader),
// which no served package provides: the service's proxy, which sends the client's Messenger to the service in a Message.
package com.google.android.vending.expansion.downloader;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderServiceMarshaller {
    private static final int MSG_CLIENT_UPDATED = 1;
    private static final String PARAM_MESSENGER = "messenger";

    public static IDownloaderService CreateProxy(final Messenger service) {
        return new IDownloaderService() {
            @Override
            public void onClientUpdated(Messenger clientMessenger) {
                Message message = Message.obtain(null, MSG_CLIENT_UPDATED);
                Bundle params = new Bundle();
                params.putParcelable(PARAM_MESSENGER, clientMessenger);
                message.setData(params);
                try {
                    service.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
