/*
 * Maps an int to an Object through one of three static DataManager functions chosen by kind: 0
 * uses getAlarmDepartmentIds, 1 uses newLockRecordArray, and any other value uses
 * _lambda$saveVisitPersons$119.
 */
package se.dravavia.tesapp.data;

import java.util.function.IntFunction;

public final class IntToArrayFunction implements IntFunction {
    public final int kind;

    public IntToArrayFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final int n) {
        switch (this.kind) {
            default: {
                return DataManager._lambda$saveVisitPersons$119(n);
            }
            case 1: {
                return DataManager.newLockRecordArray(n);
            }
            case 0: {
                return DataManager.getAlarmDepartmentIds(n);
            }
        }
    }
}
