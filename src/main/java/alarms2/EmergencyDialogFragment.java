/*
 * Shows one emergency alarm as a full-screen dialog that the user cannot cancel, built entirely
 * from the fragment's arguments. onCreateView reads the arguments into an AlarmData, fills the
 * text views, and reveals the indoor position and map button only when their flags are set.
 * onResume stretches the window to fill the screen, and onPause dismisses the dialog, so it never
 * outlives the screen it was shown on. onDismiss logs the alarm ids from alarmData and resets the
 * shared dialogShowing flag on alarmPresenter, so alarmPresenter must be assigned before the
 * dialog can be dismissed.
 */
package alarms2;

import timber.log.Timber;

import app.callbacks.DialogClickListener;

import clicks.ClickHandler;

import app.emergency.EmergencyDialogController;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import se.dravavia.tesapp.R;

public class EmergencyDialogFragment extends DialogFragment {
    public EmergencyDialogController alarmPresenter;

    public TextView alarmTypeText;
    public TextView indoorPositionText;
    public TextView personNameText;
    public TextView ssnText;
    public Button mapButton;
    public TextView detailsLink;

    public AlarmData alarmData;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_dialog, container);

        alarmTypeText = view.findViewById(R.id.alarmTypeText);
        indoorPositionText = view.findViewById(R.id.indoorPositionText);
        personNameText = view.findViewById(R.id.personNameText);
        // Style 2 is Typeface.ITALIC, and a null typeface keeps the view's font family, so only
        // the name is shown in italics.
        personNameText.setTypeface(null, 2);

        ssnText = view.findViewById(R.id.ssnTextView);

        mapButton = view.findViewById(R.id.map_button);
        detailsLink = view.findViewById(R.id.detailsLink);

        // requireArguments throws if the fragment was created without arguments, and a missing key
        // reads as null for strings and false for booleans, so absent flags leave the indoor
        // position and map button hidden.
        BaseBundle arguments = requireArguments();
        String alarmId = arguments.getString("alarmId");
        String unseenEmergencyAlarmId = arguments.getString("unseenEmergencyAlarmId");
        String alarmType = arguments.getString("alarmType");
        boolean showIndoorPosition = arguments.getBoolean("showIndoorPosition");
        String indoorPositionName = arguments.getString("indoorPositionName");
        String personNameOrCode = arguments.getString("personNameOrCode");
        String ssnValue = arguments.getString("ssnValue");
        boolean showMapButton = arguments.getBoolean("showMapButton");
        String geoCoordinates = arguments.getString("geoCoordinates");

        alarmData = new AlarmData(alarmId, unseenEmergencyAlarmId, alarmType, indoorPositionName,
                personNameOrCode, ssnValue, geoCoordinates, showIndoorPosition, showMapButton);

        alarmTypeText.setText(alarmType);

        // The view is only ever made visible here; when the flag is false it keeps whatever
        // visibility the layout gives it.
        if (alarmData.showIndoorPosition) {
            indoorPositionText.setVisibility(View.VISIBLE);
            indoorPositionText.setText(alarmData.indoorPositionName);
        }

        ssnText.setText(alarmData.ssnValue);
        personNameText.setText(alarmData.personNameOrCode);

        if (alarmData.showMapButton) {
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnClickListener(new DialogClickListener(16, this));
        }

        detailsLink.setOnClickListener(new ClickHandler(10, this));

        // The fragment flag covers the dialog the fragment manages, and a dialog that already
        // exists is also set directly, so neither back nor an outside tap closes the alarm.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        Timber.w("Emergency Dialog destroyed");
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Timber.i("Emergency Dialog paused");
        // Dismissing on pause means onDismiss runs and the presenter's flag is reset whenever the
        // screen is left.
        dismiss();
    }

    @Override
    public final void onResume() {
        Timber.d("onResume for emergency dialog");
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = (WindowManager.LayoutParams) window.getAttributes();
        // -1 is MATCH_PARENT, so the window fills both the screen's width and height, set before
        // super.onResume.
        attributes.width = -1;
        attributes.height = -1;
        window.setAttributes(attributes);
        super.onResume();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Timber.w("Emergency Dialog dismissed");
        Timber.d("Alarm dialog dismissed (alarmId: " + alarmData.alarmId
                + ", unseenEmergencyAlarmId: " + alarmData.unseenEmergencyAlarmId + ")");
        // alarmData is set in onCreateView, so this assumes the view was created before the
        // dismissal.
        alarmPresenter.dialogShowing = false;
        super.onDismiss(dialog);
    }
}
