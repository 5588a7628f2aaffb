// Stand-in for the splash-screen library's exit listener.
package l3;

public interface c_2 {
    void a(b_2 splash);
}
