/*
 * Parses the purchase JSON that the billing service returns and keeps that text, its signature and
 * the fields the game uses.
 */
package com.talnetix.exzeus2ftp.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service signed it: its JSON data and the signature of that data.
 */
public class Purchase
{
  private final String originalJson;
  private final String signature;
  private final String sku;
  private final String token;
  private final String developerPayload;
  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException
  {
    JSONObject o = new JSONObject(jsonPurchaseInfo);
    // The text is kept exactly as received, because the signature covers that text and
    // reserialising the JSON could change it.
    this.originalJson = jsonPurchaseInfo;
    this.signature = signature;
    // productId is required, so a missing one throws JSONException; the token and payload fall
    // back to an empty string.
    this.sku = o.getString("productId");
    this.token = o.optString("purchaseToken");
    this.developerPayload = o.optString("developerPayload");
  }
  public String getSku() { return sku; }
  public String getToken() { return token; }
  public String getDeveloperPayload() { return developerPayload; }
  public String getOriginalJson() { return originalJson; }
  public String getSignature() { return signature; }
}
