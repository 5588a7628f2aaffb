// Stand-in for Play billing's client. There is no Play Store on this host: binding to it finds no
// service, so the client never becomes ready by itself and every purchase answers unpaid. Only a
// test may set o to 2 (connected) and fill offeredSkus, and even then the buy request is refused.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import m2.g_2;
import m2.h_2;

public final class BillingClientImpl extends z_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int o;
    public final String p = "6.0.1";
    public final Handler q = new Handler(Looper.getMainLooper());
    public final h_2 r;
    public final Context s;
    public final k2.a_2 t = new k2.a_2();
    public m2.e v;
    /** Feature flags the Play Store reports once connected. */
    public boolean w, y, z, B, C, D, E, F;
    public final androidx.activity.e purchasesListener;
    /** Products the Play Store would offer; empty here. */
    public final List<SkuDetails> offeredSkus = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "billing");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(Context context, androidx.activity.e purchasesListener) {
        s = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
        g_2 receiver = new g_2(purchasesListener);
        r = new h_2(s, receiver);
        receiver.d = r;
    }

    /** isReady */
    public boolean E() {
        return o == 2;
    }

    /** Runs the call off the main thread; onTimeout runs on the handler if it has not finished in time. */
    public Future<?> G(Callable<?> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(callable);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }
}
