package app.view;

import alarms.ScheduleView;

/**
 * Presenter of one patient's timeline.
 */
public interface PatientLoader extends SearchView<ScheduleView> {

    void loadPatient(String patientId);
}
