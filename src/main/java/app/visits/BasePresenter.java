/*
 * Base presenter for a timeline screen. It drives a ScheduleView through the VisitApprover's
 * states, picks which timeline entry to scroll to, routes entry taps to a visit or an alarm, and
 * shows pending schedule updates. attachView stores the view and calls the subclass's loadVisits;
 * subclasses report load results through CompletionObserver, whose finishLoad runs onLoaded once
 * per attach. showContent registers with the schedule update presenter, and close unregisters it
 * and disposes both subscriptions.
 */
package app.visits;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import alarms.BaseView;
import alarms.ScheduleView;

import app.callbacks.DispatchTask;
import timber.log.Timber;
import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.tasks.DateUtil;
import timeline.TimelineEvent;
import app.view.SearchView;
import app.visits.VisitApprover.State;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;

import presentation.ScheduleUpdatesPresenter;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated;

public abstract class BasePresenter<T extends ScheduleView>
        implements SearchView<ScheduleView> {

  public final PermissionChecker scheduleRepo;
  public final RepositoryHolder taskRepository;
  public final VisitDependencies router;
  public final VisitNavigator visitService;
  public final AlarmInteractor sender;
  public final VisitApprover approvalManager;
  public final FeatureSettings alarmStore;
  public final DataManager dataManager;
  public final AppPreferences settings;
  public final ScheduleUpdatesPresenter scheduleUpdater;
  public final ScheduleUpdatesFetcher timeRepo;

  /**
   * Set by attachView and cleared by showError. Most methods call it without a null check, so they
   * must run only while a view is attached.
   */
  public ScheduleView view;

  /**
   * True from attachView until the first load completes or fails, so finishLoad calls onLoaded
   * exactly once per attach.
   */
  public boolean loadPending;
  /**
   * When true, the next finishLoad collapses the date header via showNextDay and clears the flag.
   */
  public boolean hideDatePending = false;

  public Disposable subscriptionRef;
  public Disposable disposable;

  public BasePresenter(VisitDependencies router, VisitNavigator visitService, AlarmInteractor sender,
                PermissionChecker scheduleRepo, RepositoryHolder taskRepository,
                VisitApprover approvalManager, FeatureSettings alarmStore,
                ScheduleUpdatesPresenter scheduleUpdater,
                ScheduleUpdatesFetcher timeRepo, AppPreferences settings, DataManager dataManager) {

    this.router = router;
    this.visitService = visitService;
    this.sender = sender;
    this.scheduleRepo = scheduleRepo;
    this.taskRepository = taskRepository;
    this.approvalManager = approvalManager;
    this.alarmStore = alarmStore;
    this.scheduleUpdater = scheduleUpdater;
    this.timeRepo = timeRepo;
    this.settings = settings;
    this.dataManager = dataManager;
  }

  @Override
  public void attachView(BaseView baseView) {
    this.view = (ScheduleView) baseView;
    this.view.hideEntries();
    // Set before loadVisits so that the completion of this load is treated as the first one.
    loadPending = true;
    loadVisits();
  }

  @Override
  public final void showSearch() {
    loadVisits();
  }

  @Override
  public final void showResults(List<TimelineEvent> items) {
    if (view == null) {
      return;
    }

    // Stays 0 when no entry qualifies.
    int highlight = 0;
    Date first = null;

    for (int i = 0; i < items.size(); i++) {
      TimelineEvent current = (TimelineEvent) items.get(i);
      Date start = current.date;

      // Active entries always qualify. An inactive one is skipped when it is completed, or when it
      // is not started or already finished, unless it is an Activity whose start plus
      // durationMinutes is still in the future.
      if (!current.active) {
        if (current.completed) {
          continue;
        }
        if (!current.started || current.finished) {
          if (!current.type.equals(TimelineEvent.TimelineEventType.Activity)
              || new Date().after(DateUtil.addMinutes(start, current.durationMinutes))) {
            continue;
          }
        }
      }

      // compareTo < 1 also accepts equal dates, so among ties the later index wins. Example: with
      // qualifying entries at 10:00 (index 1) and 09:00 (indices 2 and 3), the result is 3.
      if (first == null || start.compareTo(first) < 1) {
        highlight = i;
        first = start;
      }
    }
    view.highlightEntry(highlight);
  }

  @Override
  public final void clearResults() {
    view.showNextDay();
  }

  @Override
  public final void setQuery(String query) {
    if (TextUtils.isEmpty(query)) {
      view.hideLoading();
    } else {
      // A successful submit pushes the new approval state, then calls showLoading and showError; a
      // failed submit calls hideDetails.
      if (approvalManager.submitApproval(query)) {
        view.showFilter(approvalManager.refreshState());
        view.showLoading();
        view.showError();
      } else {
        view.hideDetails();
      }
    }
  }

  @Override
  public final void setSearchEnabled(boolean enabled) {
    // Only true has an effect; false leaves the approval state as it is.
    if (enabled) {
      approvalManager.beginSigning();
      view.showFilter(approvalManager.refreshState());
    }
  }

  @Override
  public final void showContent() {
    prepareLoad();

    scheduleUpdater.addListener(this);

    // A pending update is shown once and then cleared, so a later showContent does not show it
    // again.
    ScheduleUpdated profileInfo = scheduleUpdater.getPendingUpdate();
    if (profileInfo != null) {
      view.showDateRange(profileInfo.getUpdateTime(), profileInfo.getUpdated());
      scheduleUpdater.clearPendingUpdate();
    }
  }

  @Override
  public void selectResult(TimelineEvent result) {
    if (result.clickable) {
      String id = result.id;
      if (result.type == TimelineEvent.TimelineEventType.Visit) {
        // A visit is first resolved to a VisitIdentifier through a realm read and then started.
        // Any other type is opened as an alarm by its id.
        DispatchTask readTask = new DispatchTask(4, visitService, id);
        visitService.startVisit(
                (VisitIdentifier) visitService.dataManager.readValueFromRealm(readTask), false, null);
      } else {
        sender.openAlarm(id);
      }
    } else {
      view.showDetails();
    }
  }

  @Override
  public final void showError() {
    // Detaches the view. Later results and load completions are then ignored, because showResults
    // and finishLoad check for null.
    view = null;
  }

  @Override
  public final boolean isValidQuery(String query) {
    return approvalManager.toggleVisit(query);
  }

  @Override
  public void close() {
    view.showEmpty();

    if (disposable != null) {
      disposable.dispose();
    }

    if (subscriptionRef != null) {
      subscriptionRef.dispose();
    }
    if ((approvalManager != null) && approvalManager.isAvailable()) {
      if (approvalManager.refreshState() == State.SIGNING_ONGOING) {
        approvalManager.beginSigning();
      }
    }

    if (scheduleUpdater != null) {
      scheduleUpdater.removeListener(this);
    }
  }

  @Override
  public final boolean matchesQuery(String query) {
    return approvalManager.isVisitSelected(query);
  }

  @Override
  public final void showNoResults() {
    approvalManager.startApproval();
    view.showFilter(approvalManager.refreshState());
  }

  @Override
  public final State getFilter() {
    return approvalManager.refreshState();
  }

  public abstract void loadVisits();

  public abstract void onLoaded();

  public abstract void prepareLoad();

  @Override
  public final void cancel() {
    approvalManager.cancel();
    view.showFilter(approvalManager.refreshState());
  }

  public final class CompletionObserver implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
      // Only one load subscription is kept: a new one disposes the previous one, so its late
      // callbacks no longer reach the view.
      if (disposable != null) {
        disposable.dispose();
      }

      disposable = d;
    }

    @Override
    public void onComplete() {
      if (finishLoad()) {
        view.showContent();
      }
    }

    @Override
    public void onError(Throwable e) {
      Timber.e(e);

      if (finishLoad()) {
        view.showRefresh();
      }
    }

    /**
     * Returns false when there is no view. It also returns false on the first load after attach,
     * after running onLoaded, so callers show the empty or error message only for later reloads.
     * When a view exists, it first calls showEmpty and showOffline, which in TimelineFragment stop
     * the refresh spinner and hide the progress bar.
     */
    public final boolean finishLoad() {
      if (view == null) {
        return false;
      }

      view.showEmpty();
      view.showOffline();

      if (hideDatePending) {
        hideDatePending = false;
        view.showNextDay();
      }

      boolean completed = true;
      if (loadPending) {
        onLoaded();
        loadPending = false;
        completed = false;
      }

      return completed;
    }
  }
}
