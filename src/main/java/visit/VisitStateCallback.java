/*
 * Drives the visit screen from the stored visit. withRealm kind 0 fetches customer notes and sets
 * menu visibility, while any other kind sets up the whole screen for the visit's state: not
 * started, started, or stopped or done. Permission and external-app steps follow that state setup.
 * withRealm_2 reports whether the visit has a schedule visit, and accept turns a Boolean into
 * showing or hiding the sync indicator. Every branch reads presenter fields, so the presenter must
 * have its identifier, data manager and services in place first.
 */
package visit;

import android.text.TextUtils;

import alarms.MainView;
import alarms.StatusView;
import app.tasks.DateUtil;
import app.workflow.PermissionChecker;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import timber.log.Timber;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.record.VisitRecord;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.domain.TesFeature;
import checks.ServerHandlerChecks;

/**
 * One class for several presenter callbacks. Only withRealm depends on kind; withRealm_2 and
 * accept behave the same for every kind.
 */
public final class VisitStateCallback implements DataManager.DoWithRealm, DataManager.ReadValueFromRealm, Consumer {
    public final int kind;
    public final VisitPresenter presenter;

    public VisitStateCallback(VisitPresenter visitPresenter, int i) {
        this.kind = i;
        this.presenter = visitPresenter;
    }

    public final void withRealm(Realm realm) {
        switch (this.kind) {
            case 0: {
                VisitPresenter presenter = this.presenter;
                Visit visitWithRealm = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);
                // Only an open, non-grouped visit gets a notes fetch and a visible menu;
                // subscribe() with no arguments just starts the request, and its results are not
                // used here.
                if (!visitWithRealm.isDone() && !visitWithRealm.isGroupedVisit()) {
                    Person firstPerson = visitWithRealm.getFirstPerson();
                    presenter.noteService.getCustomerNotes(firstPerson.getID()).subscribe();
                    MainView statusView = presenter.view;
                    if (statusView != null) {
                        statusView.setMenuVisible(true);
                    }
                } else {
                    MainView statusView = presenter.view;
                    if (statusView != null) {
                        statusView.setMenuVisible(false);
                    }
                }
                return;
            }
            default: {
                VisitPresenter presenter = this.presenter;
                Visit visitWithRealm;

                visitWithRealm = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);
                // A missing visit is logged and the rest, including the permission and
                // external-app steps, is skipped.
                if (visitWithRealm == null) {
                    Timber.d("Could not find visit data for " + presenter.visitIdentifier + " in database.");
                    return;
                }

                // The second argument is true only for an unplanned visit that is not done.
                presenter.view.setTitleVisible(visitWithRealm.getName(), !visitWithRealm.isPlanned() && !visitWithRealm.isDone());

                final Module ActionReg = Module.ActionReg;
                final String department = visitWithRealm.getDepartment();
                PermissionChecker permissions = presenter.permissions;

                VisitIdentifier visitIdentifier = presenter.visitIdentifier;
                // Auto sync is on only when the ActionReg module is granted for the visit's
                // department and the visit is not done.
                if (permissions.hasModuleForPerson(ActionReg, department) && !visitWithRealm.isDone()) {
                    presenter.view.setAutoSync(true);
                } else {
                    presenter.view.setAutoSync(false);
                }

                // A visit that is neither stopped nor done is treated as running if started, else
                // as not started; stopped or done visits take the else branch below.
                if (!visitWithRealm.isVisitStopped() && !visitWithRealm.isDone()) {
                    if (visitWithRealm.isVisitStarted()) {
                        presenter.view.onRefresh();
                        if (presenter.config.isUndoVisitEndPointImplemented()) {
                            presenter.view.hideBanner();
                        }

                        // VisitRealmReader code 4 yields a Boolean; true hides the empty state.
                        // The not-started branch repeats the same check.
                        if (((Boolean) presenter.dataManager.readValueFromRealm(new VisitRealmReader(presenter, 4))).booleanValue()) {
                            presenter.view.hideEmptyState();
                        }

                        presenter.view.openNotifications();
                        presenter.view.setEndDate(visitWithRealm.getStartDate());
                        presenter.view.hideMainLoading();
                        presenter.view.setStartDate(null);
                    } else {
                        presenter.view.hideMainLoading();
                        presenter.view.showTutorial();

                        if (((Boolean) presenter.dataManager.readValueFromRealm(new VisitRealmReader(presenter, 4))).booleanValue()) {
                            presenter.view.hideEmptyState();
                        }

                        // The range runs from the schedule start to start plus duration, shown
                        // only for planned visits when the settings enable visit time.
                        if (visitWithRealm.isPlanned() && presenter.settings.getShowVisitTime()) {
                            presenter.view.showDateRange(visitWithRealm.getScheduleVisit().getStartDateTime(), DateUtil.addDuration(visitWithRealm.getScheduleVisit().getStartDateTime(), visitWithRealm.getScheduleVisit().getDuration()));
                        }

                        presenter.view.setNotificationsEnabled(visitWithRealm.isPlanned());
                    }
                } else {
                    presenter.view.stopMainView();
                    presenter.view.hideMessage();
                    if (visitWithRealm.isPlanned()) {
                        presenter.view.setNotificationsEnabled(true);
                    } else {
                        presenter.view.setNotificationsEnabled(false);
                    }

                    presenter.view.setEndDate(visitWithRealm.getStartDate());
                    presenter.view.setStartDate(visitWithRealm.getEndDate());
                    presenter.view.setMenuVisible(false);
                    presenter.view.setLoading(false);

                    VisitRecord visitRecord = presenter.dataManager.getVisitRecord(visitIdentifier);
                    // Actions are refreshed only when a record exists and its visit name is empty.
                    if (visitRecord != null && TextUtils.isEmpty(visitRecord.getVisitName())) {
                        presenter.view.refreshActions();
                    }

                    Visit visitWithRealm1 = presenter.dataManager.getVisitWithRealm(realm, visitIdentifier);
                    // A stored exception ID means the visit ended with a reason, and that reason
                    // text is passed to the view.
                    if (!TextUtils.isEmpty(visitWithRealm1.getExceptionId())) {
                        presenter.view.showUserName(visitWithRealm1.getExceptionReason());
                    }

                    presenter.view.showFooter();
                    presenter.view.openSettings();
                    // Menu choice: approved or attested hides loading. An unsupported DM80 version
                    // shows the menu only when both EditVisit and AppVisitEditing are present. A
                    // supported version shows it whenever AppVisitEditing is present. Every other
                    // case hides loading. For example, a supported version without AppVisitEditing
                    // ends in hideMainLoading.
                    if (visitWithRealm.isApproved() || visitWithRealm.isAttested()) {
                        presenter.view.hideMainLoading();
                    } else if (!ServerHandlerChecks.isVersionSupported(presenter.config.getDm80Version()) && presenter.featureSet.dm80Features.contains(Dm80Feature.EditVisit) && presenter.featureSet.tesFeatures.contains(TesFeature.AppVisitEditing)) {
                        presenter.view.showMainMenu();
                    } else if (ServerHandlerChecks.isVersionSupported(presenter.config.getDm80Version())) {
                        if (!presenter.featureSet.tesFeatures.contains(TesFeature.AppVisitEditing)) {
                            presenter.view.hideMainLoading();
                        } else {
                            presenter.view.showMainMenu();
                        }
                    } else {
                        presenter.view.hideMainLoading();
                    }
                }

                // This runs after the state branch, so a department without ActionReg gets these
                // four calls on top of whichever state setup ran.
                if (!presenter.permissions.hasModuleForPerson(ActionReg, visitWithRealm.getDepartment())) {
                    presenter.view.stopMainView();
                    presenter.view.hideMessage();
                    presenter.view.clearFilter();
                    presenter.view.resumeMainView();
                }

                // confirmPending makes the external apps show once per presenter; a null or empty
                // externalApps list skips this step.
                if (presenter.externalApps != null && !presenter.externalApps.isEmpty() && !presenter.confirmPending) {
                    ((MainView) presenter.view).showExternalApps(presenter.config.getExternalAppConfigurations());
                    presenter.confirmPending = true;
                }
                return;
            }
        }
    }

    public final Object withRealm_2(Realm realm) {
        VisitPresenter presenter = this.presenter;
        VisitIdentifier idCode = presenter.visitIdentifier;
        DataManager dataManager = presenter.dataManager;

        // True when the visit has a schedule visit; the visit must exist, since getScheduleVisit
        // is called on it directly.
        return dataManager.getVisitWithRealm(realm, idCode).getScheduleVisit() != null;
    }

    public void accept(Object visitWithRealm2) {
        final VisitPresenter vp = this.presenter;
        StatusView view;

        // The argument must be a Boolean: false shows the sync indicator, true hides it, and a
        // null view skips both.
        if (!((Boolean) visitWithRealm2).booleanValue()) {
            view = vp.view;
            if (view != null) {
                ((MainView) view).showSync();
            }
        } else {
            view = vp.view;
            if (view != null) {
                ((MainView) view).hideSync();
            }
        }
    }
}
