/*
 * Visit list contract whose results arrive as a raw ArrayList together with a raw RealmList of
 * scheduled visits.
 */
package alarms;

import io.realm.RealmList;

import java.util.ArrayList;

public interface VisitListView extends BaseView {
    void showVisits();

    void showVisitResults(ArrayList visits, RealmList scheduledVisits);

    void hideVisits();
}
