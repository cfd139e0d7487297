/*
 * Shows one alarm's details in a dialog. The constructor inflates a scroll view, fills its text
 * views from the Alarm, lists the alarm's actions through an ActionAdapter and hides rows whose
 * data is missing. It then hands the scroll view to the base dialog as content, with the alarm's
 * type description as the title and one positive button. For alarms that ended by timeout, the
 * base dialog's message view also shows a status line. onShown posts a callback on the scroll view
 * after the base class has run its own handling.
 */
package app.alarm4;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callbacks.LockClickListener;

import dialog.BaseDialog;

import app.tasks.CallbackRunnable;

import app.tasks.DateUtil;

import alerts.ui.BaseActivity;

import app.ui2.ViewPositioner;

import visit.ActionAdapter;

import visit.ClickDispatcher;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.models.Alarm;

public final class AlarmDetailSection extends BaseDialog {
    public final ScrollView scrollView;
    public final BaseActivity activity;

    public AlarmDetailSection(BaseActivity activity, Alarm alarm) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false, so the view is not yet in the dialog; setContent below
        // attaches it.
        scrollView = (ScrollView) inflater.inflate(2131558462, container, false);
        this.activity = activity;

        TextView personView = (TextView) scrollView.findViewById(2131362853);
        TextView codeView = (TextView) scrollView.findViewById(2131362035);
        TextView geoView = (TextView) scrollView.findViewById(2131362248);
        TextView receivedView = (TextView) scrollView.findViewById(2131362592);
        TextView acknowledgedView = (TextView) scrollView.findViewById(2131361849);
        TextView reasonView = (TextView) scrollView.findViewById(2131362584);
        TextView reasonLabelView = (TextView) scrollView.findViewById(2131362588);
        TextView presenceView = (TextView) scrollView.findViewById(2131362859);
        TextView actionsLabel = (TextView) scrollView.findViewById(2131361882);
        ListView actionsList = (ListView) scrollView.findViewById(2131362335);

        // Items are added before the two display flags are set, and a notify follows each flag
        // change, so the list redraws with both flags applied.
        ActionAdapter adapter = new ActionAdapter(activity);
        adapter.addAll(alarm.getActions());
        adapter.showPlanned = false;
        adapter.notifyDataSetChanged();
        adapter.hideDetails = true;
        adapter.notifyDataSetChanged();
        actionsList.setAdapter(adapter);
        // Sizing runs only after the adapter is filled and attached, so it sees the full item
        // count.
        ViewPositioner.fitListViewHeight(actionsList);

        // Only the heading is hidden when there are no actions; the list stays in the layout with
        // no rows.
        if (adapter.isEmpty()) {
            actionsLabel.setVisibility(View.GONE);
        }

        // With no person, the row is hidden entirely and gets no click listener.
        if (alarm.getPerson() != null) {
            personView.setText(alarm.getPersonNameOrCode());
            personView.setOnClickListener(new LockClickListener(5, this, alarm));
        } else {
            personView.setVisibility(View.GONE);
        }

        codeView.setText(alarm.getCode());

        // TextUtils.isEmpty also treats null as empty; in that case the view keeps its layout text
        // and gets no icon or click handler.
        if (!TextUtils.isEmpty(alarm.getGeoCoordinates())) {
            geoView.setText(alarm.getGeoCoordinates());
            geoView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231110, 0);
            geoView.setOnClickListener(new ClickDispatcher(6, this, alarm));
        }

        receivedView.setText(DateUtil.formatDateTime(alarm.getTimeReceived()));

        acknowledgedView.setText(DateUtil.formatDateTime(alarm.getTimeAcknowledged()));

        // The value and its label are hidden together, so a missing reason leaves no empty heading
        // behind.
        if (TextUtils.isEmpty(alarm.getReasonName())) {
            reasonView.setVisibility(View.GONE);
            reasonLabelView.setVisibility(View.GONE);
        } else {
            reasonView.setText(alarm.getReasonName());
        }

        // "Lock" maps to a string resource, "RFID" is shown literally, and any other value, null
        // included, falls through to the second resource; for example, null fails both equals
        // checks and gets the fallback.
        String presenceVerification = alarm.getPresenceVerification();
        presenceView.setText("Lock".equals(presenceVerification) ? activity.getString(2131951764)
                : "RFID".equals(presenceVerification) ? "RFID" : activity.getString(2131952133));

        setContent(scrollView);
        setTitle(alarm.getTypeDescription());
        setPositiveButton(2131952288, null);

        // On timeout, the message text is shown only if the looked-up string is non-empty, but the
        // text appearance is applied in either case.
        if (alarm.getStatus().equals(AlarmStatus.CompletedByTimeout)) {
            String statusText = context.getString(2131951683);
            if (!statusText.isEmpty()) {
                messageView.setText(statusText);
                messageView.setVisibility(View.VISIBLE);
            }
            messageView.setTextAppearance(2132017673);
        }
    }

    @Override
    public final void onShown() {
        super.onShown();
        // post queues the callback on the view's message queue, so it runs after this method
        // returns rather than inside it.
        scrollView.post(new CallbackRunnable(23, this));
    }
}
