package app.net.headers;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.internal.Internal;

import okio.BufferedSource;

public final class HeadersReader {
    /**
     * 262,144 characters (256 Ki) shared by all header lines. Each line's length is deducted, so
     * the whole block is capped, not each line.
     */
    public long headerLimit = 262_144;

    public final BufferedSource source;

    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            String str = source.readUtf8LineStrict(headerLimit);
            headerLimit -= str.length();
            // The empty line ends the block. Breaking here also makes charAt(0) below safe.
            if (str.length() == 0) break;
            // The search starts at index 1, so a leading colon is not taken as the name separator.
            int colonIndex = str.indexOf(':', 1);
            if (colonIndex != -1) {
                String name = str.substring(0, colonIndex);
                Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                String substring = str.substring(colonIndex + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                Internal.addHeaderLenient(builder, name, substring);
            } else if (str.charAt(0) == ':') {
                str = str.substring(1);
                Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).substring(startIndex)");
                Internal.addHeaderLenient(builder, "", str);
            } else {
                // A line with no colon is stored whole, under an empty name.
                Internal.addHeaderLenient(builder, "", str);
            }
        }
        return builder.build();
    }

    public HeadersReader(BufferedSource source) {
        this.source = source;
    }
}
