// Stand-in for Play billing's empty list constant.
package com.google.android.gms.internal.play_billing;

public final class b_2 {
    public static final g4_2 s = new g4_2();
}
