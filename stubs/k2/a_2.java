// Stand-in for Play billing's event logger: writes each entry to the log.
package k2;

import android.util.Log;

import com.google.android.gms.internal.play_billing.e3_2;

public final class a_2 {
    /** A failure. */
    public void b(e3_2 entry) {
        Log.w("BillingLogger", entry.toString());
    }

    /** Any other event. */
    public void c(e3_2 entry) {
        Log.d("BillingLogger", entry.toString());
    }
}
