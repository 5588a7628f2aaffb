// Stand-in for Play billing's connection to the Play Store service.
package m2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.d_2;

public final class e implements ServiceConnection {
    public final BillingClientImpl client;
    public final a_2 listener;

    public e(BillingClientImpl client, a_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Ignores the binder and reports setup at once, unlike Play billing, which first asks the
     * service whether billing is supported.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.o = 2;
        listener.a(d_2.g);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.o = 0;
        listener.b();
    }
}
