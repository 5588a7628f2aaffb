package network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request; kind names the request in the log.
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final int kind;

    public RequestErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("RequestError", "request " + kind + " failed: " + error);
    }
}
