/*
 * When the attached floating action button finishes hiding, onHidden sets its horizontal
 * translation from the bottom app bar for the stored offset. It then shows the button again, so
 * the shift happens while the button is out of view.
 */
package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Moves the BAB's attached FAB sideways and shows it again.
 */
public final class FabTranslationListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomAppBar;
    public final int translationOffset;

    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(bottomAppBar.getFabTranslationX(translationOffset));
        floatingActionButton.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown() {
                // This only dereferences the bar: it throws if the bar is null and otherwise does
                // nothing.
                bottomAppBar.getClass();
            }
        }, true);
    }

    public FabTranslationListener(BottomAppBar bottomAppBar, int translationOffset) {
        this.bottomAppBar = bottomAppBar;
        this.translationOffset = translationOffset;
    }
}
