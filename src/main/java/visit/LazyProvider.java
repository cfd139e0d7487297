package visit;

import app.sync.ActionSender;
import alerts.ui.BaseActivity;
import app.di.AppModule;
import javax.inject.Provider;
import app.insets.WindowInsetsAdapter;
import checks.ServerHandlerChecks;
import se.dravavia.tesapp.managers.reminder.VisitReminder;

/**
 * The source must have the type its kind casts to, or get() throws ClassCastException. Any kind
 * above 3 takes the default branch. Kinds 1 and 2 (a config client and a runtime service) served
 * app.component's client graph, which the app does not build; they are left out.
 */
public final class LazyProvider implements Provider {

    public final int kind;

    public final Object source;

    public LazyProvider(int kind, Object source) {

        this.kind = kind;

        this.source = source;

    }

    @Override

    public final Object get() {

        // Kind 0 builds a new object on every call. Kind 3 looks up a string resource, and the
        // default returns the module's existing reminder.
        switch (this.kind) {

            case 0:

                return new ActionSenderPresenter(((ActionSender) ((Provider) this.source).get()));

            case 3: {

                String string = ((BaseActivity) ((WindowInsetsAdapter) this.source).target).getString(2131951986);

                ServerHandlerChecks.checkNotNull(string);

                return string;

            }

            default: {

                VisitReminder reminder = ((AppModule) this.source).visitReminder;

                ServerHandlerChecks.checkNotNull(reminder);

                return reminder;

            }

        }

    }

}
