/*
 * Draws decoration under its child tab views: an indicator line below the selected tab, a bottom
 * border and a divider after each tab but the last. selectedPosition and positionOffset are public
 * fields read on every onDraw; while the offset is between 0 and 1, the indicator slides and
 * blends its color toward the next tab. Colors come from tabColorizer when set, else from
 * defaultTabColorizer, whose divider color and the border color are built from the theme's
 * foreground color. With distributeEvenly set, every added tab resets all tabs to equal weights.
 */
package se.dravavia.tesapp.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tab strip that draws a selected-tab indicator, a bottom border and dividers between tabs.
 */
public final class SlidingTabStrip extends LinearLayout {
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;

    public final int selectedIndicatorThickness;
    public final Paint indicatorPaint;
    public final Paint dividerPaint;
    /**
     * Read only in addView, so setting it after tabs are added has no effect until the next tab is
     * added.
     */
    public boolean distributeEvenly = false;
    public SlidingTabLayout.TabColorizer tabColorizer;
    public final DefaultTabColorizer defaultTabColorizer;
    /**
     * Index of the tab under the indicator; onDraw needs it to name an existing child whenever
     * there is at least one tab.
     */
    public int selectedPosition;
    /**
     * Fraction of the way toward the next tab; 0 draws the indicator exactly under
     * selectedPosition.
     */
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        super(context, null);
        // A LinearLayout skips onDraw by default, so this is needed for any of the strip to be
        // drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        defaultTabColorizer = new DefaultTabColorizer();
        // A single indicator color, so every tab uses it.
        defaultTabColorizer.indicatorColors = new int[]{0xFF33B5E5};

        // 0f times the density is always 0, so the border rectangle has no height and the divider
        // stroke width is 0, which Paint treats as a one-pixel hairline.
        bottomBorderThickness = (int) (0f * density);
        bottomBorderPaint = new Paint();

        // Three density-independent pixels; at a density of 2.0 this is 6 pixels.
        selectedIndicatorThickness = (int) (3 * density);
        indicatorPaint = new Paint();

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(bottomBorderThickness);

        // Border and divider colors are derived from the theme's foreground color
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, typedValue, true);
        // With resolve set to true, data holds the color value the theme resolves the attribute
        // to.
        int colorForeground = typedValue.data;

        // Keeps the foreground's red, green and blue but sets the alpha to 0x26; the divider color
        // below does the same with alpha 0x20.
        bottomBorderPaint.setColor(Color.argb(0x26, Color.red(colorForeground), Color.green(colorForeground), Color.blue(colorForeground)));
        defaultTabColorizer.dividerColors = new int[]{Color.argb(0x20, Color.red(colorForeground), Color.green(colorForeground), Color.blue(colorForeground))};
    }

    @Override
    public void addView(View child) {
        super.addView(child);

        // Each add gives every tab a weight of one over the tab count; adding a third tab sets all
        // three to one third.
        if (distributeEvenly) {
            final int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                childView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f / childCount));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        // Any custom tabColorizer has to be a DefaultTabColorizer, as the cast throws
        // ClassCastException otherwise.
        final DefaultTabColorizer colorizer =
                (DefaultTabColorizer) (tabColorizer != null ? tabColorizer : defaultTabColorizer);
        // draw indicator line
        if (tabCount > 0) {
            // default: line below current tab
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int[] indicatorColors = colorizer.indicatorColors;
            // Colors cycle by position modulo the array length; with two colors, tab 3 uses index
            // 1.
            int color = indicatorColors[selectedPosition % indicatorColors.length];
            // Blends only while scrolling and only when a tab exists to the right of the selected
            // one.
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                int nextColor = indicatorColors[(selectedPosition + 1) % indicatorColors.length];
                if (color != nextColor) {
                    // Blend towards the next tab's color by the scroll offset
                    final float inverseRatio = 1f - positionOffset;
                    // Each channel is a weighted average; a red of 200 moving toward 100 at offset
                    // 0.25 gives 100 times 0.25 plus 200 times 0.75, which is 175.
                    float r = (Color.red(nextColor) * positionOffset) + (Color.red(color) * inverseRatio);
                    float g = (Color.green(nextColor) * positionOffset) + (Color.green(color) * inverseRatio);
                    float b = (Color.blue(nextColor) * positionOffset) + (Color.blue(color) * inverseRatio);
                    color = Color.rgb((int) r, (int) g, (int) b);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                // Edges move linearly; a left edge of 0 moving toward 120 at offset 0.5 gives 60.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);
            // The indicator fills the bottom selectedIndicatorThickness pixels of the strip
            // between the two edges.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, indicatorPaint);
        }
        // draw bottom border
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        // draw divider
        int dividerHeightPx = (int) (Math.min(Math.max(0f, 0f), 1f) *
                height);
        // dividerHeightPx works out to 0 times the height, which is 0, so each line starts and
        // ends at the vertical middle of the strip.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = getChildAt(i);
            int[] dividerColors = colorizer.dividerColors;
            // Divider colors also cycle by index modulo the array length.
            dividerPaint.setColor(dividerColors[i % dividerColors.length]);
            canvas.drawLine(tab.getRight(), (height - dividerHeightPx) / 2,
                    tab.getRight(), (height - dividerHeightPx) / 2 + dividerHeightPx,
                    dividerPaint);
        }
    }

    /**
     * Plain holder for the color arrays; both are null until assigned, and the strip's constructor
     * fills both for its default instance.
     */
    public static final class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;
    }
}
