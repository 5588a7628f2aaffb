// Stand-in for Material's bottom app bar: a toolbar whose floating button sits at its centre or
// end, with the members the bar's listeners call.
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** Menu resource waiting to replace the current menu once an animation ends; 0 for none. */
    public int pendingMenuResId;

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Horizontal offset of the floating button from the bar's centre for an alignment mode: 0
     * centre, 1 end (one bar height in from the end).
     */
    public float getFabTranslationX(int fabAlignmentMode) {
        return fabAlignmentMode == 1 ? getMeasuredWidth() / 2f - getMeasuredHeight() : 0f;
    }

    /** Replaces the menu with the given resource. */
    public void replaceMenu(int menuRes) {
        getMenu().clear();
        inflateMenu(menuRes);
    }

    /** Places the menu view: clear of the floating button when it sits attached at the end. */
    public void translateActionMenuView(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached, boolean menuReplaced) {
        menuView.setTranslationX(fabAlignmentMode == 1 && fabAttached ? -getFabTranslationX(1) : 0f);
    }
}
