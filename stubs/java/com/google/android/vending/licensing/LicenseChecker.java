// Stand-in for the Play licensing library (com.google.android.vending.licensing), which no served
// package provides. The Play licensing service is not here: this checker always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    /** The reason handed to dontAllow: no licensing service could grant the licence. */
    public static final int NOT_LICENSED = 1;

    public LicenseChecker(Context context, APKExpansionPolicy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(NOT_LICENSED);
    }

    public void onDestroy() {
    }
}
