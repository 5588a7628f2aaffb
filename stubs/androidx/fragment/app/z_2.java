// Stand-in for Play billing's client base class (the Play Store is not on this host).
package androidx.fragment.app;

public abstract class z_2 {
}
