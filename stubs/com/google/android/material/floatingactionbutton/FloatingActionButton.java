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
    public void k(a_2 listener, boolean fromUser) {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.b();
        }
    }

    /** Visibility listener: a when the button was hidden, b when it was shown. */
    public abstract static class a_2 {
        public void a(FloatingActionButton button) {
        }

        public void b() {
        }
    }
}
