/*
 * Abstract main screen on top of BeaconActivity. setupLayout inflates the main layout and builds
 * the navigation drawer inside a DrawerHost, which then holds the drawer views, adapter, toggle
 * and services that back navigation and the features receiver rely on. Notification intents are
 * routed to fragments on every start and on each new intent, and each handled notification extra
 * is removed so it opens its screen only once. Logout runs as a chain: checkVisitApproval, then
 * checkStoredMessages, then a logout confirmation. A features broadcast rebuilds the drawer menu
 * in place.
 */
package alerts.ui;

import visit.VisitFragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.permission.NavigationHelper;
import app.drawer.DrawerAdapter;
import app.drawer.DrawerHost;
import app.drawer.DrawerToggle;
import app.drawer.ActionClickListener;
import app.drawer.BackStackListener;
import app.drawer.MenuClickListener;
import app.di.AppComponent;
import app.colleagues.ColleaguesFragment;
import app.chat.ChatFragment;
import app.ui3.TabbedPlanningFragment;
import app.player.MessageListFragment;
import app.callbacks.DispatchingCallback;
import app.callbacks.DialogClickListener;
import app.callbacks.BaseClickListener;
import app.ui2.ConfirmDialog;
import alarmsound.ItemClickDispatcher;
import messages.StoredMessagesTask;

import java.util.ArrayList;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.domain.TesFeature;

public abstract class MainActivity2 extends BeaconActivity {
    /* ---------------------------------------------------------------
     * Activity fields
     * --------------------------------------------------------------- */

    public boolean drawerDisabled;
    public int savedState;
    public ColleaguesFragment colleaguesFragment;
    /**
     * Null until setupLayout runs; the back callback and FeaturesUpdateReceiver both dereference
     * it, the receiver only after a null check.
     */
    public DrawerHost drawerController;
    /**
     * One receiver per activity, registered at the end of setupLayout and unregistered in
     * onDestroy.
     */
    public final FeaturesUpdateReceiver featuresReceiver = new FeaturesUpdateReceiver();

    /* ---------------------------------------------------------------
     * Lifecycle overrides & Intent handling
     * --------------------------------------------------------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register the back‑pressed handling
        final OnBackPressedCallback callback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // An open drawer absorbs the back press and only closes; otherwise back
                        // navigation is left to the drawer controller, which must already have
                        // been built by setupLayout.
                        if (drawerController.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerController.drawerLayout.closeDrawers();
                        } else {
                            drawerController.navigateBack();
                        }
                    }
                };
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is dropped when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        Intent intent = getIntent();
        // For an NFC launch the notification flags are stripped, so handleNotificationIntent in
        // onStart finds none and opens no notification screen.
        if (BaseActivity.isNfcIntent(intent)) {
            intent.removeExtra("NOTIFICATION_NEW_CHAT_MESSAGE");
            intent.removeExtra("NOTIFICATION_MISSED_VISIT");
            intent.removeExtra("NOTIFICATION_NEW_MESSAGES");
            intent.removeExtra("NOTIFICATION_SCHEDULE_UPDATED");
        }

        getSupportFragmentManager().addOnBackStackChangedListener(
                new SpinnerSelectionListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(featuresReceiver);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start with the launching intent; because each handled extra is removed,
        // coming back to the activity does not repeat the navigation.
        handleNotificationIntent(getIntent());
    }

    @Override
    public void handleNewIntent(Intent intent) {
        // New intents take the same routing as the launching one.
        handleNotificationIntent(intent);
    }

    /* ---------------------------------------------------------------
     * Layout setup – the heart of the activity
     * --------------------------------------------------------------- */

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public final void setupLayout() {
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Only set the toolbar as action bar if we do NOT already have one
        if (getSupportActionBar() == null) {
            // The toolbar becomes the action bar only when none is set yet, leaving an existing
            // one in place.
            setSupportActionBar(toolbar);
        }

        super.setupLayout();

        // The header is clickable for a department change only when the data manager is usable and
        // holds two or more departments; with one department the department container is hidden.
        final boolean multipleDepartments = dataManager.isUsable()
                && dataManager.getDepartments().size() > 1;

        final PermissionChecker permissionChecker = preferences;
        final AppPreferences sessionManager2 = sessionManager;
        final FeatureSettings departmentFeatures2 = featureFlags;

        final NavigationHelper navigationHelper = appComponent.createSync();

        // -----------------------------------------------------------------
        // Build the DrawerController and give it everything it needs
        // -----------------------------------------------------------------
        drawerController = new DrawerHost();

        // Created before the DrawerHost fields are filled, but added to the back stack listeners
        // only near the end of setup.
        BackStackListener backStackListener = new BackStackListener(drawerController);

        drawerController.activity = this;
        drawerController.appPreferences     = sessionManager2;
        drawerController.featureSettings = departmentFeatures2;
        drawerController.navigationHelper = navigationHelper;
        drawerController.context = this;
        drawerController.permissionChecker = permissionChecker;

        // Scanner from the app‑wide component
        AppComponent component = TESApp.appComponent;
        component.createServerCommunicator();
        // The scanner comes from the app-wide TESApp.appComponent, not from the activity's own
        // appComponent field.
        drawerController.scanner = component.scannerProvider.get();

        // -----------------------------------------------------------------
        // UI wiring – root drawer layout & list view
        // -----------------------------------------------------------------
        drawerController.drawerLayout = findViewById(R.id.drawer_layout);
        drawerController.listView = findViewById(R.id.drawer);

        LayoutInflater inflater = getLayoutInflater();

        // ---- Header view ---------------------------------------------------
        final ViewGroup header = (ViewGroup) inflater.inflate(
                R.layout.drawer_header,
                drawerController.listView,
                false);
        // Header and footer are added as non-selectable rows, so positions passed to the item
        // click listener count the header as position 0.
        drawerController.listView.addHeaderView(header, null, false);

        if (multipleDepartments) {
            header.setOnClickListener(new ActionClickListener(drawerController, 1));
        } else {
            header.findViewById(R.id.drawer_department_container)
                    .setVisibility(View.GONE);
        }

        // Populate header texts
        final TextView headerName = header.findViewById(
                R.id.drawer_header_name);
        final String name = sessionManager2.getStringOrEmpty("NAME");
        // The display name is NAME when non-empty and USERNAME otherwise; NAME is read twice, once
        // for the check and once for the text.
        headerName.setText(TextUtils.isEmpty(name)
                ? sessionManager2.getStringOrEmpty("USERNAME")
                : sessionManager2.getStringOrEmpty("NAME"));

        final TextView headerDepartment = header.findViewById(
                R.id.drawer_header_department);
        headerDepartment.setText(sessionManager2.getStringOrEmpty("DEPARTMENT_NAME"));

        // Optional alarm‑department UI
        if (departmentFeatures2.dm80Features.contains(Dm80Feature.AlarmDepartmentsSelection)
                && permissionChecker.hasModule(Module.Alarm)
                && !sessionManager2.isDm80Only()) {

            // This block runs only with the AlarmDepartmentsSelection flag, the Alarm module and a
            // session that is not DM80-only; the names stored under ALARM_DEPARTMENT_NAME are
            // shown one per line.
            final TextView alarmLabel = header.findViewById(
                    R.id.drawer_department_label);
            alarmLabel.setVisibility(View.VISIBLE);

            final TextView alarmText = header.findViewById(
                    R.id.drawer_alarm_text);
            alarmText.setText(TextUtils.join("\n", sessionManager2.getStringSet("ALARM_DEPARTMENT_NAME")));
            alarmText.setVisibility(View.VISIBLE);
        }

        // ---- Main menu items ----------------------------------------------
        final ArrayList menuItems = drawerController.buildMenuItems();
        // Menu items come from the DrawerHost, the same source FeaturesUpdateReceiver uses when it
        // rebuilds the list later.
        drawerController.adapter = new DrawerAdapter(
                this,
                R.layout.drawer_list_item,
                menuItems);
        drawerController.listView.setAdapter(drawerController.adapter);
        drawerController.listView.setOnItemClickListener(new ItemClickDispatcher(
                1, drawerController));
        drawerController.listView.setItemsCanFocus(true);

        // ---- Footer view ----------------------------------------------------
        final ViewGroup footer = (ViewGroup) inflater.inflate(
                R.layout.drawer_footer,
                drawerController.listView,
                false);
        drawerController.listView.addFooterView(footer, null, false);

        footer.findViewById(R.id.drawer_version_name)
                .setOnClickListener(new DialogClickListener(18, drawerController));

        footer.findViewById(R.id.drawer_logoff_view)
                .setOnClickListener(new ActionClickListener(drawerController, 0));

        footer.findViewById(R.id.drawer_change_password_view)
                .setOnClickListener(new MenuClickListener(drawerController, 1));

        // The sync entry is hidden but still gets its click listener, so making the view visible
        // is enough to make it work.
        final View syncOption = footer.findViewById(R.id.drawer_sync_view);
        syncOption.setVisibility(View.GONE);
        syncOption.setOnClickListener(new BaseClickListener(22, drawerController));

        // -----------------------------------------------------------------
        // Toggle (hamburger) & listeners
        // -----------------------------------------------------------------
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        // The toggle uses a fresh lookup of the same toolbar id used at the top of setup.
        drawerController.drawerToggle = new DrawerToggle(
                drawerController,
                this,
                drawerController.drawerLayout,
                toolbar1);
        drawerController.drawerToggle.setToolbarNavigationClickListener(
                new MenuClickListener(drawerController, 0));
        drawerController.drawerLayout.setDrawerListener(drawerController.drawerToggle);

        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // syncState aligns the hamburger indicator with the drawer's current open or closed state.
        drawerController.drawerToggle.syncState();

        // Example: launching with disable_drawer=true hides the indicator and locks the drawer
        // closed so it cannot be swiped open; without the extra the value defaults to false and
        // the drawer is unlocked.
        drawerDisabled = getIntent().getBooleanExtra("disable_drawer", false);
        drawerController.drawerDisabled = drawerDisabled;
        drawerController.drawerToggle.setDrawerIndicatorEnabled(!drawerDisabled);
        if (drawerController.drawerDisabled) {
            drawerController.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerController.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        final int sdk = Build.VERSION.SDK_INT;
        final BroadcastReceiver receiver = featuresReceiver;
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // the app reach it; both paths listen for the same update features action.
        if (sdk >= 33) {
            registerReceiver(
                    receiver, new IntentFilter("com.dravavia.tesapp.update.features"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(
                    receiver, new IntentFilter("com.dravavia.tesapp.update.features"));
        }
    }

    /* ---------------------------------------------------------------
     * Intent handling for notifications
     * --------------------------------------------------------------- */

    public final void handleNotificationIntent(Intent intent) {
        // Only the first matching flag is handled per call, in the order chat, missed visit, new
        // messages, schedule update; each branch removes its own flag, so a later onStart with the
        // same intent does nothing for it.
        if (intent.getBooleanExtra("NOTIFICATION_NEW_CHAT_MESSAGE", false)) {
            String id = intent.getStringExtra("SENDER_ID_IN_CHAT_NOTIFICATION");
            // With a sender id a ChatFragment opens for that colleague; without one the colleagues
            // list opens, unless it is already the fragment in the container.
            if (id != null) {
                Bundle args = new Bundle();
                args.putString("COLLEAGUE_ID", id);
                Fragment fragment = new ChatFragment();
                fragment.setArguments(args);
                addFragment(fragment);
            } else if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof ColleaguesFragment)) {
                addFragment(new ColleaguesFragment());
            }
            intent.removeExtra("NOTIFICATION_NEW_CHAT_MESSAGE");

        } else if (intent.getBooleanExtra("NOTIFICATION_MISSED_VISIT", false)) {
            VisitIdentifier visitId = intent.getParcelableExtra("visit_id");
            // A visit id opens that visit, with arguments built from the whole intent; without one
            // the planning tabs replace the current screen.
            if (visitId != null) {
                Fragment fragment = new VisitFragment();
                fragment.setArguments(VisitFragment.toArguments(intent));
                addFragment(fragment);
            } else {
                replaceFragment(new TabbedPlanningFragment());
            }
            intent.removeExtra("NOTIFICATION_MISSED_VISIT");

        } else if (intent.getBooleanExtra("NOTIFICATION_NEW_MESSAGES", false)) {
            addFragment(new MessageListFragment());
            intent.removeExtra("NOTIFICATION_NEW_MESSAGES");

        } else if (intent.getBooleanExtra("NOTIFICATION_SCHEDULE_UPDATED", false)) {
            // Pop everything then jump to the planning tab
            while (getSupportFragmentManager().popBackStackImmediate()) {
                // clear stack
            }
            // The loop ends when popBackStackImmediate returns false, so the back stack is empty
            // before the planning tabs replace the content.
            replaceFragment(new TabbedPlanningFragment());
            intent.removeExtra("NOTIFICATION_SCHEDULE_UPDATED");
        }
    }

    /* ---------------------------------------------------------------
     * Visit‑approval helper
     * --------------------------------------------------------------- */

    public final void checkVisitApproval() {
        FeatureSettings flags = featureFlags;
        // Skips the approval question and goes straight to stored messages when the VisitApproval
        // feature is off or there are no visits to approve.
        if (!flags.tesFeatures.contains(TesFeature.VisitApproval) ||
                !dataManager.hasVisitsToApprove()) {
            checkStoredMessages();
            return;
        }

        transactionTags.showConfirmation(
                R.string.end_visit_confirm_title,
                R.string.visit_approval_confirm_description,
                false,
                new ConfirmDialog.Listener() {
                    @Override public void onPositive() {
                        FeatureSettings flags = featureFlags;
                        // The SeparateDoneVisit flag is read when the button is pressed, not when
                        // the dialog is built.
                        if (flags.dm80Features.contains(Dm80Feature.SeparateDoneVisit)) {
                            transactionTags.endVisitSeparately();
                        } else {
                            transactionTags.endVisit();
                        }
                    }

                    @Override public void onNegative() {
                        // Declining approval continues the logout chain rather than stopping it.
                        checkStoredMessages();
                    }
                }
        );
    }

    /**
     * Hides the status and navigation bars, so the alarm map gets the whole display; a swipe from
     * the edge shows them for a moment.
     */
    public final void hide_bars() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /* ---------------------------------------------------------------
     * Stored‑messages & logout confirmation
     * --------------------------------------------------------------- */

    public final void checkStoredMessages() {
        // Stored messages for the current PERSONNEL_ID go to a StoredMessagesTask, with a
        // DispatchingCallback on this activity; the logout confirmation is shown directly only
        // when there are none.
        if (dataManager.hasStoredMessages(sessionManager.getStringOrEmpty("PERSONNEL_ID"))) {
            new StoredMessagesTask(
                    this,
                    appComponent.realmFactoryProvider.get(),
                    sessionManager.getStringOrEmpty("PERSONNEL_ID"),
                    new DispatchingCallback(9, this));
        } else {
            transactionTags.showConfirmation(
                    R.string.dialog_confirm_logoff,
                    R.string.logout_confirmation_description,
                    false,
                    new LogoutDialogListener(this));
        }
    }

    /* ---------------------------------------------------------------
     * BroadcastReceiver to refresh the drawer adapter
     * --------------------------------------------------------------- */

    public final class FeaturesUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the menu in place: the adapter is cleared, refilled from buildMenuItems and
            // told to redraw, so the list view keeps the same adapter.
            if (drawerController != null && drawerController.adapter != null) {
                drawerController.adapter.clear();
                drawerController.adapter.addAll(drawerController.buildMenuItems());
                drawerController.adapter.notifyDataSetChanged();
            }
        }
    }
}
