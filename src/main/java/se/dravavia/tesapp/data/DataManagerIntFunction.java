/*
 * Creates arrays of the requested length n. Mode 0 creates key lock chain arrays through
 * DataManager, and any other mode creates String arrays.
 */
package se.dravavia.tesapp.data;

import java.util.function.IntFunction;

public final class DataManagerIntFunction implements IntFunction {
    public final int mode;

    public DataManagerIntFunction(final int n) {
        this.mode = n;
    }

    @Override
    public final Object apply(final int n) {
        switch (this.mode) {
            case 0: {
                return DataManager.newKeyLockChainArray(n);
            }
            default: {
                return DataManager.newStringArray(n);
            }
        }
    }
}
