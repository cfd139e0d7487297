/*
 * Click listener for VoiceRecordFragment's action button that asks the fragment's presenter to
 * show success.
 */
package visit;

import android.view.View;

public final class ClickAction implements View.OnClickListener {

    public final int actionId;

    public final VoiceRecordFragment fragment;

    public ClickAction(VoiceRecordFragment fragment, int actionId) {

        this.actionId = actionId;

        this.fragment = fragment;

    }

    @Override

    public final void onClick(View view) {

        // Both actionId 0 and any other value end in the same showSuccess call.
        switch (this.actionId) {

            case 0:

                this.fragment.viewPresenter.showSuccess();

                return;

            default:

                this.fragment.viewPresenter.showSuccess();

                return;

        }

    }

}
