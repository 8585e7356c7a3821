// Stand-in for Google Play Billing (com.android.billingclient:billing): only the members the app
// calls; never reaches the network or Google Play. It answers unpaid: it connects at once, lists
// product details with fixed stand-in prices, has no purchases and no history, and every purchase
// flow ends cancelled (USER_CANCELED).
//
// FOR TESTS ONLY: a test may put purchases into BillingClient.testPurchases (keyed by SkuType).
// Those are the only purchases the stand-in ever returns: queryPurchases and
// queryPurchaseHistoryAsync list them, and a purchase flow for a SKU found there answers OK and
// hands that purchase to the PurchasesUpdatedListener (posted on the main looper). Nothing in the
// app sets them; clear them in the test's tear-down.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    private static final String TAG = "BillingClient";

    /** FOR TESTS ONLY: purchases the stand-in returns, keyed by SkuType (INAPP or SUBS). Empty unless a test fills it. */
    public static final Map<String, List<Purchase>> testPurchases = new ConcurrentHashMap<>();

    /** FOR TESTS ONLY: puts a purchase of the given SkuType into testPurchases. */
    public static void addTestPurchase(String skuType, Purchase purchase) {
        List<Purchase> list = testPurchases.get(skuType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            testPurchases.put(skuType, list);
        }
        list.add(purchase);
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        Log.i(TAG, "stand-in: startConnection");
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() { ready = false; }

    /** Answers every requested SKU with stand-in details: subscriptions at 4.99 USD, in-app items at 0.99 USD. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        boolean subs = SkuType.SUBS.equals(params.getSkuType());
        try {
            for (String sku : params.getSkusList()) {
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .put("price", subs ? "$4.99" : "$0.99")
                        .put("price_amount_micros", subs ? 4_990_000L : 990_000L)
                        .put("price_currency_code", "USD")
                        .put("title", sku)
                        .put("description", sku);
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    /**
     * Unpaid: ends cancelled, unless a test put a purchase of this SKU into testPurchases; then OK,
     * and that purchase reaches the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails() != null ? params.getSkuDetails().getSku() : null;
        final List<Purchase> bought = new ArrayList<>();
        for (List<Purchase> list : testPurchases.values()) {
            for (Purchase p : list) if (p.getSku().equals(sku)) bought.add(p);
        }
        if (bought.isEmpty()) {
            Log.i(TAG, "stand-in: purchase flow for " + sku + " cancelled");
            return result(BillingResponseCode.USER_CANCELED, "stand-in: purchase flow cancelled");
        }
        Log.i(TAG, "stand-in: purchase flow for " + sku + " returns a test purchase");
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
        return result(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchasesOf(skuType));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            for (Purchase p : purchasesOf(skuType)) {
                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
    }

    /**
     * Consumes a test purchase: it leaves testPurchases, so it can be bought again. A token the
     * stand-in never handed out answers ITEM_NOT_OWNED.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean found = false;
        for (List<Purchase> list : testPurchases.values()) {
            for (Purchase p : list) {
                if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                    list.remove(p);
                    found = true;
                }
            }
        }
        consumeListener.onConsumeResponse(
                found ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "stand-in: nothing to consume"),
                params.getPurchaseToken());
    }

    private static List<Purchase> purchasesOf(String skuType) {
        List<Purchase> list = testPurchases.get(skuType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
