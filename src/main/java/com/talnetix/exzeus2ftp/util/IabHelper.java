/*
 * Wraps the Play in-app billing service: startSetup binds it, and queryInventoryAsync,
 * launchPurchaseFlow and consumeAsync then call through mService. The flag mAsyncInProgress allows
 * one operation at a time, and a call made while it is set gets a busy failure instead of waiting.
 * Query and consume run on a new thread and post both the flag reset and the listener call to the
 * main looper. A purchase keeps the flag set until handleActivityResult gets the store's answer.
 */
package com.talnetix.exzeus2ftp.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play billing service, in-app billing version 3. One asynchronous operation runs at
 * a time; results reach their listeners on the main thread. The signature of a purchase is not
 * checked here: ExZeus2 hands it to the engine.
 */
public class IabHelper
{
  public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
  public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
  public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
  public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

  static final int BILLING_RESPONSE_RESULT_OK = 0;
  private static final int IABHELPER_ERROR = -1000;
  private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
  private static final String BILLING_PACKAGE = "com.android.vending";
  private static final int API_VERSION = 3;
  private static final String ITEM_TYPE_INAPP = "inapp";
  private static final String RESPONSE_CODE = "RESPONSE_CODE";
  private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
  private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
  private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
  private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
  private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
  private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

  /**
   * The application context, so the helper does not keep an Activity alive after it is destroyed.
   */
  private final Context mContext;
  /**
   * Deferred listener calls are posted here, so they run on the main thread even when the work ran
   * on a worker thread.
   */
  private final Handler mMainHandler = new Handler(Looper.getMainLooper());
  /**
   * The connection callbacks write this on the main thread and worker threads read it, hence
   * volatile; it is null before setup connects and after a disconnect or dispose.
   */
  private volatile IInAppBillingService mService;
  private ServiceConnection mServiceConn;
  /**
   * It is set only through the synchronized flagStartAsync and cleared by flagEndAsync when a
   * result is delivered or cancelled.
   */
  private volatile boolean mAsyncInProgress = false;
  /**
   * mRequestCode and mPurchaseListener are set only while a purchase flow waits for its activity
   * result.
   */
  private int mRequestCode;
  private OnIabPurchaseFinishedListener mPurchaseListener;

  public IabHelper(Context ctx, String base64PublicKey)
  {
    mContext = ctx.getApplicationContext();
  }

  /** Binds the billing service; the listener learns whether it supports in-app items. */
  public void startSetup(final OnIabSetupFinishedListener listener)
  {
    mServiceConn = new ServiceConnection()
    {
      @Override public void onServiceConnected(ComponentName name, IBinder service)
      {
        mService = IInAppBillingService.Stub.asInterface(service);
        IabResult result;
        try
        {
          if (mService == null) result = new IabResult(IABHELPER_ERROR, "no billing service");
          else result = new IabResult(mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP), "billing for in-app items");
        }
        catch (Exception e) { result = new IabResult(IABHELPER_ERROR, e.toString()); }
        // The listener is called directly, because onServiceConnected already runs on the main
        // thread.
        listener.onIabSetupFinished(result);
      }
      @Override public void onServiceDisconnected(ComponentName name)
      {
        mService = null;
      }
    };
    Intent intent = new Intent(BIND_ACTION);
    intent.setPackage(BILLING_PACKAGE);
    // When binding fails, the failure is posted rather than called, so in this case too the
    // listener runs after startSetup has returned.
    if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE))
    {
      mServiceConn = null;
      deliver(new Runnable() { public void run() { listener.onIabSetupFinished(new IabResult(IABHELPER_ERROR, "no billing service")); }});
    }
  }

  /** Queries the owned in-app purchases, page by page. */
  public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener)
  {
    if (!flagStartAsync())
    {
      // Unlike in launchPurchaseFlow, this busy answer is posted, so the listener runs later on
      // the main thread with a null inventory.
      deliver(new Runnable() { public void run() { listener.onQueryInventoryFinished(busy(), null); }});
      return;
    }
    new Thread(new Runnable() { public void run() {
      IabResult result;
      Inventory inv = new Inventory();
      try
      {
        String continueToken = null;
        // A page may carry a continuation token. For example, a first page with token "t" leads to
        // a second call with "t", and a page with no token or an empty one ends the loop.
        do
        {
          Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
          result = new IabResult(responseCode(owned), "query of owned items");
          // A failed page ends the loop, and the purchases of earlier pages are dropped, because
          // only a success returns an inventory.
          if (result.isFailure()) break;
          ArrayList<String> data = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
          ArrayList<String> signatures = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
          // The data and signature lists are paired by index. A missing list, malformed JSON or a
          // null mService before setup has connected throws here and becomes an error result
          // below.
          for (int i = 0; i < data.size(); i++) inv.addPurchase(new Purchase(data.get(i), signatures.get(i)));
          continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
        } while (continueToken != null && continueToken.length() > 0);
      }
      catch (Exception e) { result = new IabResult(IABHELPER_ERROR, e.toString()); }
      final IabResult finalResult = result;
      final Inventory finalInv = result.isSuccess() ? inv : null;
      deliver(new Runnable() { public void run() {
        // The flag is cleared before the listener runs, so the listener can start the next
        // operation, such as a consume, at once.
        flagEndAsync();
        listener.onQueryInventoryFinished(finalResult, finalInv);
      }});
    }}).start();
  }

  /** Starts the store's purchase screen; its answer comes back through handleActivityResult. */
  public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
  {
    if (!flagStartAsync())
    {
      // This busy answer reaches the listener synchronously, on the caller's thread.
      listener.onIabPurchaseFinished(busy(), null);
      return;
    }
    try
    {
      Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
      int response = responseCode(buyIntentBundle);
      if (response != BILLING_RESPONSE_RESULT_OK)
      {
        flagEndAsync();
        listener.onIabPurchaseFinished(new IabResult(response, "buy intent for " + sku), null);
        return;
      }
      PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
      // These are kept for handleActivityResult; the async flag stays set until then or until
      // CancelAsyncOperation.
      mRequestCode = requestCode;
      mPurchaseListener = listener;
      act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    }
    catch (Exception e)
    {
      flagEndAsync();
      listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, e.toString()), null);
    }
  }

  /** True when the result answers the purchase flow's request code; it then reaches its listener. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Returns false for other request codes or when no purchase is pending, which leaves the
    // result to the caller's own handling.
    if (requestCode != mRequestCode || mPurchaseListener == null) return false;
    OnIabPurchaseFinishedListener listener = mPurchaseListener;
    // The listener is taken and cleared first, so a repeated result for the same code is ignored.
    mPurchaseListener = null;
    flagEndAsync();
    IabResult result = new IabResult(IABHELPER_ERROR, "purchase cancelled or failed, result " + resultCode);
    Purchase purchase = null;
    // Only RESULT_OK with a success code (an absent code counts as success) and parsable purchase
    // data gives success; anything else keeps the failure set above.
    if (resultCode == Activity.RESULT_OK && data != null && responseCode(data.getExtras()) == BILLING_RESPONSE_RESULT_OK)
    {
      try
      {
        purchase = new Purchase(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA), data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "purchase");
      }
      catch (Exception e) { result = new IabResult(IABHELPER_ERROR, "no purchase data: " + e); }
    }
    listener.onIabPurchaseFinished(result, purchase);
    return true;
  }

  /** Consumes an owned purchase, so that it can be bought again. */
  public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
  {
    if (!flagStartAsync())
    {
      deliver(new Runnable() { public void run() { listener.onConsumeFinished(purchase, busy()); }});
      return;
    }
    new Thread(new Runnable() { public void run() {
      IabResult result;
      // A null mService throws here and is reported as IABHELPER_ERROR.
      try { result = new IabResult(mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken()), "consume " + purchase.getSku()); }
      catch (Exception e) { result = new IabResult(IABHELPER_ERROR, e.toString()); }
      final IabResult finalResult = result;
      deliver(new Runnable() { public void run() {
        flagEndAsync();
        listener.onConsumeFinished(purchase, finalResult);
      }});
    }}).start();
  }

  public boolean isMidAsyncOperation()
  {
    return mAsyncInProgress;
  }

  /** Ends the running asynchronous operation, so that another one can start. */
  public void CancelAsyncOperation()
  {
    // Clearing the listener makes a later activity result for the cancelled purchase return false
    // from handleActivityResult.
    mPurchaseListener = null;
    flagEndAsync();
  }

  public void dispose()
  {
    // Unbinds only when binding succeeded; a second call just clears the fields.
    if (mServiceConn != null) mContext.unbindService(mServiceConn);
    mServiceConn = null;
    mService = null;
    mPurchaseListener = null;
  }

  private synchronized boolean flagStartAsync()
  {
    // synchronized makes the test and the set a single step, so two threads cannot both start an
    // operation.
    if (mAsyncInProgress) return false;
    mAsyncInProgress = true;
    return true;
  }

  private void flagEndAsync()
  {
    mAsyncInProgress = false;
  }

  private static IabResult busy()
  {
    return new IabResult(IABHELPER_ERROR, "another operation is in progress");
  }

  private void deliver(Runnable r)
  {
    mMainHandler.post(r);
  }

  private static int responseCode(Bundle b)
  {
    Object o = b == null ? null : b.get(RESPONSE_CODE);
    // A missing bundle or code counts as success. The value may be an Integer or a Long, so it is
    // read through Number; for example, 7L gives 7.
    return o == null ? BILLING_RESPONSE_RESULT_OK : ((Number)o).intValue();
  }
}
