package exempt;

/**
 * A fragment shown over another screen, e.g. as a dialog: showing it leaves the host's person
 * menu as the screen below set it.
 */
public interface ExemptFragment {
}
