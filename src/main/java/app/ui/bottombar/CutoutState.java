package app.ui.bottombar;

/**
 * Four public float fields, each 0.0f until assigned.
 */
public final class CutoutState extends x5.e implements Cloneable {

  public float horizontalOffset;
  public float verticalOffset;
  public float cradleMargin;
  public float fabDiameter;
  
}
