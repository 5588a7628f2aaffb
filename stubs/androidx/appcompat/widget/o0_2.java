// Stand-in for Play billing's receiver helper: registers a receiver for broadcasts from the Play
// Store app (SDK 33 and later need the export flag).
package androidx.appcompat.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class o0_2 {
    public static void j(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
