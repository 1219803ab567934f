// Stand-in for the Play licensing library (com.google.android.vending.licensing), which no served
// package provides: the answer of a licence check.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason, String signedData, String signature);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
