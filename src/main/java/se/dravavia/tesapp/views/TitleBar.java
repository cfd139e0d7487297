/*
 * A title bar that inflates a layout holding an icon, an ongoing label and a title, and paints its
 * background from a color resource. setOngoing switches between an active color with the label
 * shown and defaultColor with the label hidden. The icon is shown only while a click listener is
 * set. A title can come from the XML attributes at construction or from either setTitle overload
 * later.
 */
package se.dravavia.tesapp.views;

import app.diagnostics.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import androidx.core.content.ContextCompat;

import se.dravavia.tesapp.R;

/**
 * Shows a title text and an icon
 */
public class TitleBar extends FrameLayout {
    public final ImageView icon;
    public final TextView ongoingView;
    public final TextView titleView;

    /**
     * A color resource id, not a color value; it is resolved with ContextCompat.getColor whenever
     * it is applied.
     */
    public int defaultColor = R.color.colorPrimary;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        View layout = inflate(getContext(), R.layout.view_title_bar, this);

        icon = layout.findViewById(R.id.icon);
        ongoingView = layout.findViewById(R.id.ongoing);
        titleView = layout.findViewById(R.id.title);

        // The background is painted while defaultColor still holds colorPrimary, since no setter
        // can run before the constructor.
        setBackgroundColor(ContextCompat.getColor(getContext(), defaultColor));

        if (attrs != null) {
            // The first entry of the styled attributes is read as the title string; recycle
            // returns the TypedArray, so it must not be read after that.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.ATTRIBUTES, 0, 0);
            setTitle(typedArray.getString(0));
            typedArray.recycle();
        }
    }

    public void setDefaultColor(int color) {
        // Only stores the id; the background changes on the next setOngoing(false), not right
        // away.
        defaultColor = color;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The icon marks the bar as clickable, so passing null hides it again.
        if (l != null) {
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }

    public void setOngoing(boolean ongoing) {
        if (ongoing) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorActive));
            ongoingView.setVisibility(VISIBLE);
        } else {
            ongoingView.setVisibility(GONE);
            setBackgroundColor(ContextCompat.getColor(getContext(), defaultColor));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * This overload treats the int as a string resource id, unlike the String one.
     */
    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }
}
