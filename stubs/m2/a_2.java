// Stand-in for Play billing's connection listener: a gets the setup result, b the disconnection.
package m2;

import com.android.billingclient.api.BillingResult;

public interface a_2 {
    void a(BillingResult result);

    void b();
}
