package base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import alerts.ui.NavigationActivity;

/**
 * A screen for one visit. A new visit intent that reaches the running screen is handed to
 * {@link #onIntentReceived(Intent)}, and every fragment attached to it to
 * {@link #onAttachFragment(Fragment, String)} with its tag.
 */
public abstract class BaseVisitActivity extends NavigationActivity {

    public final Transactions transactions = new Transactions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered first, so fragments restored by super.onCreate are reported too.
        getSupportFragmentManager().addFragmentOnAttachListener(
                (fragmentManager, fragment) -> onAttachFragment(fragment, fragment.getTag()));
        super.onCreate(savedInstanceState);
    }

    /** Intents other than NFC scans, e.g. a notification for another visit. */
    @Override
    public void onUnresolvedIntent(Intent intent) {
        setIntent(intent);
        onIntentReceived(intent);
    }

    public abstract void onIntentReceived(Intent intent);

    public void onAttachFragment(Fragment fragment, String tag) {
    }

    public Transactions getTransactions() {
        return transactions;
    }

    /** Whether fragment transactions may still be committed. */
    public final class Transactions {
        /** After the state is saved a commit would throw, so none may be made. */
        public boolean canCommit() {
            return !getSupportFragmentManager().isStateSaved();
        }
    }
}
