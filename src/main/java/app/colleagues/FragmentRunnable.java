/*
 * Runs a task on the fragment chosen by mode. Mode 0, posted by loadData as the 20-second timeout,
 * dismisses the progress dialog while the activity is alive; any other mode asks the presenter to
 * show content.
 */
package app.colleagues;

public final class FragmentRunnable implements Runnable {

    public final int mode;
    public final ColleaguesFragment fragment;

    public FragmentRunnable(ColleaguesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
                    fragment.progressDialog.dismiss();
                }
                break;
            default:
                fragment.viewPresenter.showContent();
        }
    }

}
