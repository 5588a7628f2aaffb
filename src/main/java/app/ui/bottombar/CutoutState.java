/*
 * Extends EdgeTreatment with four mutable float measurements and declares no methods of its own.
 */
package app.ui.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class CutoutState extends EdgeTreatment implements Cloneable {

  public float horizontalOffset;
  public float verticalOffset;
  public float cradleMargin;
  public float fabDiameter;
  
}
