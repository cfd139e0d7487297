package se.dravavia.tesapp.data.realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sync.DtoMapper;
import io.realm.Realm;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;

@RunWith(RobolectricTestRunner.class)
public class RealmFactoryTest {

    /**
     * Each user's data lives in a session realm of their own, which a later start of the app
     * (a new factory, the stored key) opens again; deleteAllRealms drops those of the users the
     * app realm knows, and the app realm itself.
     */
    @Test
    public void sessionRealmsAreKeptPerUserUntilAllAreDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        RealmFactory factory = RealmFactory_Factory.create(() -> context).get();
        factory.appTransaction(realm -> realm.createObject(SessionUser.class, "r-anna"));

        factory.createOrRestoreSessionRealm("r-anna").close();
        PersonDto dto = new PersonDto();
        dto.id = "p1";
        dto.firstName = "Olle";
        factory.sessionTransaction(realm -> realm.copyToRealmOrUpdate(DtoMapper.toPerson(dto)));
        Realm other = factory.createOrRestoreSessionRealm("r-bo");
        assertEquals(0, other.where(Person.class).count());
        other.close();

        RealmFactory restarted = RealmFactory_Factory.create(() -> context).get();
        assertArrayEquals(factory.getSessionConfiguration("r-anna").getEncryptionKey(),
                restarted.getSessionConfiguration("r-anna").getEncryptionKey());
        Realm anna = restarted.createOrRestoreSessionRealm("r-anna");
        assertEquals("Olle", anna.where(Person.class).findFirst().getFirstName());
        anna.close();

        restarted.deleteAllRealms();
        anna = restarted.createOrRestoreSessionRealm("r-anna");
        assertEquals(0, anna.where(Person.class).count());
        anna.close();
        Realm app = restarted.getAppRealm();
        assertEquals(0, app.where(SessionUser.class).count());
        app.close();
    }
}
