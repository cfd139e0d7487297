/*
 * Holds one lock listener so it can be passed to the key chain dialog.
 */
package visit;

public final class LockListenerHolder {

	public final VisitPresenter.LockListener listener;

	public LockListenerHolder(VisitPresenter.LockListener listener) {
		this.listener = listener;
	}

}
