/*
 * Shows one alarm on a map screen and acts as the view that a presenter (viewPresenter) drives
 * through show, hide and state callbacks, updating text views, chips, menu items and dialogs.
 * Positions from alarm records and contacts become waypoints, newest first; drawRoutes redraws
 * their markers, an accuracy circle, the route for the chosen travel mode and its step list. The
 * three RouteInfo objects hold per-mode route data, and background tasks run on a two-thread
 * executor, with map drawing done by drawRoutes. alarmState picks the button texts and what the
 * primary button does, while four boolean flags decide which sections of the full-screen dialog
 * are visible. setAdapter2 has to run before the callbacks that use viewPresenter, addressSearch
 * or permissionChecker, and bindViews before any that touch the views.
 */
package app.alarm3;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;
import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfoList;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;
import ui.CameraStreamPresenter;
import se.dravavia.tesapp.tesrest.MultiFunction;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

import alarm.ui.AlarmAdapter;
import alarms.AlarmView2;
import alarms2.ServiceSelectionDialog;
import alerts.ui.AlertsActivity;
import alerts.ui.BaseActivity;
import alerts.ui.MainActivity2;
import app.di.AppComponent;
import app.di.AppServices;
import app.diagnostics.ReminderManager;
import app.permission.PermissionHelper;
import app.ui2.MessageUtils;
import app.view.ColleagueView;
import app.workflow.NoOpClickListener;
import dialog.BaseDialog;
import monitor.UsageMonitor;
import screen.ScreenWatcher;
import app.power.WakeLockManager;
import ui.AttachmentListener;
import ui.BaseStatefulFragment;
import timber.log.Timber;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapPresenter extends BaseStatefulFragment<ColleagueView, AlarmView2> implements AlarmView2, AttachmentListener {

    /**
     * Rebuilt by showActiveAlarms; its emptiness decides whether the route menu item is visible,
     * both there and in onCreateOptionsMenu, whichever of the two runs later.
     */
    public ArrayAdapter colleagueAdapter;
    public ConstraintLayout bottomSheet;
    public TextView messageView;
    public TextView addressView;
    public TextView locationView;
    public TextView detailsView;
    public TextView navigateButton;
    public TextView hintView;
    public MaterialButton primaryButton;
    /**
     * Each chip's selected state mirrors travelMode, and drawRoutes writes the matching RouteInfo
     * summary as its text.
     */
    public Chip drivingChip, walkingChip, bicyclingChip;
    /**
     * selectState keeps at most one of these selected, for state values 1, 2 and 3.
     */
    public Chip stateOneChip, stateTwoChip, stateThreeChip;
    /**
     * Read from the "end_activity" argument in loadData; when true, onAlarmStart finishes the host
     * activity after popping this fragment.
     */
    public boolean finishOnDone;
    public GoogleMap googleMap;
    public MenuItem routeMenuItem;
    /** Offers the external apps configured for the user, once AlarmPresenter has handed them. */
    public MenuItem appsMenuItem;
    /**
     * Stays null until showAlarmApps; the apps menu item is shown only when this is non-null and
     * non-empty.
     */
    public List<ExternalAppConfiguration> alarmApps;
    public MenuItem cameraMenuItem;
    /**
     * Kept as a field so a menu inflated after startCamera still shows the camera item.
     */
    public boolean cameraShown;
    /**
     * AWAITING has no primary action and no button text in updateButtonText or updateActionButton.
     */
    public AlarmState alarmState = AlarmState.AWAITING;
    /**
     * Receives the tasks submitted by setTravelMode and addWaypoint; shutdownNow in onDestroy ends
     * it, and an ExecutorService rejects tasks submitted after shutdown.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler mainHandler = Handler.createAsync(Looper.getMainLooper());
    /**
     * Created by selectState(3) and replaced on each later call; refreshSections and
     * updateActionButton do nothing while it is null.
     */
    public Dialog bottomDialog;
    /**
     * These four flags only ever get set to true by callbacks in this class, and refreshSections
     * or updateActionButton turns each one into a section's visibility.
     */
    public boolean actionShown;
    public boolean acknowledgeShown;
    public boolean presenceShown;
    public boolean acceptShown;
    public AddressSearch addressSearch;
    public WakeLockManager permissionChecker;
    /**
     * Set by addWaypoint only when the position was not already a waypoint; drawRoutes centres the
     * camera on it in preference to currentLocation.
     */
    public LatLng lastTappedLocation;
    public LatLng deviceLocation;
    /**
     * Replaced in onAttach by the default locale's language code.
     */
    public String language = "en";
    /**
     * Last title passed to showAlarmRecipient; onAttach, onResume and drawRoutes put it back on
     * the action bar.
     */
    public String subtitle = "";
    /**
     * After each drawRoutes this is the marker of the newest waypoint, or null if the map did not
     * return one.
     */
    public Marker lastMarker = null;
    /**
     * Location of the newest waypoint, set by addWaypoint.
     */
    public LatLng currentLocation;
    /**
     * Accuracy in metres, the unit CircleOptions.radius uses; 0 when missing or unparsable, and
     * only values above 0 draw a circle.
     */
    public int radius = 0;
    public Polyline routePolyline;
    public TextView routeTextView;
    /**
     * One of "bicycling", "walking" or "driving"; these are the only strings the chips and
     * drawRoutes compare against.
     */
    public String travelMode = "bicycling";
    public final RouteInfo drivingRoute = new RouteInfo();
    public final RouteInfo walkingRoute = new RouteInfo();
    public final RouteInfo bicyclingRoute = new RouteInfo();
    /**
     * Newest first: addWaypoint inserts at index 0 after removing any equal location, so each
     * location appears at most once.
     */
    public final WaypointList waypoints = new WaypointList();

    /**
     * Data for one travel mode: the polyline points, one text line per step, and the distance and
     * duration used for the chip label.
     */
    public static final class RouteInfo {
        public final ArrayList<LatLng> points = new ArrayList<>();
        public final ArrayList<String> legs = new ArrayList<>();
        public String duration = "";
        public String distance = "";
        public boolean avoidTolls = false;
        public long updatedAt = 0L;

        /**
         * Starts a builder with the distance and " (" and passes it, the duration and ")" to
         * MultiFunction.appendTwoTexts; drawRoutes sets the result as the chip text.
         */
        public final String getSummary() {
            return MultiFunction.appendTwoTexts(new StringBuilder().append(distance).append(" ("), duration, ")");
        }
    }

    public static final class Waypoint {
        public String time;
        public LatLng location;
    }

    public static final class WaypointList extends ArrayList<Waypoint> {
    }

    @Override
    public void showAlarmList(ArrayList list) {
        if (list.isEmpty()) {
            showErrorText(2131952261);
            return;
        }

        final BaseDialog builder = new BaseDialog(requireActivity());
        final ArrayList<String> names = new ArrayList<>();

        for (final Object colleague : list) {
            names.add(((ColleagueInfoRecord) colleague).name());
        }
        if (requireActivity() != null) {
            final ArrayAdapter<String> Adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, names);
            builder.setTitle(2131951972);
            builder.useListMode();
            builder.setItems(Adapter, -1, new AlarmListListener(this, list, builder, 1));
            builder.show();
        }
    }

    @Override
    public void hideAlarmList() {
        // The flag is set before refreshing so the presence section appears in an open dialog;
        // with no dialog, selectState(3) applies it later.
        presenceShown = true;
        refreshSections();
    }

    @Override
    public void showAlarmHistory(ArrayList historyList) {
        // The host activity must be a BaseActivity, or the cast throws.
        final ServiceSelectionDialog dialog = new ServiceSelectionDialog((BaseActivity) requireActivity(), historyList, new FirmwareVersionFormatter(this));
        dialog.show();
    }

    @Override
    public void hideAlarmHistory() {
        showErrorText(2131952274);
    }

    @Override
    public void showActiveAlarms(ArrayList list) {
        if (requireActivity() != null) {
            // The menu item may not exist yet; onCreateOptionsMenu applies the same visibility
            // rule once it does.
            colleagueAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, list);
            if (routeMenuItem != null) {
                routeMenuItem.setVisible(!colleagueAdapter.isEmpty());
            }
        }
    }

    @Override
    public void hideActiveAlarms() {

    }

    @Override
    public void onAlarmAcknowledged() {
        final String message = getString(2131951787);
        notifier.show(2131231267, 2131100543, message);
    }

    @Override
    public void setAlarmEnabled(boolean on) {

    }

    @Override
    public void showAlarmTitle(String address) {
        // addressSearch is created in setAdapter2, which must have run first.
        if (requireActivity() != null)
            addressSearch.lookup(address);
    }

    @Override
    public void clearAlarmTitle() {
        callbacks.showErrorCode(2131952413);
    }

    @Override
    public void showAlarmEmpty() {
        showMessageId(2131952338);
        MessageUtils.vibratePattern(requireActivity(), MessageUtils.ALARM);
    }

    @Override
    public String getScreenName() {
        return "Alarm";
    }

    @Override
    public void showAlarmMessage(final String message) {
        // Null and whitespace-only messages count as empty: the view is hidden and keeps its old
        // text. For example, "  Main St " shows as "Main St".
        final String text = message != null ? message.trim() : "";
        if (!text.isEmpty()) {
            addressView.setText(text);
        }
        addressView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideAlarmMessage() {
        showErrorText(2131951742);
    }

    @Override
    public void onAlarmDismissed() {
        showErrorText(2131952381);
    }

    @Override
    public void showAlarmTimer() {
        actionShown = true;
        refreshSections();
    }

    @Override
    public void onAttachmentLoaded(String filename) {

    }

    @Override
    public void bindViews(View view) {
        TextView colleagueAlarm = view.findViewById(2131362858);
        TextView colleagueList = view.findViewById(2131361969);
        TextView activeAlarms = view.findViewById(2131362254);

        // The bottom sheet's peek height is changed later by selectState(1) and drawRoutes through
        // setBottomSheetHeight.
        bottomSheet = view.findViewById(2131361978);

        routeTextView = view.findViewById(2131362880);

        messageView = view.findViewById(2131361890);
        addressView = view.findViewById(2131362285);
        locationView = view.findViewById(2131361912);

        bicyclingChip = view.findViewById(2131362023);
        // The same listener classes are reused with different int codes, and the code together
        // with the class picks the action each view triggers.
        bicyclingChip.setOnClickListener(new SpinnerSelectionListener(this, 1));

        walkingChip = view.findViewById(2131362027);
        walkingChip.setOnClickListener(new ActionClickListener(this, 1));

        drivingChip = view.findViewById(2131362025);
        drivingChip.setOnClickListener(new TimePickerClickListener(this, 1));

        // The initial selection comes from travelMode, so the chips match the field when the view
        // is built again.
        bicyclingChip.setSelected("bicycling".equals(travelMode));
        walkingChip.setSelected("walking".equals(travelMode));
        drivingChip.setSelected("driving".equals(travelMode));

        primaryButton = view.findViewById(2131362382);
        primaryButton.setOnClickListener(new CancelClickListener(this, 1));

        stateOneChip = view.findViewById(2131362026);
        // State one starts selected, matching the collapsed layout that selectState(1) restores.
        stateOneChip.setSelected(true);
        stateOneChip.setOnClickListener(new SpinnerSelectionListener(this, 2));

        stateTwoChip = view.findViewById(2131362024);
        stateTwoChip.setOnClickListener(new ActionClickListener(this, 2));

        stateThreeChip = view.findViewById(2131362022);
        stateThreeChip.setOnClickListener(new TimePickerClickListener(this, 2));

        navigateButton = view.findViewById(2131361852);
        navigateButton.setOnClickListener(new CancelClickListener(this, 2));

        hintView = view.findViewById(2131361854);
        hintView.setOnClickListener(new SpinnerSelectionListener(this, 3));

        detailsView = view.findViewById(2131361853);
        detailsView.setOnClickListener(new TimePickerClickListener(this, 0));

        final SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(2131362385);

        if (requireActivity() != null && mapFragment != null) {
            // The map arrives asynchronously and googleMap is null until then; drawRoutes skips
            // the map while it is null, so this first call draws any waypoints that came in
            // earlier.
            MapsInitializer.initialize(requireActivity(), MapsInitializer.Renderer.LATEST, renderer -> mapFragment.getMapAsync(map -> {
                googleMap = map;
                drawRoutes();
            }));
        }
        if (requireActivity() != null)
            ((MainActivity2) requireActivity()).drawerController.setHomeIcon(2131230984, 2131099695, true);

    }

    @Override
    public void hideAlarmTimer() {
        showMessageId(2131951686);
        MessageUtils.vibrate2(requireActivity(), 100L);

        // Closes the full-screen state dialog if selectState(3) opened one.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void loadData() {
        // The "alarm_id" argument goes to the presenter here and is read again by showCameraList;
        // without arguments nothing is set and finishOnDone stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewPresenter.setColleagueName(bundle.getString("alarm_id"));
            finishOnDone = bundle.getBoolean("end_activity");
        }
    }

    @Override
    public void setAdapter2(AppServices component) {
        // Fills the inherited dependencies from the parent component's providers; viewPresenter,
        // addressSearch and permissionChecker stay null until this runs.
        AppComponent app = component.parent;

        tesManager = app.connectivityProvider.get();
        notifier = app.scannerProvider.get();
        analyticsHelper = app.userProvider.get();
        tracker = app.notifier.get();
        viewPresenter = (ColleagueView) component.reportSource.get();
        addressSearch = new AddressSearch(this);
        permissionChecker = app.patientProvider.get();
    }

    @Override
    public void onAlarmSnoozed() {

    }

    @Override
    public void showAlarmSnooze() {
        // Sets the title without updating subtitle, so the next showAlarmRecipient(subtitle) from
        // onResume or drawRoutes replaces it.
        final String str = getString(2131952161);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(str);
            }
        }
    }


    @Override
    public void setAlarmVibrate(boolean on) {
        navigateButton.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return 2131558503;
    }

    @Override
    public void showAlarmSound(String sound) {
        showMessageText(getString(2131952337, sound));
        MessageUtils.vibrate2(requireActivity(), 600L);
    }

    @Override
    public void hideAlarmSound() {
        showWarning(2131952237);
    }

    @Override
    public void onAttach(Activity activity) {
        // Requests fine location with a listener that carries the location client; if a request is
        // already running, the exception is only logged. The title is set from subtitle, the
        // locale language is stored and the usage monitor is reset, all before super.onAttach.
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(activity);
        if (requireActivity() != null) {
            try {
                PermissionHelper.requestPermission(requireActivity(), 2131952023, "android.permission.ACCESS_FINE_LOCATION", new ConfirmClickListener(this, locationClient));
            } catch (AlreadyRequestingPermissionException exception) {
                Timber.d("User may have dismissed the permission dialog");
            }
            final String name = subtitle;
            AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
            if (appCompatActivity != null) {
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(name);
                }
            }
        }
        language = Locale.getDefault().getLanguage();
        UsageMonitor.instance.reset();
        super.onAttach(activity);
    }

    public void onSearchTextChanged(String text) {

    }

    @Override
    public void setAlarmSilent(boolean on) {
        hintView.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlarmLoading() {
        showErrorText(2131952340);
    }

    @Override
    public void onAlarmStart() {
        // Clears the title, removes the listener that onResume adds, pops this fragment and, if
        // finishOnDone is set, finishes the host activity.
        showAlarmRecipient("");

        callbacks.removeListener(this);
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack();

        if (finishOnDone && requireActivity() != null) {
            requireActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts running tasks and drops queued ones, so pending tasks never run
        // after the fragment is destroyed.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * State 1 collapses the sheet with a 92 dp peek, state 2 opens the confirmation dialog, and
     * state 3 opens the full-screen dialog; any other value only clears all three chip selections.
     */
    public void selectState(int state) {
        stateOneChip.setSelected(state == 1);
        stateTwoChip.setSelected(state == 2);
        stateThreeChip.setSelected(state == 3);

        switch (state) {
            case 1:
                if (bottomSheet != null) {
                    setBottomSheetHeight(92);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case 2:
                showAlarmDialog();
                break;
            case 3:
                Context context = requireContext();
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }

                // The previous dialog is dismissed first so only one is open; sections and button
                // text are applied after setContentView because findViewById on the dialog needs
                // its content.
                bottomDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                bottomDialog.setContentView(2131558464);

                final MaterialButton actionButton = bottomDialog.findViewById(2131361900);
                final ImageView closeButton = bottomDialog.findViewById(2131362034);

                refreshSections();
                updateActionButton();

                if (actionButton != null) {
                    actionButton.setOnClickListener(new SpinnerSelectionListener(this, 0));
                }

                if (closeButton != null) {
                    closeButton.setOnClickListener(new ActionClickListener(this, 0));
                }

                bottomDialog.show();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Visibility is computed from current fields because data may have arrived before the menu
        // was created.
        inflater.inflate(2131689472, menu);
        routeMenuItem = menu.findItem(2131362414);
        routeMenuItem.setVisible(colleagueAdapter != null && !colleagueAdapter.isEmpty());
        appsMenuItem = menu.findItem(R.id.alarm_apps_menu_item);
        appsMenuItem.setVisible(alarmApps != null && !alarmApps.isEmpty());
        cameraMenuItem = menu.findItem(R.id.camera_menu_item);
        cameraMenuItem.setVisible(cameraShown);
    }

    public boolean checkLocationPermission() {
        // The result comes from permissionChecker.isNetworkConnected; when that is false an error
        // text is shown and the caller's action is skipped.
        if (permissionChecker.isNetworkConnected()) {
            return true;
        }

        showErrorText(2131952418);
        return false;
    }

    @Override
    public void showAlarmDialog() {
        // Makes the second state chip visible before asking; only the positive button has a
        // listener.
        stateTwoChip.setVisibility(View.VISIBLE);

        final BaseDialog builder = new BaseDialog(requireActivity());
        builder.setTitle(2131951779);
        builder.setMessage(2131951778);
        builder.setNegativeButton(2131952252, null);
        builder.setPositiveButton(2131951768, new CancelClickListener(this, 0));
        builder.show();
    }

    @Override
    public void setAlarmVolume(int volume) {
        callbacks.showMessage(2131952524, volume);
    }


    public void performPrimaryAction() {
        // ACCEPT forwards only after checkLocationPermission returns true; AWAITING does nothing.
        switch (alarmState) {
            case AWAITING -> {
            }
            case ACCEPT -> {
                if (checkLocationPermission()) {
                    viewPresenter.refreshForwardStatus();
                }
            }
            case ACKNOWLEDGE -> viewPresenter.showColleagues();
            case PRESENCE -> viewPresenter.setColleagueTitle(null);
            case ACTION -> viewPresenter.showColleagueActions();
            case REASON -> viewPresenter.showColleagueList();
        }
    }

    public void refreshSections() {
        // Without an open dialog there are no sections to update; selectState(3) calls this right
        // after creating one.
        if (bottomDialog == null) return;

        final ConstraintLayout acceptSection = bottomDialog.findViewById(2131361808);
        final ConstraintLayout presenceSection = bottomDialog.findViewById(2131362561);
        final ConstraintLayout acknowledgeSection = bottomDialog.findViewById(2131362586);
        final ConstraintLayout actionSection = bottomDialog.findViewById(2131361862);

        if (actionSection != null)
            actionSection.setVisibility(actionShown ? View.VISIBLE : View.GONE);

        if (acknowledgeSection != null)
            acknowledgeSection.setVisibility(acknowledgeShown ? View.VISIBLE : View.GONE);

        if (presenceSection != null)
            presenceSection.setVisibility(presenceShown ? View.VISIBLE : View.GONE);

        if (acceptSection != null)
            acceptSection.setVisibility(acceptShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachmentError(String timeText) {
        viewPresenter.setColleagueTitle(timeText);
    }

    @Override
    public void showAlarmRecipient(String name) {
        // Stored so onAttach, onResume and drawRoutes can restore the same title.
        subtitle = name;
        final AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(name);
            }
        }
    }

    @Override
    public void hideAlarmRecipient() {
        acknowledgeShown = true;
        refreshSections();
    }

    public void setTravelMode(final String mode) {
        // The chips are always updated, but a task is submitted only when the mode changes, so
        // tapping the current mode does not queue work.
        bicyclingChip.setSelected("bicycling".equals(mode));
        drivingChip.setSelected("driving".equals(mode));
        walkingChip.setSelected("walking".equals(mode));

        if (!travelMode.equals(mode)) {
            travelMode = mode;
            executor.execute(new SettingsFragment(this, mode, false));
        }
    }

    public void setBottomSheetHeight(int c) {
        // Converts dp to pixels with the display density and truncates; for example, 92 dp at
        // density 2.0 gives 184 px, and the change is animated.
        final int peek = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, c, getResources().getDisplayMetrics());
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(peek, true);
    }


    @Override
    public ProgressDialog getProgressDialog() {
        final String message = getResources().getString(2131952523);
        // Indeterminate and cancelable, and its window keeps the screen on while shown.
        final ProgressDialog dialog = ProgressDialog.show(requireActivity(), "", message, true, true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return dialog;
    }

    @Override
    public void setAlarmProgress(boolean show) {
        // While in progress the button is disabled with a fixed text; when the progress ends, the
        // state's text comes back through updateButtonText.
        primaryButton.setEnabled(!show);
        if (show) {
            primaryButton.setText(2131951971);
        } else {
            updateButtonText();
        }
    }

    public void updateActionButton() {

        if (bottomDialog != null) {
            // Same state-to-text mapping as updateButtonText uses for primaryButton.
            final MaterialButton actionButton = bottomDialog.findViewById(2131361900);
            if (actionButton != null) {
                switch (alarmState) {
                    case ACCEPT -> actionButton.setText(2131951676);
                    case ACKNOWLEDGE -> actionButton.setText(2131951648);
                    case PRESENCE -> actionButton.setText(2131951700);
                    case ACTION -> actionButton.setText(2131951652);
                    case REASON -> actionButton.setText(2131952352);
                }
            }

            // Each later state also reveals the sections of the states before it
            switch (alarmState) {
                // ACKNOWLEDGE runs all four blocks, ACTION the last three, REASON the last two and
                // PRESENCE only the accept block; ACCEPT and AWAITING run none. Each section still
                // follows its own flag, and the extra view beside it is made visible only when
                // that section exists.
                case ACKNOWLEDGE: {
                    final ConstraintLayout actionSection = bottomDialog.findViewById(2131361862);
                    if (actionSection != null) {
                        actionSection.setVisibility(actionShown ? View.VISIBLE : View.GONE);

                        final View v = bottomDialog.findViewById(2131361851);
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // falls through
                case ACTION: {
                    final ConstraintLayout acknowledgeSection = bottomDialog.findViewById(2131362586);
                    if (acknowledgeSection != null) {
                        acknowledgeSection.setVisibility(acknowledgeShown ? View.VISIBLE : View.GONE);

                        final View v = bottomDialog.findViewById(2131362585);
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // falls through
                case REASON: {
                    final ConstraintLayout presenceSection = bottomDialog.findViewById(2131362561);
                    if (presenceSection != null) {
                        presenceSection.setVisibility(presenceShown ? View.VISIBLE : View.GONE);

                        final View v = bottomDialog.findViewById(2131362560);
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // falls through
                case PRESENCE: {
                    final ConstraintLayout acceptSection = bottomDialog.findViewById(2131361808);
                    if (acceptSection != null) {
                        acceptSection.setVisibility(acceptShown ? View.VISIBLE : View.GONE);

                        final View v = bottomDialog.findViewById(2131361807);
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void hideAlarmDialog() {
    }

    @Override
    public void showAlarmCount(int listSize) {
    }

    // The camera item is offered for a person with a camera to a user who may watch it at alarms.
    @Override
    public void startCamera() {
        // The flag is kept so that onCreateOptionsMenu shows the item if the menu is built later.
        cameraShown = true;
        if (cameraMenuItem != null) {
            cameraMenuItem.setVisible(true);
        }
    }

    @Override
    public void showCameraList(CameraInfoList cameras, String selected) {
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        alarms.CameraView.chooseCamera(requireActivity(), cameras, selected, viewPresenter, requireArguments().getString("alarm_id"));
    }

    @Override
    public void showStream(CameraInfo info, String model, StreamInfo stream) {
        // viewPresenter must be a CameraStreamPresenter, or the cast throws ClassCastException.
        alarms.CameraView.startVideo(requireActivity(), ((CameraStreamPresenter<?>) viewPresenter).personId.getIdentifier(), model, info, stream);
    }

    @Override
    public void stopCamera() {
    }

    @Override
    public void takePhoto() {
    }

    @Override
    public void resetCamera() {
    }

    @Override
    public void showCameras(List<CameraInfo> cameras) {
    }

    @Override
    public void saveCameraSettings(String cameraId, String host, String port, String username, String password, String name) {
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void showCameraStream(String id, String host, String port, String username, String password, String url, int position, boolean placeholder) {
    }

    @Override
    public void hideCameraPreview() {
    }

    @Override
    public void showStatus(String message, boolean persistent) {
        showMessageText(message);
    }

    @Override
    public void clearStatus() {
        callbacks.hideProgress();
    }


    /**
     * Picks the route for travelMode, labels all three chips, redraws the map from waypoints, then
     * shows the route's steps and resets the title. bindViews must have run, because the chip text
     * calls are not null-checked.
     */
    public void drawRoutes() {
        ArrayList<LatLng> summaryPoints;
        List<String> summarySteps;
        final boolean useDriving = "driving".equals(travelMode);

        // A mode whose chip is not yet bound is treated as having no route, so nothing is drawn
        // for it.
        if (useDriving && drivingChip != null) {
            summaryPoints = drivingRoute.points;
            summarySteps = drivingRoute.legs;
        } else if ("walking".equals(travelMode) && walkingChip != null) {
            summaryPoints = walkingRoute.points;
            summarySteps = walkingRoute.legs;
        } else if ("bicycling".equals(travelMode) && bicyclingChip != null) {
            summaryPoints = bicyclingRoute.points;
            summarySteps = bicyclingRoute.legs;
        } else {
            summaryPoints = null;
            summarySteps = null;
        }

        drivingChip.setText(drivingRoute.getSummary());
        walkingChip.setText(walkingRoute.getSummary());
        bicyclingChip.setText(bicyclingRoute.getSummary());

        if (googleMap != null) {
            // Removed explicitly; googleMap.clear() below would also remove it.
            if (routePolyline != null) {
                routePolyline.remove();
            }

            // Clearing the map removes every marker, circle and polyline, so everything below is
            // rebuilt from waypoints on each call.
            googleMap.clear();

            if (!waypoints.isEmpty()) {
                // Only the three newest waypoints get markers; older ones stay in the list.
                for (int i = 0; i < waypoints.size() && i < 3; i++) {
                    final Waypoint wp = waypoints.get(i);

                    // The circle marks the accuracy radius around the newest waypoint only; for
                    // example, radius 50 draws a dotted circle of 50 m.
                    if (i == 0 && radius > 0) {
                        final int radiusColor = requireActivity() != null ? requireActivity().getColor(2131099882) : Color.RED;
                        final CircleOptions circleOptions = new CircleOptions();
                        circleOptions.strokeWidth(10.0F);
                        circleOptions.center(wp.location);
                        circleOptions.radius(radius);
                        circleOptions.strokeColor(radiusColor);
                        circleOptions.strokePattern(List.of(new Dot(), new Gap(20.0F)));
                        googleMap.addCircle(circleOptions);
                    }

                    final boolean anchorEnd = (i == 0);
                    final LatLng location = wp.location;

                    // The label is the index plus one as a string; for example, i = 2 gives "3".
                    final String order = ((i == 0) ? "1" : Integer.toString(i + 1));
                    // The newest marker gets the higher z-index so it draws above older ones.
                    final float zIndex = anchorEnd ? 1.0F : 0.0F;
                    final String title;
                    if (requireContext() != null) {
                        // The newest waypoint and the older ones use different title strings, each
                        // filled with the waypoint's HH:mm time.
                        title = anchorEnd ? getString(2131952013, wp.time) : getString(2131952329, wp.time);
                    } else {
                        title = "";
                    }

                    final MarkerOptions markerOptions = new MarkerOptions();
                    // Label "1" keeps the default icon, "2" picks the second and every later label
                    // the third.
                    int icon = 2131231302;
                    if (order != null && !order.equals("1")) {
                        icon = !order.equals("2") ? 2131231241 : 2131231240;
                    }
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(icon));
                    markerOptions.position(location);
                    markerOptions.zIndex(zIndex);
                    markerOptions.title(title);

                    final Marker marker = googleMap.addMarker(markerOptions);

                    if (marker != null) {
                        marker.setTag(order);
                    }
                    if (anchorEnd) {
                        lastMarker = marker;
                    }

                }

                // This only runs when at least one waypoint exists, so one of the two locations
                // has been set by addWaypoint.
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng((lastTappedLocation == null) ? currentLocation : lastTappedLocation);
                googleMap.animateCamera(cameraUpdate);
            }

            if (summaryPoints != null && !summaryPoints.isEmpty()) {
                final PolylineOptions polylineOptions = new PolylineOptions();
                if (requireActivity() != null) {
                    polylineOptions.color(requireActivity().getColor(2131100265));
                    polylineOptions.width(20.0F);
                    if ("walking".equals(travelMode)) {
                        // Walking routes are dotted with 10 px gaps; other modes use a solid line.
                        polylineOptions.pattern(List.of(new Dot(), new Gap(10.0F)));
                    }
                }

                for (LatLng point : summaryPoints) {
                    polylineOptions.add(point);
                }

                routePolyline = googleMap.addPolyline(polylineOptions);
            }
        }

        if (routeTextView != null) {
            if (summarySteps != null && !summarySteps.isEmpty()) {
                StringBuilder stringBuilder;
                // Steps are joined with the platform line separator; for example, ["Turn left",
                // "Arrive"] becomes two lines, and the sheet peek grows to 280 dp instead of 250.
                stringBuilder = new StringBuilder(summarySteps.get(0));
                for (int i = 1; i < summarySteps.size(); i++) {
                    stringBuilder.append(System.lineSeparator());
                    stringBuilder.append(summarySteps.get(i));
                }
                routeTextView.setText(stringBuilder.toString());
                setBottomSheetHeight(280);
            } else {
                setBottomSheetHeight(250);
            }

            routeTextView.setVisibility((summarySteps != null && !summarySteps.isEmpty()) ? View.VISIBLE : View.GONE);
        }

        // Restores the stored title after redrawing.
        showAlarmRecipient(subtitle);
    }

    public void updateButtonText() {
        // AWAITING has no case, so the button keeps its current text.
        switch (alarmState) {
            case ACCEPT -> primaryButton.setText(2131951676);
            case ACKNOWLEDGE -> primaryButton.setText(2131951648);
            case PRESENCE -> primaryButton.setText(2131951700);
            case ACTION -> primaryButton.setText(2131951652);
            case REASON -> primaryButton.setText(2131952352);
        }
    }

    @Override
    public void showAlarmRecord(AlarmRecord record) {
        LatLng markerPosition = null;
        final String geoAccuracy = record.geoAccuracy();
        int accuracy;
        if (geoAccuracy != null) {
            try {
                accuracy = Integer.parseInt(geoAccuracy);
            } catch (NumberFormatException exception) {
                accuracy = 0;
            }
        } else {
            accuracy = 0;
        }
        radius = accuracy;
        final String geoCoordinates = record.geoCoordinates();
        if (geoCoordinates != null) {
            try {
                final String[] parts = geoCoordinates.split(",");
                markerPosition = new LatLng(Location.convert(parts[0]), Location.convert(parts[1]));
            } catch (Exception ignore) {

            }
        }

        addWaypoint(markerPosition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item id is checked separately, and returning false lets normal menu processing
        // continue.
        if (item.getItemId() == 2131362414) {
            final BaseDialog builder = new BaseDialog(requireActivity());
            builder.setTitle(2131951703);
            builder.setPositiveButton(2131952288, new NoOpClickListener());
            builder.setItems(colleagueAdapter, -1, null);
            builder.show();
        }
        if (item.getItemId() == R.id.camera_menu_item) {
            viewPresenter.showCameraName(null);
        }
        if (item.getItemId() == R.id.alarm_apps_menu_item) {
            final BaseDialog chooser = new BaseDialog(requireActivity());
            final List<String> names = new ArrayList<>();
            // The apps item is visible only when alarmApps is non-null and non-empty, so it can
            // only be picked in that case.
            for (ExternalAppConfiguration app : alarmApps) {
                names.add(app.name);
            }
            chooser.setTitle(R.string.external_app_choose_title);
            // Names keep alarmApps' order, so position indexes the matching configuration; the
            // chooser closes before the app is opened.
            chooser.setItems(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, names), -1, (parent, view, position, id) -> {
                chooser.dismiss();
                viewPresenter.openExternalApp(requireActivity(), alarmApps.get(position));
            });
            chooser.show();
        }

        return false;
    }

    // Moves the position to the front of the waypoint list and requests routes for every travel mode
    public void addWaypoint(LatLng position) {
        // previousLocation is captured before the list changes; sameLocation is true when the new
        // position equals the previous one, or when position is null and an earlier location
        // exists.
        final LatLng previousLocation = currentLocation;
        // Formats with the default locale as a 24-hour time; for example, 2:05 pm becomes "14:05".
        final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        final Date now = new Date();
        final String timeNow = formatter.format(now);
        boolean existed = false;

        if (position != null) {
            // LatLng equality compares exact coordinates, so a repeated position is moved to the
            // front instead of being added twice.
            for (int i = 0; i < waypoints.size(); i++) {
                if (waypoints.get(i).location.equals(position)) {
                    waypoints.remove(i);
                    existed = true;
                    break;
                }
            }
        }

        if (position != null) {
            final Waypoint wp = new Waypoint();
            wp.location = position;
            wp.time = timeNow;
            waypoints.add(0, wp);
            currentLocation = position;

            // Re-adding an existing point leaves the camera target as it was.
            if (!existed) {
                lastTappedLocation = position;
            }
        }

        final boolean sameLocation = previousLocation != null && previousLocation.equals(currentLocation);

        // Three tasks share two threads, so at most two run at once and the third waits.
        executor.execute(new SettingsFragment(this, "bicycling", sameLocation));
        executor.execute(new SettingsFragment(this, "driving", sameLocation));
        executor.execute(new SettingsFragment(this, "walking", sameLocation));
        // With no waypoints the map and route text are left as they are.
        if (!waypoints.isEmpty()) {
            drawRoutes();
        }
    }

    @Override
    public void onAlarmCleared() {
        callbacks.hideProgress();
    }

    @Override
    public void selectAlarmRecord(AlarmRecord record) {
    }

    @Override
    public void showAlarmError(String message) {
        // The view stays visible, and nothing in this class hides it again.
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (requireActivity() != null) {
            // The host must be an AlertsActivity; it is marked as not showing the alarm screen,
            // and its screen watcher is started with the activity.
            final AlertsActivity activity = (AlertsActivity) requireActivity();
            activity.alarmScreenVisible = false;
            final ScreenWatcher watcher = activity.screenWatcher;
            watcher.activity = activity;
            watcher.start();
        }
    }

    @Override
    public void removeAlarmRecord(AlarmRecord alarm) {

    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = requireActivity();
        if (activity != null) {
            // The host must be both a BaseActivity and an AlarmActivity; secure flags are cleared
            // before and after the drawer lock is updated.
            final BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.clearSecureFlags();
            ((AlarmActivity) activity).updateDrawerLock(this);
            baseActivity.clearSecureFlags();
            // The tag listener is added here and removed in onAlarmStart.
            callbacks.addListener(this);
        }
        showAlarmRecipient(subtitle);

        // Refresh runs after the title is restored and the listener is registered, so updates it
        // triggers are received.
        // The presenter's refresh redraws the alarm and marks its position changes seen
        // (showRefreshing is the person screens' open-person).
        viewPresenter.showColleagueError();
    }

    @Override
    public void showAlarmNote(String note) {
        // An empty or null note shows a fixed message; otherwise the note is inserted into a
        // formatted string.
        callbacks.hideProgress();
        if (TextUtils.isEmpty(note)) {
            showMessageId(2131952378);
        } else {
            showMessageText(getString(2131951740, note));
        }
    }

    @Override
    public void showAlarmLocation(String address) {
    }

    @Override
    public void showAlarmContact(final String coordinates, final String radiusText) {
        LatLng markerPosition = null;

        try {
            // Null radius text gives 0, and any text that is not an integer gives 0 as well; for
            // example, "25" gives 25, while "25.5" gives 0.
            final int r = (radiusText != null) ? Integer.parseInt(radiusText) : 0;
            radius = r;
        } catch (NumberFormatException exception) {
            radius = 0;
        }

        if (coordinates != null) {
            try {
                final String[] parts = coordinates.split(",");
                // Same "lat,lng" parsing as showAlarmRecord; any failure leaves the position null.
                markerPosition = new LatLng(Location.convert(parts[0]), Location.convert(parts[1]));
            } catch (Exception ignore) {

            }
        }

        addWaypoint(markerPosition);
    }

    @Override
    public void hideAlarmContact() {
        acceptShown = true;
        refreshSections();
    }

    @Override
    public void showAlarmApps(List<ExternalAppConfiguration> external) {
        // The list is stored even when the menu item does not exist yet, so onCreateOptionsMenu
        // can decide visibility later.
        alarmApps = external;
        if (appsMenuItem != null) {
            appsMenuItem.setVisible(!external.isEmpty());
        }
    }

    @Override
    public void showAlarmTarget(String firstName, String lastName) {
        // Trimmed names are joined with ", " only when both are present; for example, (" Anna ",
        // "Berg") gives "Anna, Berg", (null, "Berg") gives "Berg" and ("Anna", "") gives "Anna".
        String name = "";

        if (firstName == null) {
            firstName = "";
        } else {
            firstName = firstName.trim();
        }

        if (lastName == null) {
            lastName = "";
        } else {
            lastName = lastName.trim();
        }

        if (!firstName.isEmpty()) {
            name = firstName;
        }

        if (!name.isEmpty() && !lastName.isEmpty()) {
            name += ", ";
        }

        if (!lastName.isEmpty()) {
            name = name + lastName;
        }

        locationView.setText(name);
    }

    @Override
    public void setAlarmRepeat(boolean on) {
        detailsView.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlarmState(AlarmState state) {
        // Both the bottom-sheet button and the dialog's action button are updated from the new
        // state.
        alarmState = state;
        updateButtonText();
        updateActionButton();
    }

    @Override
    public void showAlarmDetails() {
        showErrorText(2131951650);
    }

    @Override
    public void clearAlarmState() {
        showErrorText(2131951950);
    }

    @Override
    public void showActionPicker() {
        // Loads the grouped services; showAlarmHistory then opens the picker with them.
        viewPresenter.showColleagueEmpty();
    }

    @Override
    public void showReasonMissing() {
        showWarning(R.string.map_action_reason);
    }

    @Override
    public void onPresenceRegistered() {
        presenceShown = true;
        refreshSections();
    }

    @Override
    public void showAlarmAccepted() {
        acceptShown = true;
        refreshSections();
    }

    @Override
    public void showCallbackDialog() {
        // Dialling waits for the user; showColleagueDetails calls the alarm's callback number.
        final BaseDialog builder = new BaseDialog(requireActivity());
        builder.setTitle(R.string.alarm_callback_question);
        builder.setPositiveButton(R.string.yes, v -> viewPresenter.showColleagueDetails());
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    @Override
    public void setForwarded(boolean forwarded) {
        // A forwarded alarm disables the primary button.
        primaryButton.setEnabled(!forwarded);
    }

    @Override
    public void showRevokedBy(String responsePerson) {
        // With no name a generic revoked message is shown; otherwise the handler's name is
        // inserted.
        showMessageText(TextUtils.isEmpty(responsePerson) ? getString(R.string.alarm_revoked)
                : getString(R.string.alarm_handled_by, responsePerson));
    }

    @Override
    public void showAcknowledged(String alarmId) {
        showMessageText(getString(R.string.alarm_acknowledged));
    }

    @Override
    public void showAcknowledgeProgress() {
        // Reuses the button's progress state: disabled, with the progress text.
        setAlarmProgress(true);
    }

    /**
     * Makes a blocking HTTP call, so it cannot run on Android's main thread. An empty uri, a null
     * uri or a failed call is rethrown unchecked through sneakyThrow, and the caller owns the
     * returned Response and has to close it.
     */
    public static Response fetchResponse(MapPresenter presenter, final String uri) {
        try {
            final OkHttpClient client = new OkHttpClient();
            final Request.Builder request = new Request.Builder();
            if (uri.isEmpty()) {
                throw new IOException("Empty url");
            }

            return client.newCall(request.url(uri).build()).execute();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown unchanged and this
        // method never returns normally.
        throw (T) thrown;
    }
}
