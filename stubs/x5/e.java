// Stand-in for Material's shape edge treatment, the base of the bottom bar's cutout state.
package x5;

public class e {
}
