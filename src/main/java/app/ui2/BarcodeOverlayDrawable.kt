/*
 * Dims a view everywhere except a centred rounded-square window, as a barcode-scanning overlay.
 * The view size is fixed at construction, and every draw call recomputes the window from it,
 * rebuilds the rounded path, clips that path out of the canvas and then fills the rest with a
 * colour from the app resources.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.barcodereader.BarcodeActivity

class BarcodeOverlayDrawable(activity: BarcodeActivity, width: Int, height: Int) : Drawable() {

    private val paint = Paint()

    private var frameSize = 500
    private var cutoutSize = 500
    private var cutoutLeft = 100
    private var cutoutTop = 0
    private val cornerRadius = 20f

    private val bounds = Rect(0, 0, 0, 0)
    private val cutoutPath = Path()
    private val clipRegion = Region(bounds)

    private val viewWidth = width
    private val viewHeight = height

    init {
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(activity, R.color.colorDimBackground)
        this.bounds.bottom = height
        this.bounds.right = width
    }

    /**
     * The window side is the shorter view edge divided by 1.4. For a 1080x1920 view this gives a
     * side of 771, a left of 540 - 385 = 155 and a top of 320 - 128 = 192.
     */
    override fun draw(canvas: Canvas) {
        if (viewWidth < viewHeight) {
            frameSize = (viewWidth / 1.4f).toInt()
            cutoutSize = frameSize

            cutoutLeft = viewWidth / 2 - cutoutSize / 2
            cutoutTop = viewHeight / 6 - frameSize / 6
        } else {
            frameSize = (viewHeight / 1.4f).toInt()
            cutoutSize = frameSize

            cutoutLeft = viewWidth / 2 - cutoutSize / 2
            cutoutTop = viewHeight / 6 - frameSize / 6
        }

        bounds.set(cutoutLeft, cutoutTop, cutoutLeft + cutoutSize, cutoutTop + frameSize)
        clipRegion.set(bounds)

        // These are eight values, an x and y radius for each of the four corners, so every corner
        // is rounded by 20.
        val radii = FloatArray(8)
        for (i in 0..7) {
            radii[i] = cornerRadius
        }

        cutoutPath.reset()
        cutoutPath.addRoundRect(
            cutoutLeft.toFloat(),
            cutoutTop.toFloat(),
            (cutoutLeft + cutoutSize).toFloat(),
            (cutoutTop + frameSize).toFloat(),
            radii,
            Path.Direction.CW)

        // DIFFERENCE removes the window from the clip, so the following drawPaint fills only the
        // area around it.
        canvas.clipPath(cutoutPath, Region.Op.DIFFERENCE)
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // Do nothing
    }

    /**
     * TRANSLUCENT holds because the window stays see-through whatever the paint colour is.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
