/*
 * Treats each change of observed data as a back press, routed through the fragment's activity.
 */
package visit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * The changed value is ignored. Nothing runs while getActivity() returns null.
 */
public final class FragmentDataObserver implements Observer {
    public final VisitFragment fragment;

    public FragmentDataObserver(VisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {

            // Going through the OnBackPressedDispatcher runs any registered back callbacks before
            // the default back handling.
            fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();


        }

    }
}
