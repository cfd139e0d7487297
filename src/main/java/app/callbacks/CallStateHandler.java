/*
 * Turns phone call state changes into start-call and stop-call actions queued on the presenter's
 * action sender, but only while the presenter's receiverRegistered flag is set and its person
 * record has an alarm code. The presenter's pendingSerial links the two. State 1 or 2 creates a
 * random UUID and sends a start action with it, and state 0 sends a stop action with that same id,
 * then clears the id and the flag. Both actions carry the personnel id and name from shared
 * preferences and the device phone number, and are queued under the department GUID.
 */
package app.callbacks;

import app.tasks.DateUtil;

import java.util.Date;
import java.util.UUID;

import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StartCallAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StopCallAction;
import se.dravavia.tesapp.tesrest.model.actiondata.call.CallSentData;

import app.sync.ActionSender;

import app.ui2.NetworkHelper;

public final class CallStateHandler implements NetworkHelper.CallStateListener {
   public final PersonPresenter presenter;

   public CallStateHandler(PersonPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onCallStateChanged(int state) {
      PersonPresenter presenter = this.presenter;
      ActionSender sender = presenter.actionSender;
      // State 0 ends a call, and with no pending serial no start action was sent, so nothing is
      // stopped.
      if (state == 0) {
         boolean registered = presenter.receiverRegistered;
         if (registered) {
            String serial = presenter.pendingSerial;
            if (serial != null) {
               PersonRecord record = presenter.personRecord;
               if (record != null) {
                  String alarmCode = record.alarmCode();
                  if (alarmCode != null) {
                     Date date = DateUtil.now();
                     String callId = presenter.pendingSerial;
                     String code = presenter.personRecord.alarmCode();
                     // Calling getClass here only makes a null sender throw before any action is
                     // built.
                     sender.getClass();
                     StopCallAction stopAction = new StopCallAction();
                     CallSentData data = new CallSentData(code, sender.sharedPrefs.getStringOrEmpty("PERSONNEL_ID"), date, callId, sender.sharedPrefs.getStringOrEmpty("NAME"), sender.device.getPhoneNumber());
                     stopAction.setStopCallSentAction(data);
                     String departmentGuid = sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
                     sender.actionHandler.addAction(stopAction, departmentGuid);
                     // Clearing both means a repeated state 0 finds no serial and sends nothing,
                     // and no further call is reported until receiverRegistered is set again.
                     presenter.receiverRegistered = false;
                     presenter.pendingSerial = null;
                  }
               }
            }
         }
      } else if (state == 1 || state == 2) {
         boolean registered = presenter.receiverRegistered;
         if (registered) {
            PersonRecord record = presenter.personRecord;
            if (record != null) {
               String alarmCode = record.alarmCode();
               // The null check on pendingSerial keeps one start action per call, so state 1
               // followed by state 2 sends a single start with a single UUID.
               if (alarmCode != null && presenter.pendingSerial == null) {
                  presenter.pendingSerial = UUID.randomUUID().toString();
                  Date date = DateUtil.now();
                  String callId = presenter.pendingSerial;
                  String code = presenter.personRecord.alarmCode();
                  sender.getClass();
                  StartCallAction startAction = new StartCallAction();
                  CallSentData data = new CallSentData(code, sender.sharedPrefs.getStringOrEmpty("PERSONNEL_ID"), date, callId, sender.sharedPrefs.getStringOrEmpty("NAME"), sender.device.getPhoneNumber());
                  startAction.setStartCallSentAction(data);
                  String departmentGuid = sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
                  sender.actionHandler.addAction(startAction, departmentGuid);
               }
            }
         }
      }

   }
}
