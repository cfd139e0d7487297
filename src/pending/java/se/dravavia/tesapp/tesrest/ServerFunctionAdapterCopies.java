package se.dravavia.tesapp.tesrest;

/*
 * Methods of ServerFunctionAdapter that nothing in the program creates: the Media3 FLAC extension
 * lookup and Firebase's component and installer callbacks (library code), and the connection,
 * error and visit branches whose kinds no call site passes (the ServerHandler and ActionExecutor
 * helpers they call do not exist). Kept aside here and not compiled.
 */
final class ServerFunctionAdapter implements Predicate, Function, Consumer, BiFunction, t1.j_2.a_2.a_3, U4.e_2.a_2, a_2, z4.e_2, L4.a_2.a_3 {
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import android.content.Context;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import io.realm.E_2;
import io.realm.a0_2;
import io.realm.internal.OsResults;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import p.a_2;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.tesrest.actionhandler.ActionExecutor;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitVisitsReceivedData;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import timeline.TimelineEvent;
import z.G_2;
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Returns null when FlacLibrary.isAvailable() is not true. If the classes are absent,
        // Class.forName throws ClassNotFoundException to the caller.
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(t1.m_2.class).getConstructor(Integer.TYPE) : null;
    }

    @Override
    public void accept(Object obj) {
        ServerHandler.resendState((Connection) obj);
    }

    @Override
    public List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public String c(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer gives an empty string, so null is never passed on.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public void e(L4.b_2 ignored) {
    }

    @Override
    public boolean test(Object obj) {
        // Kind 0 tests connections. Every other kind tests errors.
        switch (this.kind) {
            case 0:
                return ServerHandler.isLoggedInConnection((Connection) obj);
            default:
                return ActionExecutor.filterError((Throwable) obj);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only kinds 1, 2, 9 and 11 produce a value. Every other kind returns null.
        switch (this.kind) {
            case 1:
                return ServerHandler.getPingTarget((Pair) obj);
            case 2:
                return ServerHandler.connectionStateOf((Connection) obj);
            case 9:
                return ((ApproveVisitVisitsReceivedData) obj).visitGuid;
            case 11:
                E_2 collection = (a0_2) obj;
                // Capacity matches the collection size, so the list does not grow while it is
                // filled.
                ArrayList arrayList = new ArrayList(collection.size());
                OsResults.a_2 iterator = collection.new c_2();
                while (iterator.hasNext()) {
                    arrayList.add(new TimelineEvent((PersonnelActivity) iterator.next()));
                }
                return arrayList;
            default:
                List list = (List) obj;
                G_2.c_2 instance = G_2.z_3;
                return null;
        }
    }
