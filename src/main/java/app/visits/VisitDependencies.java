/*
 * Mutable holder for the DataManager and Context used to build timeline events.
 */
package app.visits;

import android.content.Context;

import se.dravavia.tesapp.data.DataManager;

public final class VisitDependencies {

    public DataManager dataManager;
    public Context context;
}
