/*
 * Writes a failed request's error to the log under the UpdateError tag and does nothing else.
 */
package tracking;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed app-details request.
 */
public final class AdTracker implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("UpdateError", String.valueOf(error));
    }
}
