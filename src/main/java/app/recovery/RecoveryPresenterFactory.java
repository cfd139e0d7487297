package app.recovery;

import javax.inject.Provider;

import app.navigation.AlarmInteractor;
import se.dravavia.tesapp.data.DataManager;
import ui.selection.VisitPersonsPresenter;

/**
 * Builds a new visit persons presenter on each get(), from the navigator (first) and the data
 * (tenth); the other providers are not used for it.
 */
public final class RecoveryPresenterFactory implements Provider {
    public final Provider navigator;
    public final Provider p1;
    public final Provider p2;
    public final Provider p3;
    public final Provider p4;
    public final Provider p5;
    public final Provider p6;
    public final Provider p7;
    public final Provider p8;
    public final Provider dataManager;

    public RecoveryPresenterFactory(Provider navigator, Provider p1, Provider p2, Provider p3, Provider p4, Provider p5,
                                    Provider p6, Provider p7, Provider p8, Provider dataManager) {
        this.navigator = navigator;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.dataManager = dataManager;
    }

    @Override
    public Object get() {
        return new VisitPersonsPresenter((AlarmInteractor) navigator.get(), (DataManager) dataManager.get());
    }
}
