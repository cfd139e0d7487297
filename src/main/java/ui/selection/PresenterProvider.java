/*
 * Dagger factory that builds a new object on every get(), chosen by kind. Kind 0 makes a
 * VisitPersonsPresenter from a DataManager and an AlarmInteractor, and any other value makes a
 * ReminderManager from a Context and AppPreferences.
 */
package ui.selection;

import android.content.Context;

import app.wiring.AppPreferences;
import app.diagnostics.ReminderManager;
import app.navigation.AlarmInteractor;

import se.dravavia.tesapp.data.DataManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterProvider implements Factory {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    /**
     * For kind 0 the first provider must yield a DataManager and the second an AlarmInteractor;
     * for other kinds they must yield a Context and AppPreferences, or the casts in get() fail.
     */
    public PresenterProvider(Provider visitPersonPresenterProvider, Provider reminderManagerProvider, int kind) {
        this.kind = kind;
        firstProvider = visitPersonPresenterProvider;
        secondProvider = reminderManagerProvider;
    }

    @Override
    public Object get() {
        switch (kind){
            case 0:
            {
                DataManager manager = (DataManager) firstProvider.get();
                Object interactor = secondProvider.get();
                return new VisitPersonsPresenter((AlarmInteractor) interactor, manager);
            }
            default:
            {
                return new ReminderManager((Context) firstProvider.get(), (AppPreferences) secondProvider.get());
            }
        }
    }

}
