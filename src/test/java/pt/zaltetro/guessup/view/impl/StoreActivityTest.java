/*
 * Tests the coin store against a game server and a Play object. Play subclasses BillingService,
 * records what the store asks for, and can answer a buy request with a pending intent. A new Play
 * is built for each test and handed to Hosting.start, so a test sets its paid flag or owned list
 * before opening the store. open waits until the VIP and no-ads rows are enabled. The static
 * helpers position, row, tap and coins are also used by StoreFreeActivityTest.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import gameserver.GameServer;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import playstore.BillingService;
import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.items.StoreRow;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;

/**
 * The tall h1000dp qualifier gives the list room to lay out its rows, which the tests reach by
 * child index and by view holder position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StoreActivityTest {

    /** Play as the billing stand-in answers it, recording the store's requests; paid where a test says. */
    static class Play extends BillingService {
        /**
         * Holds the SKUs the store asked to buy, in order; it stays empty when the store never
         * reached the buy call.
         */
        final List<String> bought = new ArrayList<>();
        /**
         * Holds the purchase tokens the store consumed; the tests expect it empty whenever no
         * coins were credited.
         */
        final List<String> consumed = new ArrayList<>();
        /**
         * The developer payload of the last buy request, which the paid test echoes back inside
         * the purchase JSON.
         */
        String payload;
        /**
         * When false, the buy call falls through to BillingService's answer; when true, the answer
         * carries a pending intent the store can launch.
         */
        boolean paid;
        /**
         * Counted so the restore test can wait for a purchases query made after the store opened.
         */
        int purchaseQueries;
        /**
         * SKUs reported as owned in the inapp lists, each paired with JSON from purchase and the
         * same fixed signature string.
         */
        ArrayList<String> owned = new ArrayList<>();

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            bought.add(sku);
            payload = developerPayload;
            if (!paid) {
                return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
            }
            Bundle answer = new Bundle();
            // FLAG_IMMUTABLE is set because newer platform levels reject pending intents without a
            // mutability flag.
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            purchaseQueries++;
            Bundle answer = super.getPurchases(apiVersion, packageName, type, continuationToken);
            if (type.equals("inapp")) {
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", owned);
                // The data list is built from owned in the same order with empty payloads, so the
                // item, data and signature lists stay index-aligned.
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.stream().map(sku -> purchase(sku, "")).toList()));
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(owned.size(), "c2lnbmVk")));
            }
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed.add(purchaseToken);
            // 0 is the billing response code for success.
            return 0;
        }
    }

    private GameServer server;
    private final Play play = new Play();

    @Before
    public void start() {
        server = Hosting.start(play);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void rowsShowThePricesGooglePlayGives() {
        RecyclerView list = list(open());
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.buttonText);
            if (button != null) {
                prices.add(button.getText().toString());
            }
        }
        // These are the prices in list order; children without a buttonText view are skipped.
        assertEquals(List.of("€2.99", "€0.99", "€1.99", "€2.99", "€1.99"), prices);
    }

    @Test
    public void anUnpaidPurchaseCreditsNothing() {
        RecyclerView list = list(open());
        tap(list, "coin_200");
        // Waits until the buy request reaches Play, then lets more time pass so any late credit
        // would show up.
        assertTrue(Hosting.runUntil(() -> play.bought.contains("coin_200")));
        Hosting.runUntil(() -> false, 10);
        assertEquals(0, coins());
        assertEquals(List.of(), play.consumed);
    }

    @Test
    public void aPaidPurchaseIsRefusedByTheSignatureCheck() {
        play.paid = true;
        StoreActivity store = open();
        tap(list(store), "coin_500");
        assertTrue(Hosting.runUntil(() -> shadowOf(store).getLastIntentSenderRequest() != null));
        // The store's payload must be longer than 20 characters. The purchase JSON below echoes it
        // back, so a payload mismatch cannot be the reason for refusing.
        assertTrue(play.payload.length() > 20);
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase("coin_500", play.payload))
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk");
        // The result is fed back under the request code the store used for its intent sender.
        shadowOf(store).callOnActivityResult(shadowOf(store).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, result);
        Hosting.runUntil(() -> false, 10);
        assertEquals(0, coins());
        assertEquals(List.of(), play.consumed);
    }

    @Test
    public void restoreFindsNoPurchaseThatPassesTheSignatureCheck() {
        play.owned.add("coin_200");
        play.owned.add("no_ads");
        RecyclerView list = list(open());
        // Takes a snapshot of the query count, because opening the store may already have queried
        // purchases; the restore must add at least one more.
        int queries = play.purchaseQueries;
        // The restore button sits in the last row of the adapter.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.restoreButton).performClick();
        assertTrue(Hosting.runUntil(() -> play.purchaseQueries > queries));
        Hosting.runUntil(() -> false, 10);
        assertEquals(List.of(), play.consumed);
        // PREF_GAME_ADS stays at its default of true and the no-ads row stays listed, so the owned
        // no_ads was not applied.
        assertTrue(PreferenceUtils.getBoolean(RuntimeEnvironment.getApplication(), "PREF_GAME_ADS", true));
        assertTrue(row(list, "no_ads") != null);
    }

    @Test
    public void aPiracyToolOnThePhoneBlocksBuying() {
        PackageInfo luckyPatcher = new PackageInfo();
        // When a package with this name is installed, a tap must only show a toast containing
        // "software ilicito", and Play must get no buy request.
        luckyPatcher.packageName = "com.chelpus.lackypatch";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(luckyPatcher);
        tap(list(open()), "coin_1000");
        Hosting.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("software ilicito"));
        assertEquals(List.of(), play.bought);
    }

    @Test
    public void aCancelledVipPastItsEndIsReset() {
        User vip = new User();
        vip.setCoins(0);
        vip.setVip(true);
        vip.setVip_cancel(true);
        // The expiry is set 86,400,000 ms (one day) in the past, with the cancel flag set.
        vip.setVip_expires(new Date(System.currentTimeMillis() - 86_400_000L));
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(vip));
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // Idling the main looper lets work queued at start finish before the VIP flag and layout
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, Realm.getDefaultInstance().where(User.class).findFirst().getVip());
        assertEquals(View.GONE, store.findViewById(R.id.vipLayout).getVisibility());
    }

    @Test
    public void aClosedStoreNoLongerListensForCoins() {
        // Destroying the store right after setup must leave nothing listening on the bus.
        Robolectric.buildActivity(StoreActivity.class).setup().pause().stop().destroy();
        assertFalse(Hosting.busObserved());
    }

    /** Opens the store and waits for Play's prices. */
    private static StoreActivity open() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertTrue(Hosting.runUntil(() -> row(list(store), "vip_1_month").enabled && row(list(store), "no_ads").enabled));
        return store;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static int position(RecyclerView list, String id) {
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        // A linear search over the adapter that looks only at StoreRow items; it returns -1 when
        // no row has the id, for example after a row is removed.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof StoreRow && id.equals(((StoreRow<?, ?>) adapter.getItem(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    static StoreRow<?, ?> row(RecyclerView list, String id) {
        int position = position(list, id);
        // Returns null for a missing row, which tests use to show that a row was removed.
        return position < 0 ? null : (StoreRow<?, ?>) ((FastAdapter<?>) list.getAdapter()).getItem(position);
    }

    /** Taps the row's button, a second after the last tap (the screens ignore quicker ones). */
    static void tap(RecyclerView list, String id) {
        Hosting.runUntil(() -> false, 10);
        list.findViewHolderForAdapterPosition(position(list, id)).itemView.findViewById(R.id.buttonBody).performClick();
        // The short run after the click lets the tap's immediate work start before the caller
        // checks anything.
        Hosting.runUntil(() -> false, 2);
    }

    static int coins() {
        return Realm.getDefaultInstance().where(User.class).findFirst().getCoins();
    }

    private static String purchase(String sku, String payload) {
        // Builds purchase JSON whose product id is the SKU and whose token is "token-" plus the
        // SKU; for example, coin_200 gives token-coin_200.
        return String.format("{\"orderId\":\"GPA.1\",\"packageName\":\"pt.zaltetro.guessup\",\"productId\":\"%s\",\"purchaseTime\":1,"
                + "\"purchaseState\":0,\"developerPayload\":\"%s\",\"purchaseToken\":\"token-%s\"}", sku, payload, sku);
    }
}
