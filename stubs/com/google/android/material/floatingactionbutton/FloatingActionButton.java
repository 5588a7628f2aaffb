// Stand-in for Material's floating action button: an image button that can be shown again with a
// visibility listener.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button, then tells the listener. */
    public void show(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShown();
        }
    }

    /** Visibility listener: told when the button was hidden and when it was shown. */
    public abstract static class OnVisibilityChangedListener {
        public void onHidden(FloatingActionButton button) {
        }

        public void onShown() {
        }
    }
}
