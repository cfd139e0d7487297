/*
 * Shows a titled message dialog while tag attachments are read, then rewrites the message with the
 * result: a formatted error naming the serial number or a formatted success text. It gets these
 * results as an AttachmentListener, registering with callbacks when tracking resumes and
 * unregistering when the view is destroyed.
 */
package alarmsound;

import android.os.Bundle;

import dialog.BaseDialog;
import ui.AttachmentListener;
import ui.BaseDialogFragment;
import ui.PersonView;

public class TagReaderFragment extends BaseDialogFragment<PersonView> implements AttachmentListener {
    @Override
    public final void initView(Bundle bundle) {
        this.dialogHelper.setTitleRes(2131952389);
        BaseDialog dialogHelper = this.dialogHelper;
        dialogHelper.setMessageRes(2131952349);
        // The fragment shows the dialog that build() makes; onCreateDialog returns the same one.
        dialogHelper.build();
    }

    @Override
    public final String getScreenName() {
        return "Tag Reader";
    }

    @Override
    public final void onAttachmentError(String serialNumber) {
        // The format string's placeholder takes the serial number, and the new text replaces the
        // prompt set in initView.
        this.dialogHelper.setMessageText(String.format(getString(2131952541), serialNumber));
    }

    @Override
    public final void onAttachmentLoaded(String s) {
        this.dialogHelper.setMessageText(String.format(getString(2131952458), s));
    }

    @Override
    public final void onDestroyView() {
        this.callbacks.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onResumeTracking() {
        super.onResumeTracking();
        this.callbacks.addListener(this);
    }
}
