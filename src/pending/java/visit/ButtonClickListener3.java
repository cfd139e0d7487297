/*
 * Routes a click to the view presenter using the code fixed at construction. A code of 0 opens
 * navigation, 1 marks the visit edited and then reports done, and any other value shows the
 * warning.
 */
package visit;

import android.view.View;

public class ButtonClickListener3 implements View.OnClickListener {

	public final VisitDetailFragment presenter;
	public final int action;

	public ButtonClickListener3(VisitDetailFragment presenter, int doneButton) {
		this.action = doneButton;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
			case 0:
				presenter.viewPresenter.showNavigation();
				break;
			case 1:
				presenter.visitEdited = true;
				presenter.viewPresenter.onDoneClicked();
				break;
			default:
				presenter.viewPresenter.showWarning();
				break;
		}
	}
}
