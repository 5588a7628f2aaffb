// Stand-in for Material's shape edge treatment, the base of the bottom bar's cutout state.
package com.google.android.material.shape;

public class EdgeTreatment {
}
