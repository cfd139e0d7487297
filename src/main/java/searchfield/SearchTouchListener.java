package searchfield;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import se.dravavia.tesapp.views.widgets.SearchEditText;

/**
 * Clears the search field when its right icon is tapped while it shows the cancel icon.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final SearchEditText editText;

    public SearchTouchListener(SearchEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Drawable right = editText.getCompoundDrawables()[2];
        // An empty field shows the search icon, which does nothing when tapped.
        if (right == null || event.getAction() != MotionEvent.ACTION_UP || editText.getText().length() == 0) {
            return false;
        }
        if (event.getX() >= editText.getWidth() - editText.getPaddingRight() - right.getIntrinsicWidth()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
