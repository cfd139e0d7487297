/*
 * Forwards nearly every Drawable call to the one Drawable held in its public field, so the wrapper
 * can stand in wherever a Drawable is expected while the wrapped drawable draws and keeps the
 * state. Bounds and level changes reach the wrapped drawable through the onBoundsChange and
 * onLevelChange hooks, and tint and hotspot calls go through DrawableTintHelper.TintApi. In the
 * other direction, as a Drawable.Callback it turns invalidate and schedule requests from the
 * wrapped drawable into requests on itself, so its own host hears them.
 */
package drawable.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import compat.DrawableTintHelper;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Must be non-null before drawing or any forwarding call, because those calls dereference it
     * with no null check.
     */
    public Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.drawable.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        return this.drawable.getState();
    }

    /**
     * Stores nothing in the wrapper itself; the state set lives in the wrapped drawable, which
     * getState also reads.
     */
    @Override
    public boolean setState(int[] stateSet) {
        return this.drawable.setState(stateSet);
    }

    @Override
    public final Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    /**
     * The argument is ignored: any invalidation from a drawable whose callback is this wrapper
     * redraws the wrapper.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return this.drawable.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return this.drawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds calls this only when the wrapper's bounds change, so the wrapped drawable
     * keeps the same bounds as the wrapper.
     */
    @Override
    public final void onBoundsChange(Rect rect) {
        this.drawable.setBounds(rect);
    }

    /**
     * Returns the wrapped drawable's answer, so a redraw is requested only when the level change
     * matters to it.
     */
    @Override
    public final boolean onLevelChange(int i) {
        return this.drawable.setLevel(i);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean z) {
        this.drawable.setAutoMirrored(z);
    }

    @Override
    public final void setChangingConfigurations(int i) {
        this.drawable.setChangingConfigurations(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean z) {
        this.drawable.setDither(z);
    }

    @Override
    public final void setFilterBitmap(boolean z) {
        this.drawable.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        DrawableTintHelper.TintApi.setHotspot(this.drawable, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableTintHelper.TintApi.setHotspotBounds(this.drawable, i, i2, i3, i4);
    }

    @Override
    public final void setTint(int i) {
        DrawableTintHelper.TintApi.setTint(this.drawable, i);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        DrawableTintHelper.TintApi.setTintList(this.drawable, colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        DrawableTintHelper.TintApi.setTintMode(this.drawable, mode);
    }

    /**
     * Because || stops at the first true, the wrapped drawable is told only when super reports
     * that the wrapper's own visibility did not change.
     */
    @Override
    public boolean setVisible(boolean visible, boolean z) {
        return super.setVisible(visible, z) || this.drawable.setVisible(visible, z);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
