package com.talnetix.exzeus2ftp;

import android.util.Base64;

import com.google.android.vending.licensing.Obfuscator;
import com.google.android.vending.licensing.ValidationException;

import java.nio.charset.StandardCharsets;

/**
 * Stores each licence policy value as Base64 of the value bound to its key, so that a value
 * stored under one key is refused under another.
 */
class Base64Obfuscator implements Obfuscator
{
  private static final String SEPARATOR = "\n";
  @Override public String obfuscate(String original, String key)
  {
    return Base64.encodeToString((key + SEPARATOR + original).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }
  @Override public String unobfuscate(String obfuscated, String key) throws ValidationException
  {
    String plain;
    try {
      plain = new String(Base64.decode(obfuscated, Base64.NO_WRAP), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      throw new ValidationException("not Base64: " + key);
    }
    if (!plain.startsWith(key + SEPARATOR)) throw new ValidationException("not made for " + key);
    return plain.substring(key.length() + SEPARATOR.length());
  }
}
