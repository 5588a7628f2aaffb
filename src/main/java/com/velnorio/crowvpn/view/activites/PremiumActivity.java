/*
 * Builds the premium screen from activity_premium, wires its back button, and then connects a Play
 * Billing client so it can query the "ads_free_experience" subscription. onCreate first checks
 * that four child views exist, then builds the binding and sets the content view. It creates the
 * client and a local state listener, then starts the connection. Every outcome that does not bind
 * reaches the listener's a(BillingResult) at once. Only a result with code 0 leads on to the
 * subscription query, whose answer goes to a SkuDetailsHandler tied to this activity.
 */
package com.velnorio.crowvpn.view.activites;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.o0_2;
import androidx.fragment.app.z_2;
import androidx.viewbinding.ViewBindings;

import billing.SkuDetailsHandler;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.measurement.n9;
import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.material.appbar.AppBarLayout;
import com.velnorio.crowvpn.R;

import databinding.ActivityPremiumBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.AutoConnectClickListener;

import m2.g_2;
import m2.i_2;
import m2.j_2;

public final class PremiumActivity extends AppCompatActivity {

    /**
     * Assigned only after all required views are found; the back button and subscribe button come
     * from it.
     */
    public ActivityPremiumBinding binding;
    /**
     * Holds the BillingClientImpl made in onCreate; the listener reads it back and casts it to
     * that class, so it must keep holding that type.
     */
    public z_2 billingClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Inflated without a parent so it can be handed whole to setContentView once every
        // required child is confirmed.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // missingId is moved to each view's ID just before that view is looked up, so the
        // exception at the end names the first one that was absent. For example, if the title and
        // back button exist but subscribe_button1 does not, the message names subscribe_button1.
        int missingId = R.id.appbar_title1;
        TextView titleView;

        titleView = ViewBindings.findChildViewById(rootView, R.id.appbar_title1);
        if (titleView != null) {
            missingId = R.id.server_back_button1;
            ImageView backButton;

            backButton = ViewBindings.findChildViewById(rootView, R.id.server_back_button1);
            if (backButton != null) {
                missingId = R.id.subscribe_button1;
                Button subscribeButton;

                subscribeButton = ViewBindings.findChildViewById(rootView, R.id.subscribe_button1);
                if (subscribeButton != null) {
                    missingId = R.id.toolbar_servers1;
                    AppBarLayout toolbar;

                    toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar_servers1);
                    if (toolbar != null) {
                        // The title and toolbar are only checked for presence; the binding keeps
                        // the root, back button and subscribe button.
                        this.binding = new ActivityPremiumBinding((RelativeLayout) rootView, backButton, subscribeButton);
                        this.setContentView(((RelativeLayout) rootView));
                        ActivityPremiumBinding premiumBinding = this.binding;
                        if (premiumBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        premiumBinding.serverBackButton1.setOnClickListener(new AutoConnectClickListener(this, 0));
                        // The client is built and stored before the listener exists, so
                        // billingClient is already set when the listener reads it.
                        BillingClientImpl client = new BillingClientImpl(this, new androidx.activity.e());
                        this.billingClient = client;
                        // Receives connection outcomes through a(BillingResult), both from the
                        // direct calls below and from the connection object built in the binding
                        // branch; b() only logs a disconnect.
                        final class BillingClientStateListenerImpl implements m2.a_2 {
                            @Override
                            public final void a(BillingResult billingResult) {
                                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                                // Play Billing uses response code 0 for success; any other code is
                                // only logged below and no query is made.
                                if (billingResult.a == 0) {
                                    Log.d("SUBSCRIPTION", "Start Connection Success : " + billingResult.a);
                                    PremiumActivity activity = PremiumActivity.this;

                                    List skuList = new ArrayList();
                                    skuList.add("ads_free_experience");
                                    // The query gets its own copy of the one-element list rather
                                    // than the list built just above.
                                    List skus = new ArrayList(skuList);
                                    z_2 currentClient = activity.billingClient;
                                    if (currentClient == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                        throw null;
                                    } else {
                                        SkuDetailsHandler skuListener = new SkuDetailsHandler(activity);
                                        BillingClientImpl clientImpl = ((BillingClientImpl) currentClient);
                                        String skuType = "subs";
                                        // Query the subscription details, reporting a failure result when the query can't start
                                        if (!(clientImpl.E())) {
                                            k2.a_2 logger = clientImpl.t;
                                            BillingResult result = d_2.h;
                                            int reason = 2;

                                            logger.b(n9.h(reason, 8, result));
                                            skuListener.a(result, (List) null);
                                        } else if (TextUtils.isEmpty("subs")) {
                                            u_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                                            k2.a_2 logger = clientImpl.t;
                                            BillingResult result = d_2.d;
                                            int reason = 49;

                                            logger.b(n9.h(reason, 8, result));
                                            skuListener.a(result, (List) null);
                                        } else {
                                            // A 30000 ms, or 30 second, limit is passed to G
                                            // together with the query task and a second task built
                                            // around the same handler.
                                            long timeoutMillis = 30000;
                                            // If the calling thread has no Looper, the client's
                                            // own q is used; otherwise a Handler on this thread's
                                            // Looper is made. A null return from G counts as a
                                            // query that never started.
                                            if (clientImpl.G(new i_2(clientImpl, skuType, skus, skuListener), timeoutMillis, new j_2(0, clientImpl, skuListener),
                                                    Looper.myLooper() == null ? clientImpl.q : new Handler(Looper.myLooper())) == null) {
                                                // The failure result depends on o. For example, o =
                                                // 2 gives d_2.f, while o = 0 or o = 3 gives d_2.h.
                                                BillingResult result = clientImpl.o != 0 && clientImpl.o != 3 ? d_2.f : d_2.h;
                                                clientImpl.t.b(n9.h(25, 8, result));
                                                skuListener.a(result, (List) null);
                                            }
                                        }
                                    }
                                } else {
                                    // On failure the activity stays open with no subscription data
                                    // and no retry.
                                    Log.d("SUBSCRIPTION", "Failed : " + billingResult.a);
                                }
                            }

                            @Override
                            public final void b() {
                                Log.d("SUBSCRIPTION", "Billing Disconnected");
                            }
                        }
                        // Created after billingClient is set, so every path into a() finds the
                        // field filled.
                        BillingClientStateListenerImpl stateListener = new BillingClientStateListenerImpl();
                        // Connect to the Play billing service
                        if (client.E()) {
                            u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                            client.t.c(n9.i(6));
                            stateListener.a(d_2.g);
                        } else {
                            int state = client.o;
                            int failureReason = 1;
                            k2.a_2 logger;
                            BillingResult result;
                            e3_2 logEntry;
                            // An o of 1 is reported as a connection already in progress: reason 37
                            // with d_2.c, and no second bind is tried.
                            if (state == 1) {
                                u_2.e("BillingClient",
                                        "Client is already in the process of connecting to billing service.");
                                logger = client.t;
                                result = d_2.c;
                                logEntry = n9.h(37, 6, result);
                            } else if (client.o != 3) {
                                client.o = 1;
                                m2.h_2 receiverManager = client.r;
                                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                                g_2 purchasesReceiver = (g_2) receiverManager.b;
                                Context context = (Context) receiverManager.a;
                                // The flag c makes the broadcast receiver register at most once,
                                // even if setup is run again on the same client.
                                if (!purchasesReceiver.c) {
                                    m2.h_2 receiverHolder = purchasesReceiver.d;
                                    // On API 33 and above, registration goes through o0_2.j
                                    // instead of Context.registerReceiver.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        o0_2.j(context, (g_2) receiverHolder.b, filter);
                                    } else {
                                        context.registerReceiver((g_2) receiverHolder.b, filter);
                                    }
                                    purchasesReceiver.c = true;
                                }
                                u_2.d("BillingClient", "Starting in-app billing setup.");
                                // The connection object is built around stateListener and is what
                                // bindService receives below, so the bound outcome reaches the
                                // listener through it and not through the code here.
                                client.v = new m2.e(client, stateListener);
                                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                                intent.setPackage("com.android.vending");
                                // Only the first resolved service is used, and only if it belongs
                                // to the com.android.vending package and has a class name.
                                List<ResolveInfo> services = client.s.getPackageManager().queryIntentServices(intent, 0);
                                if (services != null && !services.isEmpty()) {
                                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                                    if (serviceInfo != null) {
                                        String packageName = serviceInfo.packageName;
                                        String className = serviceInfo.name;
                                        if ("com.android.vending".equals(packageName) && className != null) {
                                            ComponentName component = new ComponentName(packageName, className);
                                            Intent serviceIntent = new Intent(intent);
                                            serviceIntent.setComponent(component);
                                            // The client's p value is sent to the service as the
                                            // playBillingLibraryVersion extra.
                                            serviceIntent.putExtra("playBillingLibraryVersion", client.p);
                                            if (client.s.bindService(serviceIntent, client.v, 1)) {
                                                u_2.d("BillingClient", "Service was bonded successfully.");
                                                // Returns before the failure handling below, so this
                                                // method does not call stateListener on a successful
                                                // bind.
                                                return;
                                            }
                                            u_2.e("BillingClient", "Connection to Billing service is blocked.");
                                            // The failure reasons differ by cause: 39 means
                                            // bindService refused, 40 means the wrong package or a
                                            // null class name, and 41 means no service resolved. A
                                            // match with a null serviceInfo keeps the default
                                            // reason 1.
                                            failureReason = 39;
                                        } else {
                                            u_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                            failureReason = 40;
                                        }
                                    }
                                } else {
                                    failureReason = 41;
                                }
                                // Every failed bind resets o to 0, so a later attempt can run
                                // setup again.
                                client.o = 0;
                                u_2.d("BillingClient", "Billing service unavailable on device.");
                                logger = client.t;
                                result = d_2.b;
                                logEntry = n9.h(failureReason, 6, result);
                            } else {
                                u_2.e("BillingClient",
                                        "Client was already closed and can't be reused. Please create another instance.");
                                logger = client.t;
                                result = d_2.h;
                                logEntry = n9.h(38, 6, result);
                            }
                            // All three non-binding outcomes join here: the entry is logged, then
                            // the listener gets the same result passed to n9.h.
                            logger.b(logEntry);
                            stateListener.a(result);
                        }
                        // Skips the missing-view exception below, which is only reached when a
                        // lookup returned null.
                        return;
                    }
                }
            }
        }

        // getResourceName gives the full "package:type/name" form, which the message uses to name
        // the absent view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
