/*
 * A search field whose right-hand drawable is a search icon while the text is empty and a cancel
 * icon otherwise. The constructor picks the starting icon and registers a touch listener and a
 * text watcher, both given this view. updateDrawable is public so those helpers can refresh the
 * icon when the text changes.
 */
package se.dravavia.tesapp.views.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import app.ui2.SearchTextWatcher;

import se.dravavia.tesapp.R;

import searchfield.SearchTouchListener;

/**
 * An EditText that displays an icon on the right.
 */
public class SearchEditText extends EditText {
    public static final int DEFAULT_PADDING = 0;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the listeners are added, so text set from XML already gets the matching
        // icon.
        updateDrawable();

        setOnTouchListener(new SearchTouchListener(this));
        addTextChangedListener(new SearchTextWatcher(2, this));
    }

    /**
     * Updates the icon/drawable on the right hand side
     */
    public final void updateDrawable() {
        // TextUtils.isEmpty counts both null and zero-length text as empty, so either shows the
        // search icon.
        if (TextUtils.isEmpty(getText())) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_24dp, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cancel_24dp, 0);
        }
    }
}
