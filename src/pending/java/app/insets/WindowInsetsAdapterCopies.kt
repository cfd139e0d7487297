package app.insets

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.alarmlist.AlarmListFragment
import app.tasks.DeferredActionRunnable
import h.j_2
import autosize.b0_2
import se.dravavia.tesapp.data.models.Alarm
import t0.K_2
import t3.w9_2
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.WeakHashMap
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/*
 * The rest of the R8-merged WindowInsetsAdapter: copies of library code (Retrofit call adapter,
 * Play services client call, ML Kit barcode accessors, Media3 subtitle, Gson type holder and the
 * AppCompat status-bar inset listener) and two alarm-list callbacks that nothing calls (the
 * alarm list fragment holds no presenter or list view under those names). Kept aside here and
 * not compiled.
 */
/** Several small callbacks in one class; each instance only uses the members that fit its [target]. */
class WindowInsetsAdapter(@JvmField var target: Any? = null) : B8.c_2<Any?, Any?>,
    M1.d_2, a3.m_2<Any?, Any?>, t0.p_2, r5.a_2 {

    override fun g(call: B8.i_2<Any?>): Any? {
        return call
    }

    /**
     * Parcel values are read back in write order, so the sequence matters: interface token, then
     * callback, request and a trailing null. The parcel then goes out under call code 2.
     */
    override fun accept(t: Any?, u: Any?) {
        val client: b3.b_2 = t as f3.l_2
        val taskSource = u as E3.i_2<Any?>
        val callback = f3.j_2(taskSource)
        val service: n3.a_2 = client.s() as f3.g_2
        val request = target as f3.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.c)
        n3.c_2.d(parcel, callback)
        n3.c_2.c(parcel, request)
        n3.c_2.d(parcel, null)
        service.H(2, parcel)
    }

    /**
     * A null alarm skips the presenter update, but the list refresh is still posted.
     */
    fun refreshAlarm(alarm: Alarm?) {
        val fragment = target as AlarmListFragment

        if (alarm != null) {
            fragment.presenter.updateAlarm(alarm)
        }

        // Posting the refresh queues it on the view's UI thread instead of running it inline.
        fragment.listView.let { listView ->
            (listView as View).post(DeferredActionRunnable(21, fragment))
        }
    }

    /**
     * A null alarm is ignored and no status is sent.
     */
    fun updateAlarmStatus(t: Alarm?, b: Boolean) {
        if (t != null) {
            t.let {
                (target as AlarmListFragment).presenter.setAlarmStatus(it, b)
            }
        }
    }

    /**
     * Returns the bounding box of all points, or null when there is no array. Points (3,8) and
     * (10,2) give Rect(3, 2, 10, 8). An empty array yields an inverted rect of MAX_VALUE/MIN_VALUE
     * edges.
     */
    override fun a(): Rect? {
        val points: Array<Point>? = (target as w9_2).o
        if (points == null) return null
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE
        for (point in points) {
            left = Math.min(left, point.x)
            right = Math.max(right, point.x)
            top = Math.min(top, point.y)
            bottom = Math.max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    override fun d(): Int {
        return (target as w9_2).p
    }

    override fun getFormat(): Int {
        return (target as w9_2).f
    }

    override fun p(): Array<Point>? {
        return (target as w9_2).o
    }

    override fun l(): String {
        return (target as w9_2).l
    }

    /**
     * These members return fixed values: c is always -1, e is always 0 and i is always 1. h
     * returns the whole target list whatever its argument.
     */
    override fun c(l: Long): Int {
        return -1
    }

    override fun e(i: Int): Long {
        return 0
    }

    override fun h(l: Long): List<*> {
        return target as List<*>
    }

    override fun b(): Type {
        return target as Type
    }

    override fun i(): Int {
        return 1
    }

    /**
     * Moves the top inset into the container's margins and keeps a guard view sized to that
     * margin. When the guard view exists and delegate.I is false, the insets passed on have top 0,
     * so the inset is not applied a second time.
     */
    override fun f(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val originalInsetTop = insets.d()
        val delegate = target as j_2
        var applyInsetTop = insets.d()
        val showInsetView: Boolean
        val containerView: View? = delegate.v
        // Without margin layout params nothing is adjusted, and the guard view ends up hidden.
        if (containerView != null && containerView.layoutParams is ViewGroup.MarginLayoutParams) {
            val containerLayoutParams = delegate.v.layoutParams as ViewGroup.MarginLayoutParams
            val layoutChanged: Boolean
            if (delegate.v.isShown) {
                // Both rects are created together on the first visible pass and are reused
                // afterwards.
                if (delegate.d0 == null) {
                    delegate.d0 = Rect()
                    delegate.e0 = Rect()
                }
                val contentRect: Rect = delegate.d0
                val staticLayoutRect: Rect = delegate.e0
                // The Rect takes left, top, right, bottom from insets b, d, c and a.
                contentRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                val parentViewGroup: ViewGroup = delegate.B
                // If the method is null, contentRect keeps the raw inset values. An invocation
                // failure is only logged.
                val computeFitSystemWindows: Method? = b0_2.a
                if (computeFitSystemWindows != null) {
                    try {
                        computeFitSystemWindows.invoke(parentViewGroup, contentRect, staticLayoutRect)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val computedTopMargin: Int = contentRect.top
                val computedLeftMargin: Int = contentRect.left
                val computedRightMargin: Int = contentRect.right
                val parent: ViewGroup = delegate.B
                val animatorMap: WeakHashMap<View, K_2> = ViewCompat.a
                val rootWindowInsets: WindowInsetsCompat? = ViewCompat.e_2.a(parent)
                val leftRootWindowInset: Int =
                    if (rootWindowInsets == null) 0 else rootWindowInsets.b()
                val rightRootWindowInset: Int =
                    if (rootWindowInsets == null) 0 else rootWindowInsets.c()
                // Margins are written only when they differ. Otherwise layoutChanged stays false
                // and no new layout params are set.
                if (containerLayoutParams.topMargin == computedTopMargin
                    && containerLayoutParams.leftMargin == computedLeftMargin
                    && containerLayoutParams.rightMargin == computedRightMargin
                ) {
                    layoutChanged = false
                } else {
                    containerLayoutParams.topMargin = computedTopMargin
                    containerLayoutParams.leftMargin = computedLeftMargin
                    containerLayoutParams.rightMargin = computedRightMargin
                    layoutChanged = true
                }
                val context: Context = delegate.k_3
                // The guard view is created once, and only for a positive top margin. It starts
                // GONE, its height is the container's top margin and its sides follow the root
                // window insets. Later passes resize it in place, including down to 0.
                if (computedTopMargin > 0 && delegate.D == null) {
                    val newInsetView = View(context)
                    delegate.D = newInsetView
                    newInsetView.visibility = View.GONE
                    val insetViewLayoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        containerLayoutParams.topMargin,
                        Gravity.TOP or Gravity.LEFT
                    )
                    insetViewLayoutParams.leftMargin = leftRootWindowInset
                    insetViewLayoutParams.rightMargin = rightRootWindowInset
                    // Index -1 appends the view as the last child.
                    delegate.B.addView(delegate.D, -1, insetViewLayoutParams)
                } else {
                    val existingInsetView: View? = delegate.D
                    if (existingInsetView != null) {
                        val insetViewLayoutParams =
                            existingInsetView.layoutParams as ViewGroup.MarginLayoutParams
                        val height = insetViewLayoutParams.height
                        val topMargin = containerLayoutParams.topMargin
                        if (height != topMargin
                            || insetViewLayoutParams.leftMargin != leftRootWindowInset
                            || insetViewLayoutParams.rightMargin != rightRootWindowInset
                        ) {
                            insetViewLayoutParams.height = topMargin
                            insetViewLayoutParams.leftMargin = leftRootWindowInset
                            insetViewLayoutParams.rightMargin = rightRootWindowInset
                            delegate.D.layoutParams = insetViewLayoutParams
                        }
                    }
                }
                val insetView: View? = delegate.D
                showInsetView = insetView != null
                // The colour is chosen only while the view is not yet visible, using the flag as
                // it is at that moment.
                if (insetView != null && insetView.visibility != View.VISIBLE) {
                    val statusGuard: View = delegate.D
                    // 0x2000: light status bar flag
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ContextCompat.getColor(context, 2131099654)
                        else
                            ContextCompat.getColor(context, 2131099653)
                    )
                }
                // The top inset is consumed only when a guard view exists and delegate.I is false.
                if (!delegate.I && showInsetView) {
                    applyInsetTop = 0
                }
            } else if (containerLayoutParams.topMargin != 0) {
                containerLayoutParams.topMargin = 0
                showInsetView = false
                layoutChanged = true
            } else {
                showInsetView = false
                layoutChanged = false
            }
            // Reassigning layoutParams requests a new layout, so it is skipped when the margins
            // did not change.
            if (layoutChanged) {
                delegate.v.layoutParams = containerLayoutParams
            }
        } else {
            showInsetView = false
        }
        // Visibility is applied after all branches. The guard view is therefore hidden whenever
        // the container is hidden or lacks margin params.
        val insetView: View? = delegate.D
        if (insetView != null) {
            insetView.visibility = if (showInsetView) View.VISIBLE else View.GONE
        }
        val updatedInsets: WindowInsetsCompat
        if (originalInsetTop != applyInsetTop) {
            val left = insets.b()
            val right = insets.c()
            val bottom = insets.a()
            val builder: WindowInsetsCompat.b_2 = WindowInsetsCompat.c_2(insets)
            builder.f(Insets.a(left, applyInsetTop, right, bottom))
            updatedInsets = builder.b()
        } else {
            updatedInsets = insets
        }
        return ViewCompat.f(view, updatedInsets)
    }
}
