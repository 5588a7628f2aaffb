package app.listeners;

public final class SplashCallback implements l3.c_2 {
  public SplashCallback() {}

  /**
   * The argument is ignored, so registering this callback adds no behaviour.
   */
  @Override
  public final void a(l3.b_2 it) {
    // Intentionally empty.
  }
}
