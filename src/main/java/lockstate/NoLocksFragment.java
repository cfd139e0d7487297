package lockstate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * Shown by LockActivity to a performer when the person has no locks to choose from.
 */
public class NoLocksFragment extends Fragment {

    public static NoLocksFragment newInstance(PersonIdentifier personIdentifier) {
        NoLocksFragment fragment = new NoLocksFragment();
        Bundle args = new Bundle();
        args.putParcelable("person_id", personIdentifier);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.no_locks);
        return text;
    }
}
