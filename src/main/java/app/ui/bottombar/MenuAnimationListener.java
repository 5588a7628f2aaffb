package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuAnimationListener extends AnimatorListenerAdapter {
    /**
     * Animator calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
     * cancelled animation from changing the menu.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int menuResId;
    public final boolean animate;

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            // A nonzero value is consumed: it is reset to 0 before the menu is cleared and
            // replaceMenu is called, so a later end callback cannot repeat it.
            int pendingMenuResId = bottomAppBar.pendingMenuResId;
            boolean menuReplaced = pendingMenuResId != 0;
            if (pendingMenuResId != 0) {
                bottomAppBar.pendingMenuResId = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.replaceMenu(pendingMenuResId);
            }
            // menuReplaced tells translateActionMenuView whether the menu was just replaced.
            bottomAppBar.translateActionMenuView(menuView, menuResId, animate, menuReplaced);
        }
    }

    public MenuAnimationListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int menuResId,
                                 boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.menuResId = menuResId;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }
}
