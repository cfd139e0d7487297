package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog: a title, a message, an optional text input or a content view and a bar of
 * buttons, shown in an AlertDialog. The bar holds an extra, a neutral, a negative and a positive
 * button, each hidden until it is set; a button runs its listener and then closes the dialog.
 */
public class BaseDialog {
    public final Context context;
    public final LayoutInflater inflater;
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView messageView;
    /** Parent for content views that subclasses inflate. */
    public final FrameLayout container;
    public final FrameLayout contentContainer;
    /** Hidden text input; callers make it visible and read it back. */
    public final EditText inputField;
    public final LinearLayout buttonBar;
    public ListView listView;
    public View view;
    public final Button extraButton;
    public final Button neutralButton;
    public final Button negativeButton;
    public Button positiveButton;
    public final Button acceptButton;
    /** Set by showInput: the keyboard opens with the dialog. */
    public boolean showKeyboard;
    public AlertDialog dialog;
    public boolean cancelable = true;
    public DialogCallback dialogCallback;
    public DialogInterface.OnDismissListener dismissListener;

    public BaseDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        messageView.setVisibility(View.GONE);
        inputField = new EditText(context);
        inputField.setSingleLine();
        inputField.setVisibility(View.GONE);
        container = new FrameLayout(context);
        contentContainer = container;
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(android.view.Gravity.END);
        extraButton = newButton();
        neutralButton = newButton();
        negativeButton = newButton();
        positiveButton = newButton();
        acceptButton = positiveButton;
        root.addView(titleView);
        root.addView(messageView);
        root.addView(inputField);
        root.addView(container);
        root.addView(buttonBar);
    }

    private Button newButton() {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setVisibility(View.GONE);
        buttonBar.addView(button);
        return button;
    }

    public void setTitle(int title) {
        setTitle(context.getString(title));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleResource(int title) {
        setTitle(title);
    }

    public void setTitleRes(int title) {
        setTitle(title);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setHeader(int title) {
        setTitle(title);
    }

    public void setMessage(int message) {
        setMessage(context.getString(message));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageRes(int message) {
        setMessage(message);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    /** Replaces the content area with the given view. */
    public void setContent(View content) {
        view = content;
        container.removeAllViews();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        container.addView(content);
    }

    public void setView(View content) {
        setContent(content);
    }

    public void setContentView(View content) {
        setContent(content);
    }

    /** Shows the text input and opens the keyboard for it with the dialog. */
    public void showInput() {
        inputField.setVisibility(View.VISIBLE);
        inputField.requestFocus();
        showKeyboard = true;
    }

    public Button setPositiveButton(int text, View.OnClickListener listener) {
        return configureButton(positiveButton, text, listener, true);
    }

    public Button setPrimaryButton(int text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public Button setNegativeButton(int text, View.OnClickListener listener) {
        return configureButton(negativeButton, text, listener, true);
    }

    public Button setSecondaryButton(int text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public Button setNeutralButton(int text, View.OnClickListener listener) {
        return configureButton(neutralButton, text, listener, true);
    }

    /**
     * Gives one of the bar's buttons its text and listener and shows it. With dismiss set the
     * dialog closes after the listener ran.
     */
    public Button configureButton(Button button, int text, final View.OnClickListener listener, final boolean dismiss) {
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (dismiss) {
                dismiss();
            }
        });
        button.setVisibility(View.VISIBLE);
        buttonBar.setVisibility(View.VISIBLE);
        return button;
    }

    public Button setupButton(Button button, int text, View.OnClickListener listener, boolean dismiss) {
        return configureButton(button, text, listener, dismiss);
    }

    /** As configureButton, for a listener told the dialog and which button (DialogInterface.BUTTON_*). */
    public Button setupButton(final Button button, int text, final DialogInterface.OnClickListener listener, boolean dismiss) {
        return configureButton(button, text, v -> listener.onClick(build(), button == positiveButton
                ? DialogInterface.BUTTON_POSITIVE : button == negativeButton
                ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL), dismiss);
    }

    /** Makes the button bar visible, e.g. before buttons are set on a list dialog. */
    public void showButtons() {
        buttonBar.setVisibility(View.VISIBLE);
    }

    public void initButtons() {
        showButtons();
    }

    public Button setButton(int text, View.OnClickListener listener) {
        return addButton(buttonBar, text, listener, true);
    }

    public Button setCancelButton(int text, View.OnClickListener listener) {
        return addButton(buttonBar, text, listener, true);
    }

    /**
     * Adds a flat button to the bar. With dismiss set the dialog closes after the listener ran;
     * a null listener only closes it.
     */
    public Button addButton(ViewGroup bar, int text, final View.OnClickListener listener, final boolean dismiss) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        bar.addView(button);
        return configureButton(button, text, listener, dismiss);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void disallowCancel() {
        setCancelable(false);
    }

    /** Shows the adapter's rows as a list in the content area; checked marks a row, -1 none. */
    public void setAdapter(ListAdapter adapter, int checked, AdapterView.OnItemClickListener listener) {
        useListLayout();
        listView.setAdapter(adapter);
        if (checked >= 0) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(listener);
    }

    public void setSingleChoiceItems(ListAdapter adapter, int checked, AdapterView.OnItemClickListener listener) {
        setAdapter(adapter, checked, listener);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setChoiceItems(ListAdapter adapter, int checked, AdapterView.OnItemClickListener listener) {
        setSingleChoiceItems(adapter, checked, listener);
    }

    public void setItems(ListAdapter adapter, int checked, AdapterView.OnItemClickListener listener) {
        setAdapter(adapter, checked, listener);
    }

    public void useListLayout() {
        if (listView == null) {
            listView = new ListView(context);
            setContent(listView);
        }
    }

    public void useListMode() {
        useListLayout();
    }

    /** Creates the AlertDialog once; show() calls it. */
    public AlertDialog build() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).setView(root).create();
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(d -> {
                if (dialogCallback != null) {
                    dialogCallback.onCancelled();
                }
            });
            dialog.setOnShowListener(d -> onShown());
            if (showKeyboard && dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            dialog.setOnDismissListener(d -> {
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            });
        }
        return dialog;
    }

    public void show() {
        build().show();
    }

    /** Called once the dialog is on screen. */
    public void onShown() {
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Window getWindow() {
        return build().getWindow();
    }

    /** Told when the user cancels the dialog (back or outside touch). */
    public interface DialogCallback {
        void onCancelled();
    }
}
