/*
 * Holds at most one purchase per SKU, in the order the SKUs first arrived.
 */
package com.talnetix.exzeus2ftp.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases that the player owns, by SKU.
 */
public class Inventory
{
  private final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();
  void addPurchase(Purchase p)
  {
    // A second purchase with the same SKU replaces the first but keeps the first one's place in
    // the order.
    purchases.put(p.getSku(), p);
  }
  public List<String> getAllOwnedSkus()
  {
    return new ArrayList<String>(purchases.keySet());
  }
  public Purchase getPurchase(String sku)
  {
    return purchases.get(sku);
  }
}
