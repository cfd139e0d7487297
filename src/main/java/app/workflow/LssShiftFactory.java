/*
 * Builds an LssShift for a time span using the default work type from the WORKTYPELIST parameter
 * list, or returns null when no entry is marked as default.
 */
package app.workflow;

import java.util.Date;
import java.util.List;

import app.sync.ActionSender;
import app.wiring.AppPreferences;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;

public final class LssShiftFactory {

    public final DataManager dataManager;
    public final AppPreferences preferences;
    public final ActionSender actions;

    public LssShiftFactory(
            final DataManager dataManager,
            final AppPreferences preferences,
            final ActionSender actions
    ) {
        this.dataManager = dataManager;
        this.preferences = preferences;
        this.actions = actions;
    }


    public final LssShift createLssShift(final Date start, final Date end) {
        LssShift lssShift = null;

        final Parameter defaultWorkType = findDefaultWorkType();

        if (defaultWorkType != null) {
            final String workTypeId = defaultWorkType.getId();
            // The name comes from a second lookup of the same id in WORKTYPELIST, not from the
            // list entry already found.
            final Parameter otherParam = dataManager.getParameter(
                    "WORKTYPELIST",
                    defaultWorkType.getId()
            );
            final String workTypeName = otherParam.getText();

            lssShift = new LssShift(start, end, workTypeId, workTypeName);
        }
        return lssShift;
    }

    public final Parameter findDefaultWorkType() {
        final List<Parameter> workTypes = dataManager.getTesList("WORKTYPELIST");

        for (Parameter parameter : workTypes) {
            // Exact string match: a value of "1" or "1.00" does not count; the first match in list
            // order wins, and an empty list gives null.
            if ("1.0".equals(parameter.getValue())) {
                return parameter;
            }
        }

        return null;
    }

}
