// Not built: the branch of ProviderFactory whose product (the lock-history presenter behind
// AppServices.cacheProvider) nothing reads and no class exists for; kept verbatim.
package app.diagnostics;

import app.data.ManagerHolder;
import se.dravavia.tesapp.data.DataManager;

final class ProviderFactoryCopies {
    Object get(javax.inject.Provider dependency, int id) {
        switch (id) {
            case 2: {
                DataManager manager = (DataManager) dependency.get();
                ManagerHolder holder = new ManagerHolder();
                holder.dataManager = manager;
                return holder;
            }
        }
        return null;
    }
}
