// Stand-in for the Play licensing library (com.google.android.vending.licensing), which no served
// package provides: a stored value that its Obfuscator refuses.
package com.google.android.vending.licensing;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
