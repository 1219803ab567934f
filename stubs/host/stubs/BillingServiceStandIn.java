// Stand-in for the Play billing service (in-app billing version 3), which can't be had here. It
// answers unpaid: billing is supported, nothing is owned and no purchase completes until a test's
// own call owns one or pays for the one asked. A test registers it with Robolectric for the bind
// intent through register().
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String BILLING_PACKAGE = "com.android.vending";
    private final Application application;
    /** Owned purchases: token to purchase data. */
    private final Map<String, String> owned = new LinkedHashMap<>();
    private String askedSku;
    private String askedPayload;
    private int nextToken = 1;

    private BillingServiceStandIn(Application application) {
        this.application = application;
    }

    /** Creates the service and lets the app bind it as the billing service. */
    public static BillingServiceStandIn register(Application application) {
        BillingServiceStandIn service = new BillingServiceStandIn(application);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(BILLING_PACKAGE),
                new ComponentName(BILLING_PACKAGE, BillingServiceStandIn.class.getName()), service);
        return service;
    }

    /** A test's call: the player owns the item from an earlier purchase. */
    public synchronized String own(String sku, String payload) throws JSONException {
        String token = "token" + nextToken++;
        String data = new JSONObject().put("productId", sku).put("purchaseToken", token)
                .put("developerPayload", payload).toString();
        owned.put(token, data);
        return data;
    }

    /** A test's call: pays for the item asked last; gives what the store screen answers. */
    public synchronized Intent payForAsked() throws JSONException {
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", own(askedSku, askedPayload))
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    public synchronized String askedPayload() {
        return askedPayload;
    }

    public synchronized int ownedCount() {
        return owned.size();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        askedSku = sku;
        askedPayload = developerPayload;
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(application, 0,
                new Intent("stubs.BUY").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** The owned purchases, one a page, the next page named by the continuation token. */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        int from = continuationToken == null ? 0 : Integer.parseInt(continuationToken);
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if (from < owned.size()) {
            data.add(new ArrayList<>(owned.values()).get(from));
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        if (from + 1 < owned.size()) {
            answer.putString("INAPP_CONTINUATION_TOKEN", Integer.toString(from + 1));
        }
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
