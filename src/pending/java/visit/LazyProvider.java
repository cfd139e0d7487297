package visit;

import app.sync.ActionSender;
import app.activity.BaseActivity;
import app.client.ConfigClient;
import app.config.ConfigHolder;
import app.di.AppModule;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.providers.SingletonProvider;
import app.runtime.RuntimeDependency;
import app.services.RuntimeService;
import app.insets.WindowInsetsAdapter;
import checks.ServerHandlerChecks;
import se.dravavia.tesapp.managers.reminder.VisitReminder;

/**
 * The source must have the type its kind casts to, or get() throws ClassCastException. Any kind
 * above 3 takes the default branch.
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

        // Kinds 0 to 2 build a new object on every call. Kind 3 looks up a string resource, and
        // the default returns the module's existing reminder.
        switch (this.kind) {

            case 0:

                return new ActionSenderPresenter(((ActionSender) ((SingletonProvider) this.source).get()));

            case 1:

                return new ConfigClient((ConfigHolder) ((InstanceFactory) this.source).get());

            case 2: {

                RuntimeDependency dependency = (RuntimeDependency) ((Provider) this.source).get();

                return new RuntimeService();

            }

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
