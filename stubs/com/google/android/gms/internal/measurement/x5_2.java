// Stand-in for a helper of the Play services library that the home screen creates and only checks
// for null; it has no members of its own.
package com.google.android.gms.internal.measurement;

public final class x5_2 {
}
