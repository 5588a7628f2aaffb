// Stand-in for Play billing's receiver of purchase broadcasts from the Play Store app: it hands
// the result they carry to the purchases listener.
package m2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.u_2;

public final class g_2 extends BroadcastReceiver {
    public final androidx.activity.e listener;
    /** Registered once. */
    public boolean c;
    public h_2 d;

    public g_2(androidx.activity.e listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.a(new BillingResult(u_2.a(intent.getExtras(), "BillingBroadcastManager"),
                u_2.c(intent.getExtras(), "BillingBroadcastManager")), null);
    }
}
