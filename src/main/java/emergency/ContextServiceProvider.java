package emergency;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import app.emergency.ActivityHolder;
import app.ixletia.BtSetCommunicator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds what the component asks for from one input; id picks which, as the component's field
 * it is assigned to expects.
 */
public final class ContextServiceProvider implements Factory<Object> {
    public final Provider contextProvider;
    public final int id;

    public ContextServiceProvider(Provider contextProvider, int id) {
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
            case 1: {
                // The holder follows the resumed activity once it is registered with the app.
                Application app = (Application) contextProvider.get();
                ActivityHolder holder = new ActivityHolder();
                holder.application = app;
                app.registerActivityLifecycleCallbacks(holder);
                return holder;
            }
            case 2:
                // The settings session of the classic Bluetooth locks; the input is the data
                // manager, which the session does not keep.
                return new BtSetCommunicator();
            case 3:
                return ((Context) contextProvider.get()).getSystemService(Context.ALARM_SERVICE);
            default:
                return ((Context) contextProvider.get()).getSystemService(Context.POWER_SERVICE);
        }
    }
}
