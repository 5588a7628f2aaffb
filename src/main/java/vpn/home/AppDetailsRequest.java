/*
 * Volley POST request (method 1) to the app_details_url resource, sending AppPackage=crowvpn as
 * form data; the string body goes to listener and errors to the adRequestHandler.
 */
package vpn.home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.velnorio.crowvpn.R;

import java.util.HashMap;
import java.util.Map;

public final class AppDetailsRequest extends StringRequest {
    public AppDetailsRequest(Context context, Response.Listener<String> listener, tracking.AdTracker adRequestHandler) {
        super(
                1,
                context.getString(R.string.app_details_url), listener, adRequestHandler
        );
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("AppPackage", "crowvpn");
        return params;
    }
}
