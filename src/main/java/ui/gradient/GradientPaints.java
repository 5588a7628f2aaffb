/*
 * Holds the paints and colors for drawing a fading shadow gradient from one base color. applyColor
 * derives three alpha levels of that color and sets the shadow paint to the strongest.
 */
package ui.gradient;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class GradientPaints {

    /**
     * Static, so these stop arrays are shared by every instance.
     */
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0F, 0.5F, 1.0F};
    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = {0.0F, 0.0F, 0.5F, 1.0F};
    public final Path path = new Path();
    public final Paint fillPaint;
    public final Paint shadowPaint;
    public final Paint blurPaint;
    public final Paint scratchPaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public GradientPaints() {
        fillPaint = new Paint();
        shadowPaint = new Paint();
        // Runs after shadowPaint exists, since applyColor sets its color.
        applyColor(Color.BLACK);
        fillPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        scratchPaint = new Paint(blurPaint);
    }

    public void applyColor(int baseColor) {
        // Alpha 68, 20 and 0 of 255: black gives 0x44000000, 0x14000000 and fully transparent.
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        midColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        shadowPaint.setColor(startColor);
    }
}
