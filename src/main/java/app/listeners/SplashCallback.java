/*
 * Receives the splash screen's exit event and takes no action on the provided view.
 */
package app.listeners;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

public final class SplashCallback implements SplashScreen.OnExitAnimationListener {
  public SplashCallback() {}

  @Override
  public final void onSplashScreenExit(SplashScreenViewProvider it) {
    // Intentionally empty.
  }
}
