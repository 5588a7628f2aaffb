package vpn.home;

import java.util.HashMap;
import java.util.Map;

public final class AppDetailsRequest extends requests.HttpRequest {
    public AppDetailsRequest(loading.AdLoadCallback listener, tracking.AdTracker adRequestHandler) {
        super(
                1,
                "https://www.vendor.example/WebServices/MyApp/getAppDetails.php", listener, adRequestHandler
        );
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Always sends the fixed value "crowvpn", whatever the installed package is.
        params.put("AppPackage", "crowvpn");
        return params;
    }
}
