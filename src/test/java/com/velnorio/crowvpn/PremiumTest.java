/*
 * Tests the premium screen's billing flow against the billing client the activity creates, with no
 * Play Store present. setUp opens PremiumActivity and keeps that client for each test. Tests then
 * adjust fields on the client and judge each outcome by the messages logged under the
 * BillingClient and SUBSCRIPTION tags.
 */
package com.velnorio.crowvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.listeners.PurchaseClickListener;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.velnorio.crowvpn.view.activites.ControllerActivity;
import com.velnorio.crowvpn.view.activites.PremiumActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends TestSupport {
    /**
     * A minimal subscription product JSON with only a product id and the subs type.
     */
    static final String SUBSCRIPTION = "{\"productId\": \"ads_free_experience\", \"type\": \"subs\"}";
    PremiumActivity premium;
    BillingClientImpl client;

    @Before
    public void setUp() {
        premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        client = (BillingClientImpl) premium.billingClient;
    }

    /**
     * Collects the message text of every log entry under the tag, in logging order.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(java.util.stream.Collectors.toList());
    }

    /** Taps subscribe with the given product and returns what the purchases listener was handed. */
    String purchase(String skuJson) throws Exception {
        // Swaps in a listener for the given product. Idling the looper lets the posted result be
        // logged before the last BillingClient message is taken.
        premium.binding.subscribeButton1.setOnClickListener(new PurchaseClickListener(premium, new SkuDetails(skuJson)));
        premium.binding.subscribeButton1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> results = logs("BillingClient");
        // Only the newest message is returned, so entries logged during setup do not affect the
        // result.
        return results.get(results.size() - 1);
    }

    @Test
    public void opensFromHomeFindsNoPlayStoreAndBackCloses() {
        ControllerActivity home = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        home.findViewById(R.id.purchaseProText).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());

        // Without a Play Store, the connection attempt is expected to log exactly one message,
        // Failed : 3.
        assertEquals(List.of("Failed : 3"), logs("SUBSCRIPTION"));
        assertEquals(0, client.o);
        premium.binding.serverBackButton1.performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void purchaseWithAClientThatIsNotReadyPostsTheNotReadyResult() throws Exception {
        assertEquals("Purchases updated: -1 Service connection is disconnected.", purchase(SUBSCRIPTION));
    }

    @Test
    public void readiedClientGivesTheSubscribeButtonItsPurchaseWhichIsRefused() throws Exception {
        // The offered product is added before the service connection is reported. The test then
        // waits until the screen has installed a PurchaseClickListener on the subscribe button.
        client.offeredSkus.add(new SkuDetails(SUBSCRIPTION));
        client.v.onServiceConnected(null, null);
        TestSupport.waitFor(() -> shadowOf(premium.binding.subscribeButton1).getOnClickListener() instanceof PurchaseClickListener);
        assertTrue(logs("SUBSCRIPTION").contains("Start Connection Success : 0"));

        client.w = true;
        premium.binding.subscribeButton1.performClick();
        TestSupport.waitFor(() -> logs("BillingClient").contains("Purchases updated: 3 Billing service unavailable on device."));
    }

    @Test
    public void purchaseChecks() throws Exception {
        client.o = 2;
        premium.binding.subscribeButton1.setOnClickListener(new PurchaseClickListener(premium, null));
        // A listener built with a null product makes the click throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, premium.binding.subscribeButton1::performClick);
        assertEquals("Purchases updated: -2 Client does not support subscriptions.", purchase(SUBSCRIPTION));
        client.w = true;
        // With the same client settings, a product JSON that adds a packageName field is expected
        // to produce the extra-params message.
        assertEquals("Purchases updated: -2 Client does not support extra params.",
                purchase("{\"productId\": \"ads_free_experience\", \"type\": \"subs\", \"packageName\": \"com.velnorio.crowvpn\"}"));
    }
}
