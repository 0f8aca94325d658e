/*
 * Stand-in for Google Play's in-app billing service (the Play Store app's
 * com.android.vending.billing.InAppBillingService, version 3 to 7), which Checkout binds to. Play
 * billing is not rebuilt here: this service answers as Play does for a player who has paid for
 * nothing. Billing is supported, the SKU details of the game's products come from the price table
 * below (as Play lists them for this app), no purchase is owned, and every purchase request ends
 * cancelled by the user. Runs and tests hand it to Robolectric for the billing intent.
 */
package playstore;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingService extends IInAppBillingService.Stub {

    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    /** The game's products on Play: SKU to {type, price in euro cents, title}. */
    private static final Map<String, Object[]> PRICES = Map.of(
            "vip_1_month", new Object[] {"subs", 299, "VIP (1 month)"},
            "coin_200", new Object[] {"inapp", 99, "200 coins"},
            "coin_500", new Object[] {"inapp", 199, "500 coins"},
            "coin_1000", new Object[] {"inapp", 299, "1000 coins"},
            "no_ads", new Object[] {"inapp", 199, "No ads"});

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            Object[] product = PRICES.get(sku);
            if (product == null || !product[0].equals(type)) {
                continue;
            }
            int cents = (Integer) product[1];
            try {
                details.add(new JSONObject().put("productId", sku).put("type", type)
                        .put("price", String.format(Locale.US, "\u20ac%d.%02d", cents / 100, cents % 100))
                        .put("price_amount_micros", cents * 10000L).put("price_currency_code", "EUR")
                        .put("title", product[2]).put("description", product[2])
                        .put("subscriptionPeriod", type.equals("subs") ? "P1M" : "").toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = answer(RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = answer(RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return answer;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return answer(RESULT_USER_CANCELED);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return answer(RESULT_USER_CANCELED);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return answer(RESULT_USER_CANCELED);
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }
}
