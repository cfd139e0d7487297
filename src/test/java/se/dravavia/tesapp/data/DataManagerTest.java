package se.dravavia.tesapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sync.DtoMapper;
import se.dravavia.tesapp.TESApp;
import io.realm.Realm;
import io.realm.RealmResults;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.data.record.VisitRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;

/** The data layer as the app's AppComponent joins it: RealmFactory -> DataManager, on the in-memory Realm. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private RealmFactory realmFactory;
    private DataManager dataManager;

    @Before
    public void setUp() {
        realmFactory = TESApp.appComponent.realmFactoryProvider.get();
        dataManager = TESApp.appComponent.dataManagerProvider.get();
        // login: the user's session realm is opened and the departments of the login are saved
        dataManager.setSessionRealm("anna", "staff-anna");
        Department north = new Department();
        north.setId("dep-north");
        north.setName("North");
        dataManager.saveDepartment(north);
        dataManager.setDepartment("dep-north");
    }

    @After
    public void tearDown() {
        dataManager.closeSessionRealm();
        dataManager.closeAppRealm();
        realmFactory.deleteAllRealms();
    }

    @Test
    public void sessionUserIsKeptPerPersonnelId() {
        SessionUser user = dataManager.getSessionUser("staff-anna");
        assertEquals("anna", user.getIdentifier());
        assertTrue(dataManager.isUsable());
        assertTrue(realmFactory.getSessionConfiguration(user.getRealmName()).getPath().endsWith("session-" + user.getRealmName() + ".realm"));

        // the same personnel logging in under another name gets the same session realm back
        dataManager.writeWithRealm(realm -> realm.copyToRealmOrUpdate(DtoMapper.toPerson(person("p1", "Eva", "Berg"))));
        dataManager.setSessionRealm("anna.b", "staff-anna");
        assertEquals(1, dataManager.getSessionUsers().size());
        assertEquals("anna.b", dataManager.getSessionUser("staff-anna").getIdentifier());
        assertNotNull(dataManager.getPerson(dataManager.getSessionRealm(), "p1"));
    }

    @Test
    public void syncedPersonsAndVisitsReachTheScreenQueries() {
        syncPersons(person("p1", "Olle", "Ek"), person("p2", "Anna", "Ström"));
        syncHistory("p2", history("v1", VisitStatusType.Done), history("v2", VisitStatusType.Started));

        Realm realm = dataManager.getSessionRealm();
        List<String> firstNames = new ArrayList<>();
        for (Person p : dataManager.getRealmPersonList(realm, Arrays.asList("dep-north"), false)) {
            firstNames.add(p.getFirstName());
        }
        assertEquals(Arrays.asList("Anna", "Olle"), firstNames);

        VisitRecord record = dataManager.getVisitRecord(new VisitIdentifier("v1"));
        assertEquals("Visit v1", record.visitName());
        assertEquals("Anna Ström", record.persons().get(0).name());
        assertEquals(2, dataManager.getVisitsWithStartDateWithRealm(realm).size());
        assertEquals(1, dataManager.getVisitsWithStartDateWithoutDoneWithRealm(realm).size());
    }

    @Test
    public void backgroundWriteReachesLiveResultsOnTheMainLooper() throws Exception {
        syncPersons(person("p1", "Olle", "Ek"));
        RealmResults<Visit> visits = dataManager.getVisitsWithStartDateWithRealm(dataManager.getSessionRealm());
        AtomicReference<Thread> calledOn = new AtomicReference<>();
        visits.addChangeListener(results -> calledOn.set(Thread.currentThread()));

        Thread worker = new Thread(() -> {
            Visit visit = new Visit("v9");
            visit.setStartDate(new Date());
            dataManager.backgroundCopyToRealmOrUpdate(visit);
        });
        worker.start();
        worker.join();
        assertNull(calledOn.get());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), calledOn.get());
        assertEquals("v9", visits.get(0).getID());
    }

    @Test
    public void aPrimaryKeyUpdatesTheStoredObject() {
        syncPersons(person("p1", "Olle", "Ek"));
        syncPersons(person("p1", "Olof", "Ek"));

        Realm realm = dataManager.getSessionRealm();
        assertEquals(1, realm.where(Person.class).count());
        assertEquals("Olof Ek", dataManager.getPerson(realm, "p1").getName());
        assertEquals(1, dataManager.getRealmPersonList(realm, Arrays.asList("dep-north"), false).size());
    }

    @Test
    public void aNewHistoryKeepsOnlyTheOngoingVisit() {
        syncPersons(person("p1", "Olle", "Ek"));
        syncHistory("p1", history("v1", VisitStatusType.Done), history("v2", VisitStatusType.Started));
        syncHistory("p1", history("v3", VisitStatusType.Done));

        // the synced visits that are not ongoing are marked deleted and leave the lists
        Realm realm = dataManager.getSessionRealm();
        List<String> ids = new ArrayList<>();
        for (Visit v : dataManager.getVisitsWithStartDateWithRealm(realm)) {
            ids.add(v.getID());
        }
        assertEquals(Arrays.asList("v2", "v3"), ids);
        dataManager.softRemoveVisit(new VisitIdentifier("v3"));
        assertEquals(1, dataManager.getVisitsWithStartDateWithRealm(realm).size());
    }

    @Test
    public void personListSortsByLastNameWhenAsked() {
        syncPersons(person("p1", "Olle", "Ek"), person("p2", "Anna", "Ström"), person("p3", "Bo", "Ek"));

        List<String> names = new ArrayList<>();
        for (Person p : dataManager.getRealmPersonList(dataManager.getSessionRealm(), Arrays.asList("dep-north"), true)) {
            names.add(p.getName());
        }
        assertEquals(Arrays.asList("Bo Ek", "Olle Ek", "Anna Ström"), names);
    }

    private static PersonDto person(String id, String firstName, String lastName) {
        PersonDto dto = new PersonDto();
        dto.id = id;
        dto.firstName = firstName;
        dto.lastName = lastName;
        return dto;
    }

    private static VisitReceivedData history(String id, VisitStatusType status) {
        VisitReceivedData dto = new VisitReceivedData();
        dto.id = id;
        dto.name = "Visit " + id;
        dto.status = status;
        dto.departmentId = "dep-north";
        dto.actualStartTime = new Date(1000);
        dto.actions = new ArrayList<>();
        return dto;
    }

    /** Persons of the department as the person sync maps and stores them. */
    private void syncPersons(PersonDto... persons) {
        dataManager.writeWithRealm(realm -> {
            Department department = dataManager.getDepartment(realm, "dep-north");
            for (PersonDto dto : persons) {
                Person person = realm.copyToRealmOrUpdate(DtoMapper.toPerson(dto));
                if (!department.getPersons().contains(person)) {
                    department.getPersons().add(person);
                }
            }
        });
    }

    /** The visit history as the sync stores it, on the session realm the factory hands out. */
    private void syncHistory(String personId, VisitReceivedData... history) {
        Realm sessionRealm = realmFactory.getSessionRealm();
        sessionRealm.beginTransaction();
        DataManager.removeNotOngoingVisits(sessionRealm);
        for (VisitReceivedData received : history) {
            Visit visit = sessionRealm.copyToRealmOrUpdate(new Visit(received.id));
            visit.getPersons().add(dataManager.getPerson(sessionRealm, personId));
            try {
                DtoMapper.fillVisit(received, visit, new ArrayList<>(sessionRealm.copyToRealm(DtoMapper.toActions(received.actions))));
            } catch (java.text.ParseException e) {
                throw new AssertionError(e);
            }
        }
        sessionRealm.commitTransaction();
        sessionRealm.close();
    }
}
