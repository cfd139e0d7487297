/*
 * A BaseDialog built from a Context, with the callback interface that EditorActionHandler calls
 * with the submitted text.
 */
package visit;

import android.content.Context;

import dialog.BaseDialog;

public final class TextInputPresenter extends BaseDialog {
    public TextInputPresenter(Context context) {
        super(context);
    }

    public static interface TextSubmitListener {
        void onSubmit(String text);
    }
}
