/*
 * Turns a SessionEvent into one JSON object holding timestamp, type and message, and writes it to
 * the given writer with no separator or line break between events.
 */
package serialization;

import java.io.IOException;
import java.io.Writer;

import model.SessionEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes session events as JSON.
 */
public final class ReportSerializer {
    public static final JsonEncoder jsonEncoder = new JsonEncoder();

    public static final class JsonEncoder {
        public void encode(SessionEvent event, Writer writer) throws IOException {
            try {
                // org.json drops a key whose value is null, so a null type or message is left out
                // of the object.
                writer.write(new JSONObject().put("timestamp", event.timestamp).put("type", event.type)
                        .put("message", event.message).toString());
            } catch (JSONException e) {
                // A JSONException is rethrown as IOException, so callers handle a single failure
                // type.
                throw new IOException(e);
            }
        }
    }
}
