// Stand-in for the Play licensing library (com.google.android.vending.licensing), which no served
// package provides. It keeps the expansion files that a granted licence lists in the app's
// SharedPreferences, through the Obfuscator.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class APKExpansionPolicy {
    public static final int MAIN_FILE_URL_INDEX = 0;
    public static final int PATCH_FILE_URL_INDEX = 1;
    private static final String PREFS_FILE = "APKExpansionPolicy";
    private static final String COUNT = "urlCount";

    private final SharedPreferences mPreferences;
    private final Obfuscator mObfuscator;

    public APKExpansionPolicy(Context context, Obfuscator obfuscator) {
        mPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        mObfuscator = obfuscator;
    }

    /** Stores one expansion file as a granted licence response lists it. */
    public void setExpansion(int index, String url, String fileName, long fileSize) {
        SharedPreferences.Editor editor = mPreferences.edit();
        put(editor, "url" + index, url);
        put(editor, "name" + index, fileName);
        put(editor, "size" + index, Long.toString(fileSize));
        if (index >= getExpansionURLCount()) {
            put(editor, COUNT, Integer.toString(index + 1));
        }
        editor.commit();
    }

    public int getExpansionURLCount() {
        String count = get(COUNT);
        return count == null ? 0 : Integer.parseInt(count);
    }

    public String getExpansionURL(int index) {
        return get("url" + index);
    }

    public String getExpansionFileName(int index) {
        return get("name" + index);
    }

    /** The size in bytes, or -1 when none is stored. */
    public long getExpansionFileSize(int index) {
        String size = get("size" + index);
        return size == null ? -1 : Long.parseLong(size);
    }

    public void resetPolicy() {
        mPreferences.edit().clear().commit();
    }

    private void put(SharedPreferences.Editor editor, String key, String value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, mObfuscator.obfuscate(value, key));
        }
    }

    private String get(String key) {
        String stored = mPreferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return mObfuscator.unobfuscate(stored, key);
        } catch (ValidationException e) {
            return null;
        }
    }
}
