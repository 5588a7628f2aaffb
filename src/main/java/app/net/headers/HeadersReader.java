package app.net.headers;

import i9.g_2;

import java.io.EOFException;

import l8.h_2;

import q8.l_2;

import w8.o_2;

public final class HeadersReader {
    /**
     * 262,144 characters (256 Ki) shared by all header lines. Each line's length is deducted, so
     * the whole block is capped, not each line.
     */
    public long headerLimit = 262_144;

    public final g_2 source;

    public final o_2 readHeaders() throws EOFException {
        o_2.a_2 builder = new o_2.a_2();
        while (true) {
            String str = source.j(headerLimit);
            headerLimit -= str.length();
            // The empty line ends the block. Breaking here also makes charAt(0) below safe.
            if (str.length() == 0) break;
            // The search starts at index 1, so a leading colon is not taken as the name separator.
            int colonIndex = l_2.x(str, ':', 1, false, 4);
            if (colonIndex != -1) {
                String name = str.substring(0, colonIndex);
                h_2.d(name, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                String substring = str.substring(colonIndex + 1);
                h_2.d(substring, "(this as java.lang.String).substring(startIndex)");
                builder.a(name, substring);
            } else if (str.charAt(0) == ':') {
                str = str.substring(1);
                h_2.d(str, "(this as java.lang.String).substring(startIndex)");
                builder.a("", str);
            } else {
                // A line with no colon is stored whole, under an empty name.
                builder.a("", str);
            }
        }
        return builder.b();
    }

    public HeadersReader(g_2 source) {
        this.source = source;
    }
}
