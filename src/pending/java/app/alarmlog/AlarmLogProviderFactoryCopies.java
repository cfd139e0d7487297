// Not built: the branch of AlarmLogProviderFactory that nothing creates; it copies a library's
// Dagger module code (a ticker provider). Kept verbatim.
package app.alarmlog;

import C5.e_2;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

final class AlarmLogProviderFactoryCopies {
    Object get(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int providerId) {
        switch (providerId) {
            default:
                x5.b_2 module = (x5.b_2) ((InstanceFactory) firstProvider).get();
                DoubleCheck.lazy((Factory) secondProvider);
                Lazy lazyTickerProvider = DoubleCheck.lazy((Factory) thirdProvider);
                module.getClass();
                // The ticker is obtained through the lazy wrapper around thirdProvider.
                e_2 ticker = (e_2) lazyTickerProvider.get();
                // A null ticker fails immediately instead of being returned.
                if (ticker == null)
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                return ticker;

        }
    }
}
