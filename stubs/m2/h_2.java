// Stand-in for Play billing's pair holder: a is the context, b the purchases receiver.
package m2;

public final class h_2 {
    public final Object a, b;

    public h_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
