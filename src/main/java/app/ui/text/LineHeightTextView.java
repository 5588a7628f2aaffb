/*
 * A text view that sets its line height from styled attributes, both when it is inflated and
 * whenever setTextAppearance is called, unless the theme attribute textAppearanceLineHeightEnabled
 * resolves to false. The constructor first looks for a height among the view's own attributes.
 * Only if none is found does it read the view's text appearance resource and pass it to
 * applyLineHeight. Both paths read indexes 1 and then 2 through getDimensionFromAttrs.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.measurement.n9;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.velnorio.crowvpn.R;

/**
 * An {@link AppCompatTextView} that applies the line height given by its text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped with a Material theme overlay before the superclass sees it. The
        // reassignment below then reads getContext(), so every later lookup uses the wrapped
        // theme.
        super(MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet,
                android.R.attr.textViewStyle);

        context = getContext();
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context.getTheme();

            int lineHeight;

            // Check whether the view itself sets a line height.
            TypedArray textViewTypedArray =
                    theme.obtainStyledAttributes(
                            attributeSet,
                            n9.Q,
                            android.R.attr.textViewStyle,
                            0);
            lineHeight =
                    getDimensionFromAttrs(
                            context,
                            textViewTypedArray,
                            1,
                            2);
            textViewTypedArray.recycle();

            if (lineHeight == -1) {
                // Otherwise take the line height from the text appearance.
                TypedArray textAppearanceTypedArray =
                        theme.obtainStyledAttributes(attributeSet,
                                n9.Q,
                                android.R.attr.textViewStyle,
                                0);
                // Index 0 is read as a resource id, with -1 when it is absent, in which case no
                // appearance is applied.
                int textAppearanceResId =
                        textAppearanceTypedArray.getResourceId(0, -1);
                textAppearanceTypedArray.recycle();

                if (textAppearanceResId != -1) {
                    applyLineHeight(textAppearanceResId, theme);
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The line height is applied after the superclass call, so it is set last. The flag is
        // checked against the theme of the context that was passed in.
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(resId, context.getTheme());
        }
    }

    public final void applyLineHeight(int textAppearanceResId, Resources.Theme theme) {
        TypedArray textAppearanceTypedArray =
                theme.obtainStyledAttributes(textAppearanceResId,
                        n9.P);
        int lineHeight =
                getDimensionFromAttrs(
                        getContext(),
                        textAppearanceTypedArray,
                        1,
                        2);
        textAppearanceTypedArray.recycle();

        // A negative result means the appearance gave no height, and the current line height
        // stays.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    public static int getDimensionFromAttrs(
            Context context, TypedArray typedArray, int... attributes) {
        int lineHeight = -1;
        for (int i = 0; i < attributes.length; i++) {
            // This check at the top stops the loop after the first non-negative value. With
            // indexes {1, 2}, 18 px at index 1 returns 18; a missing index 1 gives -1, so index 2
            // is tried. The last index's result is returned even if it is -1, and an empty list
            // returns -1.
            if (lineHeight >= 0) {
                break;
            }

            int attr = attributes[i];
            TypedValue typedValue = new TypedValue();
            // A TYPE_ATTRIBUTE value points at a theme attribute, so its id is resolved through
            // the context theme in a one-entry array and read at index 0.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray typedArrayFromTheme =
                        context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
                lineHeight = typedArrayFromTheme.getDimensionPixelSize(0, -1);
                typedArrayFromTheme.recycle();
            } else {
                lineHeight = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return lineHeight;
    }
}
