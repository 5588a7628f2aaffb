/*
 * Reads an HTTP header block from a buffered source one line at a time, stopping at the first
 * empty line, and returns it as okhttp3 Headers. Every line in the block draws on one shared
 * length budget, headerLimit, so the whole block is capped, not just each line.
 */
package app.net.headers;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.internal.Internal;

import okio.BufferedSource;

public final class HeadersReader {
    /**
     * 262144 is 256 KiB; readUtf8LineStrict throws when no line end comes within what is left of
     * the budget.
     */
    public long headerLimit = 262_144;

    public final BufferedSource source;

    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            String line = source.readUtf8LineStrict(headerLimit);
            headerLimit -= line.length();
            if (line.length() == 0) break;
            // The search starts at index 1, so a leading colon is not a separator: ":x:y" gives
            // name ":x" and value "y", while ":x" falls to the next branch.
            int colonIndex = line.indexOf(':', 1);
            if (colonIndex != -1) {
                String name = line.substring(0, colonIndex);
                Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                String value = line.substring(colonIndex + 1);
                Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.String).substring(startIndex)");
                Internal.addHeaderLenient(builder, name, value);
            } else if (line.charAt(0) == ':') {
                line = line.substring(1);
                Intrinsics.checkNotNullExpressionValue(line, "(this as java.lang.String).substring(startIndex)");
                Internal.addHeaderLenient(builder, "", line);
            } else {
                // A line with no colon becomes the value of a header with an empty name.
                Internal.addHeaderLenient(builder, "", line);
            }
        }
        return builder.build();
    }

    public HeadersReader(BufferedSource source) {
        this.source = source;
    }
}
