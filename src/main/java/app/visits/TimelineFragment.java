/*
 * Abstract fragment that implements ScheduleView for the timeline screen. It binds the list, empty
 * and sync views, the header, the refresh layout and two floating buttons, then turns presenter
 * calls into visibility changes, messages, dialogs and animations. The presenter comes from the
 * base class as viewPresenter and is cast to SearchView for the refresh and credential callbacks.
 * showFilter maps the approval state to button icons and visibility, adds extra bottom padding to
 * the list while approval or signing is ongoing, and tracks approveMode. onPause saves approveMode
 * into the fragment arguments for loadData to read back. The date header grows through
 * expandDateView and shrinks through CollapseAnimation.
 */
package app.visits;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alarms.ScheduleView;

import app.callbacks.CallbackClickListener;
import app.callbacks.DialogClickListener;
import dialog.BaseDialog;
import app.dradatix.MissedAlarmDialog;
import app.shift.CredentialDialog;
import timeline.TimelineEvent;
import app.view.SearchView;
import app.visits.VisitApprover.State;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import ui.BaseStatefulFragment;
import visit.ClickDispatcher2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.DispatchingListener;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.views.TitleBar;

public abstract class TimelineFragment<T extends SearchView<V>, V extends ScheduleView>
        extends BaseStatefulFragment<T, V> implements ScheduleView {

  /**
   * The fixed US locale keeps the 24-hour HH:mm output independent of the device locale.
   */
  public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
  /**
   * Extra list bottom padding in dp while a floating button is shown. It is converted with
   * densityDpi / 160, an integer division, so 480 dpi gives 3 and 450 px, while 420 dpi gives 2
   * and 300 px.
   */
  private static final float FAB_PADDING_DP = 150;
  private static final int ANIMATION_DURATION = 200;

  public AppPreferences alarmPrefs;
  public FeatureSettings alarmHelper;
  public DataManager dataManager;
  public RecyclerView recyclerView;
  public ScrollView emptyView;
  public ScrollView lastSyncView;
  public TextView dateText;
  public TextView headerText;
  public VisitAdapter adapter;
  public TitleBar titleBar;
  public SwipeRefreshLayout refreshLayout;
  public boolean hideTitleBar;

  public FloatingActionButton mainFab;
  public FloatingActionButton secondaryFab;

  public LinearLayoutManager layoutManager;
  public ProgressBar progressBar;

  public List<TimelineEvent> items;

  public boolean approveMode = false;
  /**
   * Credential dialog opened by showFilter. showLoading dismisses it, and the next showFilter
   * replaces it.
   */
  public CredentialDialog pendingTask;

  /**
   * Guards the extra bottom padding so it is added once and removed once; see showFilter and
   * collapseBottomPadding.
   */
  public boolean paddingApplied;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_scheduled_visits;
  }

  @Override
  public final void bindViews(View view) {

    recyclerView = view.findViewById(R.id.scheduled_visits_recyclerview);
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    emptyView = view.findViewById(R.id.schedule_empty_view);
    lastSyncView = view.findViewById(R.id.last_sync_view);
    dateText = view.findViewById(R.id.active_time_range);
    progressBar = view.findViewById(R.id.progressbar_container);

    adapter = new VisitAdapter(getHostActivity());
    recyclerView.setAdapter(adapter);

    adapter.presenter = this;

    adapter.clickHandler = new DispatchingListener(11, this);
    headerText = view.findViewById(R.id.schedule_header_text);

    refreshLayout = view.findViewById(R.id.scheduled_visits_swipe_refresh_layout);
    // Pull-to-refresh stays off until scrollToNow enables it.
    refreshLayout.setEnabled(false);
    refreshLayout.setOnRefreshListener(new RefreshCallbacks((SearchView) viewPresenter));

    titleBar = view.findViewById(R.id.title_bar);
    if (hideTitleBar) {
      titleBar.setVisibility(View.GONE);
    }

    mainFab = view.findViewById(R.id.fab_scheduled_visits);
    mainFab.setOnClickListener(new ClickDispatcher2(20, this));
    // The fab_tag mirrors whether a button is visible, and setButtonVisible keeps it in step.
    mainFab.setTag(R.id.fab_tag, Boolean.FALSE);

    secondaryFab = view.findViewById(R.id.fab_scheduled_visits_get_visit);
    secondaryFab.setOnClickListener(new CallbackClickListener(23, this));
    secondaryFab.setTag(R.id.fab_tag, Boolean.FALSE);
  }

  public static void setButtonVisible(FloatingActionButton fab, int visibility) {
    fab.setVisibility(visibility);
    fab.setTag(R.id.fab_tag, visibility == View.VISIBLE);
  }

  @Override
  public final String getScreenName() {
    return "Timeline";
  }

  /**
   * Approve mode comes from the fragment arguments, which onPause writes back. Without arguments
   * or the key, it is false.
   */
  @Override
  public final void loadData() {
    ((SearchView<V>) viewPresenter).setSearchEnabled(
            getArguments() != null && getArguments().getBoolean("approve_mode", false));
  }

  /**
   * The int overload of setText looks up a string resource, so count is used as a resource id, not
   * printed as a number.
   */
  @Override
  public final void showCount(int count) {
    headerText.setText(count);
  }

  @Override
  public final void scrollToNow() {
    refreshLayout.setEnabled(true);
  }

  @Override
  public final void showError() {
    showMessageId(R.string.debug_database_error);
  }

  @Override
  public final void showOffline() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void showTitle(String title) {
    titleBar.setTitle(title);
    titleBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Removing the padding here and clearing paddingApplied lets showFilter add it again after
    // resume without stacking it twice.
    if (paddingApplied) {
      collapseBottomPadding();
    }

    if (getArguments() != null) {
      getArguments().putBoolean("approve_mode", approveMode);
    }
  }

  @Override
  public final void highlightEntry(int position) {
    layoutManager.scrollToPositionWithOffset(position, 0);
  }

  @Override
  public final void showFilter(State state) {
    // Cases are the ordinals of State
    switch (state.ordinal()) {
      // Shows a fresh credential dialog, dismissing any earlier one, with both buttons visible.
      // approveMode is left unchanged.
      case 3:
        RefreshCallbacks callbacks = new RefreshCallbacks((SearchView) viewPresenter);
        if (pendingTask != null) {
          pendingTask.dismiss();
        }
        pendingTask = new CredentialDialog(getHostActivity(), callbacks);
        pendingTask.show();

        setButtonVisible(secondaryFab, View.VISIBLE);
        mainFab.setImageResource(R.drawable.ic_fab_remove_shift);
        setButtonVisible(mainFab, View.VISIBLE);
        break;

      // Both buttons are visible with the remove icon, and approve mode is on.
      case 2:
        setButtonVisible(secondaryFab, View.VISIBLE);
        mainFab.setImageResource(R.drawable.ic_fab_remove_shift);
        setButtonVisible(mainFab, View.VISIBLE);
        approveMode = true;
        break;

      // Only the main button is visible, with the get icon, and approve mode is off.
      case 1:
        setButtonVisible(secondaryFab, View.GONE);
        mainFab.setImageResource(R.drawable.ic_fab_get_shift);
        setButtonVisible(mainFab, View.VISIBLE);
        approveMode = false;
        break;

      // Any other state hides both buttons and leaves approveMode as it is.
      default:
        setButtonVisible(secondaryFab, View.GONE);
        mainFab.setImageResource(R.drawable.ic_fab_get_shift);
        setButtonVisible(mainFab, View.GONE);
    }

    // Padding is added only on entering approval or signing, not again while already applied.
    if (((state == State.APPROVAL_ONGOING) || (state == State.SIGNING_ONGOING))
        && !paddingApplied) {
      // Keeps whichever of the relative or absolute side padding is larger, because setPadding
      // takes absolute sides. For example, if start is 16 and left is 0, left becomes 16.
      int left =
              Math.max(recyclerView.getPaddingStart(), recyclerView.getPaddingLeft());
      int right =
              Math.max(recyclerView.getPaddingEnd(), recyclerView.getPaddingRight());
      int bottom =
              Math.round(
                      FAB_PADDING_DP * (getResources().getDisplayMetrics().densityDpi / 160)) + recyclerView
                      .getPaddingBottom();

      recyclerView.setPadding(left, recyclerView.getPaddingTop(), right, bottom);
      paddingApplied = true;
    } else if (paddingApplied
               && state != State.APPROVAL_ONGOING
               && state != State.SIGNING_ONGOING) {
      // Leaving both ongoing states removes the padding added above.
      collapseBottomPadding();
    }

    // Rebinds every row after the state change.
    adapter.notifyDataSetChanged();
  }

  public final void collapseBottomPadding() {
    final int right =
            Math.max(recyclerView.getPaddingEnd(), recyclerView.getPaddingRight());
    final int left =
            Math.max(recyclerView.getPaddingStart(), recyclerView.getPaddingLeft());
    // Subtracts the same amount showFilter added, which assumes the density has not changed in
    // between.
    final int bottom =
            recyclerView.getPaddingBottom() - Math.round(
                    FAB_PADDING_DP * (getResources().getDisplayMetrics().densityDpi / 160));

    recyclerView.setPadding(left, recyclerView.getPaddingTop(), right, bottom);
    paddingApplied = false;
  }

  @Override
  public final boolean needsTracking() {
    return false;
  }

  @Override
  public final void showEntries(List<TimelineEvent> entries) {
    adapter.visits.clear();
    adapter.visits.addAll(entries);
    adapter.notifyDataSetChanged();

    // An empty list swaps in the empty view. A non-empty list, in a fragment that is also a
    // ConfirmClickListener, asks the presenter to choose the entry to highlight and scroll to it.
    if (entries.isEmpty()) {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      if (this instanceof ConfirmClickListener) {
        viewPresenter.showResults(entries);
      }
    }
    items = entries;
  }

  @Override
  public final void showLoading() {
    // Dismisses and drops the pending credential dialog; does nothing when none is open.
    BaseDialog dialog = pendingTask;
    if (dialog != null) {
      dialog.dismiss();
      pendingTask = null;
    }
  }

  @Override
  public final void hideLoading() {
    showErrorText(R.string.pick_profile);
  }

  @Override
  public final void showContent() {
    showMessageText(getString(R.string.no_guides_here));
  }

  @Override
  public final void showDetails() {
    showMessageId(R.string.bad_guide);
  }

  @Override
  public final void hideDetails() {
    @StringRes int stringRes;
    // The prompt depends on whether the app settings use federated auth.
    if (TESApp.appComponent.getSettings().isFederatedAuth()) {
      stringRes = R.string.insert_iup_number;
    } else {
      stringRes = R.string.insert_auth_code;
    }
    showErrorText(stringRes);
  }

  @Override
  public final void showEmpty() {
    refreshLayout.setRefreshing(false);
  }

  @Override
  public final void showRefresh() {
    showErrorText(R.string.no_guides);
  }

  @Override
  public final void showNextDay() {
    lastSyncView.setVisibility(View.GONE);
    // Collapses only a header that is still shown, and starts from the fixed dimension height
    // rather than its current height.
    if (dateText.getVisibility() != View.GONE) {
      int height = Math.round(getResources().getDimension(R.dimen.active_time_range_height));
      Animation collapseAnim = new CollapseAnimation(this, height);
      collapseAnim.setDuration(ANIMATION_DURATION);
      dateText.startAnimation(collapseAnim);
    }
  }

  @Override
  public final void showDate(Date date) {
    adapter.startTime = date;
    lastSyncView.setVisibility(View.VISIBLE);
    String start = getString(R.string.formatted_start_time, TIME_FORMAT.format(date));
    dateText.setText(start);
    // A plain start time has no click action or icon, unlike showDateRange.
    dateText.setOnClickListener(null);
    dateText.setCompoundDrawables(null, null, null, null);
    expandDateView();
  }

  @Override
  public final void showDateRange(Date date, boolean containsDuration) {
    lastSyncView.setVisibility(View.GONE);
    adapter.startTime = date;
    // Without containsDuration, only the start time and the sync view change; the header text,
    // click action and icon stay as before.
    if (containsDuration) {
      String start = getString(R.string.formatted_schedule_updated, TIME_FORMAT.format(date));
      dateText.setText(start);
      dateText.setOnClickListener(new DialogClickListener(22, this));
      Drawable iconRight = getResources().getDrawable(R.drawable.ic_chevron_right_teal, null);
      dateText.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRight, null);
      expandDateView();
    }
  }

  @Override
  public final void hideEntries() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showScheduleEmpty() {
    titleBar.setTitle(R.string.header_error);
    titleBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideRefresh() {
    RealmResults<MissedAlarmEntry> missedAlarmEntries = dataManager.getDradaTix();
    BaseDialog dialog =
            new MissedAlarmDialog(
                    getHostActivity(),
                    missedAlarmEntries,
                    alarmHelper);

    // With no missed alarms the flag is set as well, and nothing here clears it. So the dialog is
    // shown at most once, and only while the flag is still unset.
    if (missedAlarmEntries.isEmpty()) {
      alarmPrefs.setMissedAlarmDialogShown(true);
    }

    if (!alarmPrefs.isMissedAlarmDialogShown()
        && !missedAlarmEntries.isEmpty()) {
      dialog.show();
      alarmPrefs.setMissedAlarmDialogShown(true);
    }
  }

  public final void expandDateView() {
    // Already visible means already expanded, so the animation is not restarted.
    if (dateText.getVisibility() == View.VISIBLE) {
      return;
    }

    final int height = Math.round(getResources().getDimension(R.dimen.active_time_range_height));

    ViewGroup.LayoutParams layoutParams = dateText.getLayoutParams();
    // Height is set to 0 before the view becomes visible, so it grows from nothing instead of
    // flashing at full size.
    layoutParams.height = 0;
    dateText.setVisibility(View.VISIBLE);

    Animation expandAnim =
            new Animation() {

              @Override
              public final void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams layoutParams = dateText.getLayoutParams();

                // Growth is linear, and the last frame is set exactly to height: with height 120,
                // t = 0.5 gives 60 and t = 1 gives 120.
                layoutParams.height =
                        interpolatedTime >= 1 ? height : (int) (height * interpolatedTime);

                dateText.requestLayout();
              }

              @Override
              public final boolean willChangeBounds() {
                return true;
              }
            };

    expandAnim.setDuration(ANIMATION_DURATION);
    dateText.startAnimation(expandAnim);
  }
}
