// Stand-in for the Play licensing library (com.google.android.vending.licensing), which no served
// package provides: how a policy hides the values it stores.
package com.google.android.vending.licensing;

public interface Obfuscator {
    String obfuscate(String original, String key);

    String unobfuscate(String obfuscated, String key) throws ValidationException;
}
