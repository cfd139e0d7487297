/*
 * Colleague screen contract built on CameraView bound to alarms.AlarmView2, so implementers must
 * also provide the camera, refresh-indicator and BaseView methods, besides these colleague list,
 * detail, service and forwarding calls.
 */
package app.view;

import android.content.Context;

import java.util.List;

import alarms.AlarmView2;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public interface ColleagueView extends CameraView<AlarmView2> {

    void showColleagues();

    void setColleagueServices(List<Service> services);

    void showColleague(ColleagueInfoRecord colleague);

    /**
     * Takes an Android Context along with the configuration, unlike MainView.openExternalApp,
     * which receives only the configuration.
     */
    void openExternalApp(Context context, ExternalAppConfiguration externalAppConfiguration);

    void refreshForwardStatus();

    void showColleagueEmpty();

    void setColleagueName(String name);

    void showColleagueDetails();

    void setColleagueTitle(String title);

    void showColleagueList();

    void hideColleagueList();

    void refreshColleagues();

    void showColleagueActions();

    void sendAlarmBack();

    void subscribeColleagueUpdates();

    void showColleagueError();
}
