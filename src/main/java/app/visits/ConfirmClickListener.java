package app.visits;

/**
 * Marks the timeline screens that span several days (a patient's, a colleague's): after their
 * entries are shown, the presenter picks the current entry and the list scrolls to it.
 */
public interface ConfirmClickListener {
}
