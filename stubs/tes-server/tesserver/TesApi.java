// Stand-in for the TES server: its in-memory state and the handlers of the 98 endpoints that the app's TesService declares.
package tesserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The state is loaded from the data file and kept in memory. Keys that start with "_" are the
 * stand-in's own bookkeeping and never leave it; every other key of a stored object is sent as the
 * DTO field of the same name. Dates go out in the app's format yyyy-MM-dd'T'HH:mm:ssZ. Where the
 * app's request DTO is not in the repository, the field names read here are the ones its callers
 * suggest, the first of each list being the expected one.
 */
public final class TesApi {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final String[] START = {"startTime", "startDate", "start"};
    private static final String[] STOP = {"endTime", "stopTime", "endDate", "stopDate", "end"};

    public record Reply(int status, String body) {
    }

    private record Route(String method, String[] parts, boolean auth, Handler handler) {
    }

    interface Handler {
        Object handle(Call call);
    }

    /** Ends a call with an error status and an ErrorResponse-shaped body (or a given one). */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        Failure(int status, String name) {
            this(status, obj("statusCode", status, "name", name, "message", name));
        }

        Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static final class Session {
        final String token;
        final JsonObject user;
        String phone;
        String department;
        List<String> alarmDepartments;

        Session(String token, JsonObject user) {
            this.token = token;
            this.user = user;
        }

        String pid() {
            return str(user, "personnelId");
        }

        String name() {
            return str(user, "name");
        }
    }

    final class Call {
        final Map<String, String> path = new HashMap<>();
        Map<String, String> query;
        Headers headers;
        JsonElement body = JsonNull.INSTANCE;
        Session session;

        String p(String name) {
            return path.get(name);
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The Department header when it names a known department (by guid or name), else the session's. */
        String dept() {
            String header = headers.getFirst("Department");
            return mDepartments.values().stream().filter(d -> header != null && (header.equals(str(d, "guid")) || header.equals(str(d, "name"))))
                    .map(d -> str(d, "guid")).findFirst().orElse(session.department);
        }
    }

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject mData;
    private final AlarmBroker mBroker;
    private final long mStarted = System.currentTimeMillis();
    private String mCameraBase;
    private final List<Route> mRoutes = new ArrayList<>();
    private final Map<String, Session> mSessions = new LinkedHashMap<>();
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, JsonObject> mDepartments = new LinkedHashMap<>();
    private final Map<String, JsonObject> mPersons = new LinkedHashMap<>();
    private final Map<String, JsonObject> mVisits = new LinkedHashMap<>();
    private final Map<String, JsonObject> mActivities = new LinkedHashMap<>();
    private final Map<String, JsonObject> mAlarms = new LinkedHashMap<>();
    private final Map<String, JsonObject> mAttachments = new LinkedHashMap<>();
    private final List<JsonObject> mLocks;
    private final List<JsonObject> mMessages;
    private final List<JsonObject> mRelays;
    private final List<JsonObject> mPeripherals;
    private final List<JsonObject> mCameras;
    private final List<JsonObject> mChat = new ArrayList<>();
    private final Map<String, JsonArray> mNotes = new HashMap<>();
    private final Map<String, JsonObject> mWork = new HashMap<>();
    private final Map<String, JsonObject> mPresence = new HashMap<>();
    private final Map<String, JsonObject> mAlarmSounds = new HashMap<>();
    private final Map<String, Long> mScheduleChanged = new HashMap<>();
    private final Map<String, List<JsonObject>> mRecords = new LinkedHashMap<>();
    private int mSeq;

    TesApi(JsonObject data, AlarmBroker broker) throws Exception {
        mData = data;
        mBroker = broker;
        list(data, "users").forEach(u -> mUsers.put(str(u, "personnelId"), u));
        list(data, "departments").forEach(d -> mDepartments.put(str(d, "guid"), d));
        list(data, "persons").forEach(p -> mPersons.put(str(p, "id"), p));
        for (JsonObject v : list(data, "visits")) {
            long start = today(str(v, "start"));
            v.add("_performer", v.remove("performer"));
            v.remove("start");
            v.addProperty("_start", start);
            v.addProperty("startDateTime", fmt(start));
            v.addProperty("_planned", true);
            v.addProperty("status", "Planned");
            mVisits.put(str(v, "visitID"), v);
        }
        for (JsonObject a : list(data, "activities")) {
            a.addProperty("startTime", fmt(today(a.remove("start").getAsString())));
            a.add("_performer", a.remove("performer"));
            mActivities.put(str(a, "instanceID"), a);
        }
        for (JsonObject a : list(data, "alarms")) {
            JsonObject alarm = newAlarm(str(a, "departmentGuid"), str(a, "personId"), minutesAgo(a), a);
            mAlarms.put(str(alarm, "alarmId"), alarm);
        }
        mMessages = list(data, "messages");
        for (JsonObject m : mMessages) {
            m.addProperty("_time", minutesAgo(m));
            m.addProperty("date", fmt(m.get("_time").getAsLong()));
            m.add("_readBy", new JsonArray());
        }
        for (JsonObject a : list(data, "attachments")) {
            byte[] bytes = Base64.getDecoder().decode(str(a, "Data"));
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                md5.append(String.format("%02x", b));
            }
            a.addProperty("MD5", md5.toString());
            a.addProperty("Length", bytes.length);
            mAttachments.put(str(a, "AttachmentID"), a);
        }
        mLocks = list(data, "locks");
        mRelays = list(data, "relays");
        mPeripherals = list(data, "peripherals");
        mCameras = list(data, "cameras");
        routes();
    }

    // ---- routing ----

    synchronized Reply dispatch(String method, List<String> segments, Map<String, String> query, Headers headers, String body) {
        for (Route route : mRoutes) {
            if (!route.method().equals(method) || route.parts().length != segments.size()) {
                continue;
            }
            Call call = new Call();
            boolean matches = true;
            for (int i = 0; i < route.parts().length && matches; i++) {
                String part = route.parts()[i];
                if (part.startsWith("{")) {
                    call.path.put(part.substring(1, part.length() - 1), segments.get(i));
                } else {
                    matches = part.equals(segments.get(i));
                }
            }
            if (!matches) {
                continue;
            }
            call.query = query;
            call.headers = headers;
            try {
                if (route.auth()) {
                    call.session = session(headers);
                }
                if (!body.isBlank()) {
                    call.body = JsonParser.parseString(body);
                }
                Object result = route.handler().handle(call);
                return new Reply(200, result == null ? "" : mGson.toJson(result));
            } catch (Failure f) {
                return new Reply(f.status, f.body.toString());
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                return new Reply(400, new Failure(400, "BadRequest").body.toString());
            }
        }
        return new Reply(404, new Failure(404, "NotFound").body.toString());
    }

    private void get(String pattern, Handler handler) {
        mRoutes.add(new Route("GET", pattern.split("/"), true, handler));
    }

    private void post(String pattern, Handler handler) {
        mRoutes.add(new Route("POST", pattern.split("/"), true, handler));
    }

    private void open(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern.split("/"), false, handler));
    }

    private Session session(Headers headers) {
        String auth = headers.getFirst("Authorization");
        Session session = auth == null ? null : mSessions.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        if (session == null) {
            throw new Failure(401, "Unauthorized");
        }
        return session;
    }

    private void routes() {
        // Log in and out, connection checks, registration of the phone and its departments
        open("POST", "login", c -> login(c, false));
        open("POST", "adminLogin", c -> login(c, true));
        open("POST", "federatedLogin", this::federatedLogin);
        open("GET", "externalauthsetting", c -> mData.get("externalAuth"));
        get("logout", c -> ok(mSessions.remove(c.session.token)));
        open("GET", "dm80ping", c -> health());
        open("GET", "ping", c -> health());
        get("v2/dm80ping", c -> health());
        get("v3/dm80pingScheduled", c -> {
            record("v3/dm80pingScheduled", c);
            return obj("healthyInfo", health(), "alarmsList", alarmsFor(c.session));
        });
        get("v3/dm80pingPushed", c -> health());
        open("GET", "dm80apiversion", c -> mData.get("dm80ApiVersion"));
        open("POST", "Phone", c -> record("Phone", c));
        post("password/change", this::changePassword);
        post("registertoken", c -> record("registertoken", c));
        post("colleagues/department", c -> ok(selectDepartment(c)));
        post("v2/colleagues/department", c -> {
            record("v2/colleagues/department", c);
            JsonObject d = mDepartments.get(selectDepartment(c));
            return obj("beepVoiceAlarm", intOr(d, "beepVoiceAlarm", 0), "beepTechAlarm", intOr(d, "beepTechAlarm", 0));
        });
        post("alarms/{personnelId}/alarmdepartments", c -> {
            if (!c.p("personnelId").equals(c.session.pid())) {
                throw new Failure(403, "NoPermissions");
            }
            c.session.alarmDepartments = strings(c.body.getAsJsonArray());
            return null;
        });

        // Work shifts and LSS assistance shifts
        post("work/start", c -> {
            mWork.put(c.session.pid(), obj("workStartTime", fmt(time(c.obj(), "startTime", "start", "startDate", "time"))));
            return record("work/start", c);
        });
        post("work/end", c -> {
            JsonObject work = mWork.computeIfAbsent(c.session.pid(), k -> new JsonObject());
            if (str(c.obj(), START) != null) {
                work.addProperty("workStartTime", fmt(time(c.obj(), START)));
            }
            work.addProperty("workStopTime", fmt(time(c.obj(), "stopTime", "endTime", "stop", "end", "stopDate")));
            return record("work/end", c);
        });
        post("assistance/start", c -> record("assistance", c));
        post("assistance/done", c -> {
            // The open shift of the same person is closed; a done without a start is kept as is.
            JsonObject open = mRecords.getOrDefault("assistance", List.of()).stream()
                    .filter(s -> !s.has("_done") && Objects.equals(str(s, "personId"), str(c.obj(), "personId"))).findFirst().orElse(null);
            return open == null ? record("assistance", c) : add(open, "_done", c.obj());
        });

        // Parameters
        for (String name : new String[]{"exception/cancelled", "exception/rejected", "visitnames", "activities", "alarmreasons"}) {
            get("parameters/" + name, c -> obj("parameters", mData.getAsJsonObject("parameters").get(name.replace("exception/", ""))));
        }
        get("parameters/services", c -> obj("services", mData.get("services")));
        get("parameters/assistance/worktypes", c -> obj("lssWorkTypes", mData.get("lssWorkTypes")));

        // Visits, activities and schedules
        post("visits/{visitId}/start", c -> {
            JsonObject v = visitFor(c, true);
            set(v, "status", "Started", "_performer", c.session.pid(), "_actualStart", time(c.obj(), "startTime", "startDate", "start", "time"));
            v.remove("_actualStop");
            return changed(v);
        });
        post("visits/{visitId}/done", c -> {
            JsonObject v = visitFor(c, true);
            JsonArray actions = array(c.obj(), "actions");
            boolean partly = actions.asList().stream().anyMatch(a -> a.isJsonObject() && "false".equals(str(a.getAsJsonObject(), "done")));
            set(v, "status", partly ? "PartiallyDone" : "Done", "_performer", c.session.pid(), "_actions", actions,
                    "_actualStop", time(c.obj(), "endTime", "stopTime", "endDate", "stopDate", "end", "time"));
            if (!v.has("_actualStart") || str(c.obj(), START) != null) {
                v.addProperty("_actualStart", time(c.obj(), START));
            }
            return changed(v);
        });
        post("visits/{visitId}/reset", c -> {
            JsonObject v = mVisits.get(c.p("visitId"));
            if (v != null && v.has("_planned")) {
                v.addProperty("status", "Planned");
                List.of("_actualStart", "_actualStop", "_actions", "exceptionId", "exceptionText").forEach(v::remove);
            } else if (v != null) {
                mVisits.remove(c.p("visitId"));
            }
            return v == null ? null : changed(v);
        });
        post("visits/{visitId}/cancel", c -> notFinished(c, "Cancelled", "cancelled"));
        post("visits/{visitId}/reject", c -> notFinished(c, "Skipped", "rejected"));
        post("visits/{visitId}/edit", c -> {
            JsonObject v = visitFor(c, false);
            JsonObject b = c.obj();
            set(v, "_actualStart", str(b, START) == null ? v.get("_actualStart") : time(b, START),
                    "_actualStop", str(b, STOP) == null ? v.get("_actualStop") : time(b, STOP),
                    "_actions", b.has("actions") ? array(b, "actions") : v.get("_actions"),
                    "note", str(b, "note") == null ? v.get("note") : str(b, "note"));
            changed(v);
            return visitReceived(v);
        });
        post("visits/approve", c -> obj("visits", collect(strings(array(c.obj(), "visits", "visitIds", "visitGuids", "visitList")), id -> {
            JsonObject v = mVisits.get(id);
            boolean approved = v != null && c.session.pid().equals(str(v, "_performer"))
                    && List.of("Done", "PartiallyDone").contains(str(v, "status"));
            if (approved) {
                v.addProperty("_approved", true);
            }
            return obj("visitGuid", id, "approved", approved);
        })));
        post("activities/{instanceId}/start", c -> activity(c, "Started"));
        post("activities/{instanceId}/done", c -> activity(c, "Done"));
        get("schedules", c -> schedule(c.session.pid(), c.dept(), Long.MIN_VALUE, Long.MAX_VALUE));
        get("schedules/hasupdates", c -> {
            long changed = mScheduleChanged.getOrDefault(c.dept(), mStarted);
            String check = c.query.get("latestCheck");
            return obj("updated", check == null || changed > parse(check), "departmentId", c.dept(),
                    "personnelId", c.session.pid(), "updateTime", fmt(changed));
        });
        get("schedules/personnel/{id}", c -> schedule(c.p("id"), c.dept(), from(c), to(c)));
        get("visits/history", c -> history(c.session.pid(), c.dept(), Long.MIN_VALUE, Long.MAX_VALUE));
        get("visits/history/personnel/{id}", c -> history(c.p("id"), c.dept(), from(c), to(c)));
        get("visits/person/{id}", c -> collect(visits(v -> strings(array(v, "_persons")).contains(c.p("id")), from(c), to(c)), v -> {
            JsonObject user = mUsers.get(str(v, "_performer"));
            return obj("id", str(v, "visitID"), "name", str(v, "visitName"), "plannedStart", fmt(v, "_start"),
                    "plannedDuration", intOr(v, "duration", 0), "approved", v.has("_approved"), "status", str(v, "status"),
                    "performer", user == null ? null : obj("id", str(user, "personnelId"), "name", str(user, "name")),
                    "actualStart", fmt(v, "_actualStart"), "exceptionId", str(v, "exceptionId"), "exceptionComment", str(v, "exceptionText"),
                    "actualDuration", v.has("_actualStop") ? (v.get("_actualStop").getAsLong() - v.get("_actualStart").getAsLong()) / 60_000 : null);
        }));

        // Messages, persons, notes, relays, attachments
        get("messages", c -> {
            long from = c.query.containsKey("from") ? parse(c.query.get("from")) : Long.MIN_VALUE;
            return collect(mMessages.stream().filter(m -> (str(m, "_to") == null || str(m, "_to").equals(c.session.pid()))
                    && m.get("_time").getAsLong() >= from).collect(Collectors.toList()),
                    m -> add(pub(m), "read", strings(m.getAsJsonArray("_readBy")).contains(c.session.pid())));
        });
        get("messages/{messageId}/ack", c -> {
            find(mMessages, m -> c.p("messageId").equals(str(m, "guid"))).getAsJsonArray("_readBy").add(c.session.pid());
            return null;
        });
        get("persons", c -> collect(mPersons.values().stream().filter(p -> Objects.equals(str(p, "departmentGuid"), c.dept()))
                .collect(Collectors.toList()), TesApi::pub));
        get("persons/{personId}/notes", c -> obj("notes", mNotes.getOrDefault(c.p("personId"), new JsonArray())));
        post("persons/{personId}/notes", c -> {
            person(c.p("personId")).addProperty("hasNotes", true);
            mNotes.computeIfAbsent(c.p("personId"), k -> new JsonArray()).add(obj("id", String.valueOf(++mSeq),
                    "text", str(c.obj(), "text", "note", "noteText"), "time", fmt(time(c.obj(), "time", "date", "created")),
                    "personnel", c.session.name()));
            return null;
        });
        post("persons/{personId}/rfid", c -> ok(add(person(c.p("personId")), "rfid", str(c.obj(), "rfid", "tagId", "rfidTag", "tag"))));
        get("persons/{personId}/relay", c -> mRelays.stream().filter(r -> c.p("personId").equals(str(r, "personId")) && !r.has("_acked"))
                .reduce((first, second) -> second).map(TesApi::pub).orElseThrow(() -> new Failure(404, "NotFound")));
        post("persons/{personId}/relay", c -> {
            person(c.p("personId")).addProperty("hasRelay", true);
            int attachmentId = intOr(c.obj(), "attachmentId", 0);
            // A voice relay brings its recording, kept as an attachment that the phones fetch
            if (str(c.obj(), "attachment") != null) {
                attachmentId = 1000 + ++mSeq;
                mAttachments.put(String.valueOf(attachmentId), obj("AttachmentID", String.valueOf(attachmentId),
                        "ContentType", str(c.obj(), "attachmentType"), "Data", str(c.obj(), "attachment")));
            }
            mRelays.add(obj("id", 1000 + ++mSeq, "personId", c.p("personId"), "text", str(c.obj(), "text", "message"),
                    "from", c.session.name(), "created", fmt(System.currentTimeMillis()),
                    "attachmentId", attachmentId, "attachmentType", str(c.obj(), "attachmentType")));
            return null;
        });
        post("relays/{relayId}/ack", c -> ok(add(find(mRelays, r -> c.p("relayId").equals(str(r, "id"))), "_acked", true)));
        get("attachments/{attachmentId}", c -> Objects.requireNonNullElseGet(mAttachments.get(c.p("attachmentId")), () -> {
            throw new Failure(404, "NotFound");
        }));

        // Cameras and positions
        get("nightrest/camera", c -> obj("personCameras", collect(cameras(c.query.get("personId"), null), camera -> {
            JsonObject info = pub(camera);
            info.remove("url");
            long now = System.currentTimeMillis();
            return set(info, "connected", true, "active", camera.has("_active"), "nextFrom", fmt(now), "nextTo", fmt(now + 8 * 3_600_000L));
        })));
        get("nightrest/camera/live", c -> {
            JsonObject camera = cameras(c.query.get("personId"), c.query.get("mac")).stream().findFirst()
                    .orElseThrow(() -> new Failure(404, "NotFound"));
            camera.addProperty("_active", true);
            // A camera with a path, not an address, streams from this stand-in's camera server.
            String url = str(camera, "url").contains("://") ? str(camera, "url") : mCameraBase + "/" + str(camera, "url");
            return stream(url, c.query.get("alarmId"), "OK");
        });
        post("nightrest/camera/live/close", c -> {
            cameras(str(c.obj(), "personId"), str(c.obj(), "mac")).forEach(camera -> camera.remove("_active"));
            return stream("", str(c.obj(), "visitId", "alarmId"), "Closed");
        });
        get("navigil/position/{serialNumber}", c -> Objects.requireNonNullElseGet(mData.getAsJsonObject("navigilPositions").get(c.p("serialNumber")), () -> {
            throw new Failure(404, "NotFound");
        }));
        get("caretakers/position", c -> collect(mPersons.values().stream()
                .filter(p -> p.has("_idtPosition") && userDepartments(c.session).contains(str(p, "departmentGuid"))).collect(Collectors.toList()),
                p -> obj("alarmCode", array(p, "alarmCodes").isEmpty() ? null : array(p, "alarmCodes").get(0), "personId", str(p, "id"),
                        "idtPosition", p.get("_idtPosition"), "positionName", str(p, "_positionName"), "firstName", str(p, "firstName"),
                        "lastName", str(p, "lastName"), "responsibleDepartment", str(p, "departmentGuid"))));

        // Presence at alarms; colleagues see whom a staff member is with
        post("presence/start", c -> {
            JsonObject person = mPersons.get(str(c.obj(), "personId"));
            mPresence.put(c.session.pid(), obj("presence", person == null ? str(c.obj(), "presenceName") : str(person, "firstName") + " " + str(person, "lastName"),
                    "presenceTime", fmt(time(c.obj(), "startTime", "time"))));
            return record("presence/start", c);
        });
        post("presence/update", c -> {
            if (mPresence.containsKey(c.session.pid())) {
                mPresence.get(c.session.pid()).addProperty("paused", "true".equals(str(c.obj(), "pause")));
            }
            return record("presence/update", c);
        });
        post("presence/stop", c -> ok(mPresence.remove(c.session.pid()), record("presence/stop", c)));

        // Locks
        get("locks", c -> {
            JsonObject info = obj("locks", collect(mLocks.stream().filter(l -> Objects.equals(str(l, "departmentGuid"), c.dept())).collect(Collectors.toList()),
                    lock -> add(pub(lock), "tbdn", tbdn(lock, System.currentTimeMillis()))));
            mData.getAsJsonObject("recommendedFirmware").entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
            return info;
        });
        post("locks/{deviceAddress}/register", c -> {
            JsonObject lock = lockOrNull(c.p("deviceAddress"));
            if (lock == null) {
                lock = obj("deviceAddress", c.p("deviceAddress"), "departmentGuid", c.dept(), "battStatus", "OK", "battLowLevel", 20,
                        "personIds", new JsonArray());
                mLocks.add(lock);
            }
            for (String key : new String[]{"description", "serialNumber", "deviceName", "location", "firmwareVersion", "battLevel", "installationType", "deviceType"}) {
                if (str(c.obj(), key) != null) {
                    lock.add(key, c.obj().get(key));
                }
            }
            return null;
        });
        post("locks/{deviceAddress}/unregister", c -> ok(mLocks.remove(lock(c.p("deviceAddress")))));
        get("locks/firmware/{firmwareVersion}", c -> Objects.requireNonNullElseGet(mData.getAsJsonObject("firmware").get(c.p("firmwareVersion")), () -> {
            throw new Failure(404, "NotFound");
        }));
        post("locks/{deviceAddress}/upgrade", c -> {
            // The lock now runs the firmware recommended for its family (mini 11-13, ACE 5-13, Bluetooth below)
            JsonObject lock = lock(c.p("deviceAddress"));
            int type = lock.get("deviceType").getAsInt();
            lock.add("firmwareVersion", mData.getAsJsonObject("recommendedFirmware")
                    .get(type >= 11 && type <= 13 ? "recommendedMini" : type >= 5 ? "recommendedAce" : "recommendedBt"));
            return ok(record("locks/upgrade", c));
        });
        get("locks/{deviceAddress}/tbdn", c -> tbdn(lock(c.p("deviceAddress")),
                c.query.containsKey("lockTime") ? parse(c.query.get("lockTime")) : System.currentTimeMillis()));
        get("locks/{deviceAddress}/secret", c -> {
            JsonObject lock = lock(c.p("deviceAddress"));
            if (str(lock, "_secret") == null) {
                throw new Failure(404, "NotFound");
            }
            return obj("secret", str(lock, "_secret"));
        });
        post("locks/{deviceAddress}/report", c -> {
            JsonObject lock = lock(c.p("deviceAddress"));
            if (str(c.obj(), "battLevel") != null) {
                lock.add("battLevel", c.obj().get("battLevel"));
            }
            return record("locks/report", c);
        });

        // Colleagues and chat
        get("colleagues", c -> colleagues(c.headers.getFirst("Department") == null ? null : c.dept()));
        get("adminColleagues", c -> colleagues(null));
        get("chat/messagesList", c -> {
            String user = c.query.getOrDefault("userId", c.session.pid());
            String colleague = c.query.get("colleagueId");
            int after = Integer.parseInt(c.query.getOrDefault("lastMessageSeq", "0"));
            boolean onlyUnseen = Boolean.parseBoolean(c.query.get("onlyUnseen"));
            return collect(mChat.stream().filter(m -> {
                String from = str(m, "fromPersonnelId");
                String to = str(m, "toPersonnelId");
                return (user.equals(from) || user.equals(to)) && (colleague == null || colleague.equals(user.equals(from) ? to : from))
                        && m.get("sequenceNumber").getAsInt() > after && (!onlyUnseen || user.equals(to) && !m.get("seen").getAsBoolean());
            }).collect(Collectors.toList()), m -> m);
        });
        post("chat/message", c -> {
            JsonObject b = c.obj();
            mChat.add(obj("id", ++mSeq, "sequenceNumber", mChat.size() + 1,
                    "fromPersonnelId", Objects.requireNonNullElse(str(b, "fromPersonnelId"), c.session.pid()), "toPersonnelId", str(b, "toPersonnelId"),
                    "toPersonPhoneNumber", str(b, "toPersonPhoneNumber"), "messageBody", str(b, "messageBody"), "time", fmt(time(b, "time")), "seen", false));
            return null;
        });
        post("chat/seenMessages", c -> {
            String user = Objects.requireNonNullElse(str(c.obj(), "userId"), c.session.pid());
            String colleague = str(c.obj(), "colleague", "colleagueId");
            mChat.stream().filter(m -> user.equals(str(m, "toPersonnelId")) && (colleague == null || colleague.equals(str(m, "fromPersonnelId"))))
                    .forEach(m -> m.addProperty("seen", true));
            return null;
        });

        // Alarms
        get("alarms/list", c -> alarmsFor(c.session));
        get("alarms/all", c -> collect(alarmsIn(List.of(c.dept())), a -> add(alarmDto(a), "status", str(a, "_status"))));
        post("alarms/getMissedDepartmentAlarms", c -> collect(alarmsIn(strings(c.body.getAsJsonArray())).stream()
                .filter(a -> str(a, "_acceptedBy") == null).collect(Collectors.toList()),
                a -> obj("alarmId", a.get("alarmId"), "timestamp", a.get("timestamp"), "alarmCode", a.get("alarmCode"),
                        "alarmTypeDescription", a.get("alarmTypeDescription"), "personInfo", personInfo(a))));
        get("alarmlog", c -> collect(alarmsIn(List.of(c.dept())).stream()
                .sorted(Comparator.comparingLong((JsonObject a) -> a.get("_time").getAsLong()).reversed()).collect(Collectors.toList()), a -> {
                    JsonObject person = personInfo(a);
                    return obj("alarmSerialNumber", str(a, "alarmId"), "alarmCode", str(a, "alarmCode"), "alarmType", str(a, "alarmTypeDescription"),
                            "careTaker", (str(person, "firstName") + " " + str(person, "lastName")).trim(), "alarmHandled", "Done".equals(str(a, "_status")),
                            "alarmReceivedTime", a.get("timestamp"), "alarmRespondedName", str(a, "responsePerson"), "alarmRespondedTime", fmt(a, "_acceptTime"));
                }));
        for (String call : new String[]{"alarms/{alarmId}/callconnected", "call/callconnected", "alarms/{alarmId}/callended", "call/callended"}) {
            post(call, c -> record("call", c));
        }
        post("alarms/{alarmId}/start", c -> ok(add(alarm(c), "_startTime", System.currentTimeMillis())));
        post("alarms/{alarmId}/accepted", c -> {
            JsonObject a = alarm(c);
            String acceptedBy = str(a, "_acceptedBy");
            if ("Done".equals(str(a, "_status")) || (acceptedBy != null && !acceptedBy.equals(c.session.pid()))) {
                // Too late: the phone is told on its revoke topic who has the alarm, and the accept fails.
                if (c.session.phone != null) {
                    mBroker.publish("alarm/revoke/" + c.session.phone,
                            obj("alarmId", str(a, "alarmId"), "takenBy", str(a, "responsePerson")).toString());
                }
                throw new Failure(409, "AlarmAlreadyTaken");
            }
            set(a, "_status", "Accepted", "_acceptedBy", c.session.pid(), "_acceptTime", time(c.obj(), "time"),
                    "responsePerson", c.session.name(), "currentStep", 1);
            publishToOthers(a, "alarm/accepted/", takenBy(a, c.session), c.session);
            return obj("alarmId", str(a, "alarmId"), "accepted", true, "acceptedBy", c.session.name());
        });
        post("alarms/{alarmId}/ack", c -> ok(set(alarm(c), "_ackTime", time(c.obj(), "time"), "currentStep", 2)));
        post("alarms/{alarmId}/rejected", c -> {
            JsonObject a = alarm(c);
            a.getAsJsonArray("_rejectedBy").add(c.session.pid());
            release(a, c.session);
            // A colleague turning down a forwarded alarm is told to the phone that forwarded it.
            String forwarder = str(a, "_forwardedBy");
            if (forwarder != null && !forwarder.equals(c.session.phone)) {
                mBroker.publish("alarm/rejected/" + forwarder, obj("alarmId", str(a, "alarmId")).toString());
            }
            return null;
        });
        post("alarms/{alarmId}/forward", c -> {
            JsonObject a = alarm(c);
            // The alarm is offered again to the others, also to those who turned it down.
            set(a, "_forwardedBy", c.session.phone, "_forward", c.obj(), "_rejectedBy", new JsonArray());
            release(a, c.session);
            notifyNewAlarm(a, c.session);
            return null;
        });
        post("alarms/{alarmId}/done", c -> {
            JsonObject a = alarm(c);
            set(a, "_status", "Done", "_doneTime", time(c.obj(), "time"), "_reasonId", str(c.obj(), "reasonID"));
            if (str(a, "_acceptedBy") == null) {
                set(a, "_acceptedBy", c.session.pid(), "responsePerson", c.session.name());
            }
            publishToOthers(a, "alarm/revoke/", takenBy(a, c.session), c.session);
            return null;
        });
        post("alarms/assistance", c -> staffAlarm(c, "34", "Assistance", 1));
        post("alarms/emergency", c -> staffAlarm(c, "Emergency", "Personal emergency alarm", 0));
        post("beacon/battery", c -> record("beacon/battery", c));

        // Alarm sound settings: the alarm signal and under alarmSounds one AlarmSoundDtoV2 per priority ("priority1".."priority4")
        get("alarmsound/{userUuid}", c -> alarmSound(c.p("userUuid")));
        post("alarmsound/v2/{userUuid}/{priorityType}", c -> ok(add(alarmSound(c.p("userUuid")).getAsJsonObject("alarmSounds"), c.p("priorityType"), c.obj())));
        post("alarmsound/{userUuid}/{priorityType}", c -> ok(add(alarmSound(c.p("userUuid")).getAsJsonObject("alarmSounds"), c.p("priorityType"), c.obj())));
        get("alarmsound/{userUuid}/alarmsignal/{switchState}",
                c -> ok(add(alarmSound(c.p("userUuid")), "alarmSignal", "on".equals(c.p("switchState")))));

        // Peripherals (alarm devices that can be switched off per person)
        get("peripherals/deactivable", c -> collect(mPeripherals.stream()
                .filter(p -> userDepartments(c.session).contains(str(p, "responsibleDepartmentId"))).collect(Collectors.toList()), p -> p));
        post("peripherals/{personid}/{alarmcode}/activate", c -> peripheral(c, false));
        post("peripherals/{personid}/{alarmcode}/deactivate", c -> peripheral(c, true));
    }

    // ---- login ----

    private JsonObject login(Call c, boolean admin) {
        JsonObject body = c.obj();
        JsonObject user = mUsers.values().stream().filter(u -> Objects.equals(str(u, "username"), str(body, "username"))).findFirst().orElse(null);
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            throw new Failure(401, "BadCredentials");
        }
        if ("true".equals(str(user, "disabled"))) {
            throw new Failure(403, "AccountDisabled");
        }
        if (admin && !"true".equals(str(user, "admin"))) {
            throw new Failure(403, "NoPermissions");
        }
        String twoFactorType = str(user, "twoFactorType");
        if (twoFactorType != null && !Objects.equals(str(user, "twoFactorCode"), str(body, "twoFactor"))) {
            throw new Failure(401, "TwoFactor_" + twoFactorType);
        }
        Session session = new Session(UUID.randomUUID().toString(), user);
        session.phone = str(body, "phoneNumber");
        session.alarmDepartments = userDepartments(session);
        session.department = session.alarmDepartments.get(0);
        mSessions.put(session.token, session);
        return loginData(session);
    }

    // The sign-on page hands the app a login answer of this server; the federated login proves it.
    private JsonObject federatedLogin(Call c) {
        JsonObject received = c.obj().has("receivedData") ? c.obj().getAsJsonObject("receivedData") : new JsonObject();
        Session session = mSessions.get(Objects.requireNonNullElse(str(received, "authorization"), ""));
        if (session == null) {
            throw new Failure(401, "BadCredentials");
        }
        JsonObject sent = c.obj().has("sentData") ? c.obj().getAsJsonObject("sentData") : new JsonObject();
        session.phone = Objects.requireNonNullElse(str(sent, "phoneNumber"), session.phone);
        return loginData(session);
    }

    private JsonObject loginData(Session session) {
        JsonObject user = session.user;
        return set(mData.getAsJsonObject("login").deepCopy(), "status", "OK", "authorization", session.token,
                "personnelID", session.pid(), "personnelName", session.name(), "userName", str(user, "username"),
                "employeeId", str(user, "employeeId"), "nationalId", str(user, "nationalId"),
                "remainingPasswordDays", intOr(user, "remainingPasswordDays", -1),
                "mqttPort", String.valueOf(mBroker.port()), "mqttUseTLS", false, "timeZone", ZoneId.systemDefault().getId(),
                "dm80uuid", mData.get("dm80uuid"),
                "departments", collect(userDepartments(session), guid -> obj("guid", guid, "name", str(mDepartments.get(guid), "name"),
                        "modules", mDepartments.get(guid).get("modules"), "roles", user.get("roles"))));
    }

    private JsonObject changePassword(Call c) {
        JsonObject user = c.session.user;
        String newPassword = str(c.obj(), "newPassword");
        if (!str(user, "password").equals(str(c.obj(), "oldPassword"))) {
            throw new Failure(400, obj("result", "OLD_PASSWORD_WRONG", "errorMessage", "The old password is wrong"));
        }
        if (newPassword == null || newPassword.length() < 4 || newPassword.equals(str(user, "password"))) {
            throw new Failure(400, obj("result", "NEW_PASSWORD_INVALID",
                    "errorMessage", "The new password must have at least 4 characters and differ from the old one"));
        }
        user.addProperty("password", newPassword);
        return obj("result", "OK");
    }

    private JsonObject health() {
        return obj("status", "OK", "dm80uuid", mData.get("dm80uuid"), "serverTime", fmt(System.currentTimeMillis()));
    }

    private String selectDepartment(Call c) {
        String guid = str(c.obj(), "departmentGuid", "department", "departmentId", "guid");
        c.session.department = guid != null && mDepartments.containsKey(guid) ? guid : c.dept();
        return c.session.department;
    }

    // ---- visits and schedules ----

    private JsonObject visitFor(Call c, boolean create) {
        JsonObject v = mVisits.get(c.p("visitId"));
        if (v == null && !create) {
            throw new Failure(404, "NotFound");
        }
        if (v == null) {
            // A visit the performer made up on the spot, not planned on the server
            long now = System.currentTimeMillis();
            v = obj("visitID", c.p("visitId"), "visitName", str(c.obj(), "name", "visitName"), "departmentGuid", c.dept(),
                    "duration", 0, "_start", now, "startDateTime", fmt(now), "serviceList", new JsonArray(),
                    "_persons", array(c.obj(), "personIds", "persons", "personIDs"));
            mVisits.put(c.p("visitId"), v);
        }
        return v;
    }

    private Object notFinished(Call c, String status, String reasons) {
        JsonObject v = visitFor(c, true);
        String exceptionId = str(c.obj(), "exceptionId", "exceptionID");
        set(v, "status", status, "_performer", c.session.pid(), "exceptionId", exceptionId);
        list(mData.getAsJsonObject("parameters"), reasons).stream().filter(r -> Objects.equals(exceptionId, str(r, "id")))
                .forEach(r -> v.addProperty("exceptionText", str(r, "name")));
        if (str(c.obj(), START) != null) {
            v.addProperty("_actualStart", time(c.obj(), START));
        }
        return changed(v);
    }

    private Object changed(JsonObject visit) {
        mScheduleChanged.put(str(visit, "departmentGuid"), System.currentTimeMillis());
        return null;
    }

    private Object activity(Call c, String status) {
        JsonObject activity = mActivities.get(c.p("instanceId"));
        if (activity == null) {
            throw new Failure(404, "NotFound");
        }
        activity.addProperty("_status", status);
        return record("activities", c);
    }

    private List<JsonObject> visits(Predicate<JsonObject> filter, long from, long to) {
        return mVisits.values().stream().filter(filter)
                .filter(v -> v.get("_start").getAsLong() >= from && v.get("_start").getAsLong() <= to)
                .sorted(Comparator.comparingLong(v -> v.get("_start").getAsLong())).collect(Collectors.toList());
    }

    private JsonObject schedule(String pid, String dept, long from, long to) {
        JsonArray singles = new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonObject v : visits(v -> pid.equals(str(v, "_performer")) && Objects.equals(dept, str(v, "departmentGuid")), from, to)) {
            JsonArray persons = collect(strings(array(v, "_persons")), id -> pub(person(id)));
            if (persons.isEmpty()) {
                continue;
            }
            boolean inactive = persons.asList().stream().anyMatch(p -> "true".equals(str(p.getAsJsonObject(), "isInactive")));
            JsonObject dto = add(pub(v), "personInactive", inactive);
            if (persons.size() > 1) {
                groups.add(add(dto, "persons", persons));
            } else {
                singles.add(add(dto, "person", persons.get(0)));
            }
        }
        JsonObject schedule = obj("visits", singles, "groupVisits", groups, "activities", collect(mActivities.values().stream()
                .filter(a -> pid.equals(str(a, "_performer")) && Objects.equals(dept, str(a, "departmentGuid"))).collect(Collectors.toList()), TesApi::pub));
        mWork.getOrDefault(pid, new JsonObject()).entrySet().forEach(e -> schedule.add(e.getKey(), e.getValue()));
        return schedule;
    }

    private JsonArray history(String pid, String dept, long from, long to) {
        return collect(visits(v -> pid.equals(str(v, "_performer")) && !"Planned".equals(str(v, "status"))
                && Objects.equals(dept, str(v, "departmentGuid")), from, to), this::visitReceived);
    }

    private JsonObject visitReceived(JsonObject v) {
        List<String> persons = strings(array(v, "_persons"));
        return obj("id", str(v, "visitID"), "personId", persons.isEmpty() ? null : persons.get(0), "departmentId", str(v, "departmentGuid"),
                "name", str(v, "visitName"), "status", str(v, "status"), "actualStartTime", fmt(v, "_actualStart"),
                "actualStopTime", fmt(v, "_actualStop"), "exceptionId", str(v, "exceptionId"), "exceptionText", str(v, "exceptionText"),
                "approved", v.has("_approved"), "locked", v.has("_approved"),
                "actions", collect(list(v, "_actions"), sent -> {
                    String serviceId = str(sent, "serviceTypeID");
                    JsonObject service = list(mData, "services").stream().filter(s -> Objects.equals(serviceId, str(s, "id"))).findFirst().orElse(null);
                    return obj("actionID", str(v, "visitID") + "-" + serviceId, "serviceTypeID", serviceId, "serviceTypeName", str(service, "name"),
                            "count", intOr(sent, "count", 0), "time", intOr(sent, "time", 0), "done", !"false".equals(str(sent, "done")));
                }));
    }

    // ---- alarms ----

    /** Creates an alarm as the alarm system would and tells the phones that watch its department. */
    synchronized String raiseAlarm(String departmentGuid, String personId, String alarmCode, int priority, String alarmText, Object... fields) {
        JsonObject alarm = newAlarm(departmentGuid, personId, System.currentTimeMillis(),
                set(obj("alarmCode", alarmCode, "priority", priority, "alarmText", alarmText), fields));
        mAlarms.put(str(alarm, "alarmId"), alarm);
        notifyNewAlarm(alarm, null);
        return str(alarm, "alarmId");
    }

    private JsonObject newAlarm(String departmentGuid, String personId, long time, JsonObject fields) {
        JsonObject alarm = mData.getAsJsonObject("alarmDefaults").deepCopy();
        fields.entrySet().forEach(e -> alarm.add(e.getKey(), e.getValue()));
        List.of("departmentGuid", "personId", "minutesAgo").forEach(alarm::remove);
        return set(alarm, "alarmId", alarm.has("alarmId") ? alarm.get("alarmId") : UUID.randomUUID().toString(), "timestamp", fmt(time),
                "_time", time, "_dept", departmentGuid, "_personId", personId, "_status", "New", "_rejectedBy", new JsonArray());
    }

    private Object staffAlarm(Call c, String type, String description, int priority) {
        JsonObject body = c.obj();
        JsonObject geo = body.has("geoPosition") && body.get("geoPosition").isJsonObject() ? body.getAsJsonObject("geoPosition") : null;
        JsonObject alarm = newAlarm(c.session.department, c.session.pid(), System.currentTimeMillis(), obj("alarmType", type,
                "alarmTypeDescription", description, "priority", priority, "alarmText", description + ": " + c.session.name(),
                "alarmCode", Objects.requireNonNullElse(str(body, "alarmCode"), str(c.session.user, "employeeId")),
                "geoCoordinates", geo == null ? null : str(geo, "latitude") + "," + str(geo, "longitude"),
                "geoAccuracy", geo == null ? null : str(geo, "accuracy")));
        mAlarms.put(str(alarm, "alarmId"), alarm);
        notifyNewAlarm(alarm, c.session);
        return null;
    }

    // The phone is only told that its server has alarms; it fetches them with alarms/list.
    private void notifyNewAlarm(JsonObject alarm, Session except) {
        publishToOthers(alarm, "alarm/", obj("dm80uuid", mData.get("dm80uuid")), except);
    }

    private void publishToOthers(JsonObject alarm, String topic, JsonObject payload, Session except) {
        Set<String> phones = new LinkedHashSet<>();
        mSessions.values().stream().filter(s -> s.phone != null && s.alarmDepartments.contains(str(alarm, "_dept"))
                && (except == null || !s.phone.equals(except.phone))).forEach(s -> phones.add(s.phone));
        phones.forEach(phone -> mBroker.publish(topic + phone, payload.toString()));
    }

    private static JsonObject takenBy(JsonObject alarm, Session session) {
        return obj("alarmId", str(alarm, "alarmId"), "takenBy", session.name());
    }

    // The one who had the alarm gives it back.
    private static void release(JsonObject alarm, Session session) {
        if (session.pid().equals(str(alarm, "_acceptedBy"))) {
            set(alarm, "_status", "New", "_acceptedBy", null, "responsePerson", null, "currentStep", 0);
        }
    }

    private List<JsonObject> alarmsIn(Collection<String> departments) {
        return mAlarms.values().stream().filter(a -> departments.contains(str(a, "_dept"))).collect(Collectors.toList());
    }

    private JsonArray alarmsFor(Session session) {
        return collect(alarmsIn(session.alarmDepartments).stream().filter(a -> !"Done".equals(str(a, "_status"))
                && !strings(a.getAsJsonArray("_rejectedBy")).contains(session.pid())).collect(Collectors.toList()), this::alarmDto);
    }

    private JsonObject alarmDto(JsonObject alarm) {
        return add(pub(alarm), "personInfo", personInfo(alarm));
    }

    // Care recipients come from the persons; staff alarms name the staff member.
    private JsonObject personInfo(JsonObject alarm) {
        String id = str(alarm, "_personId");
        JsonObject user = mUsers.get(id);
        return mPersons.containsKey(id) ? pub(mPersons.get(id))
                : obj("id", id, "firstName", str(user, "name"), "lastName", "", "phoneNo", str(user, "phone"));
    }

    private JsonObject alarm(Call c) {
        return Objects.requireNonNullElseGet(mAlarms.get(c.p("alarmId")), () -> {
            throw new Failure(404, "NotFound");
        });
    }

    private JsonObject alarmSound(String userUuid) {
        return mAlarmSounds.computeIfAbsent(userUuid, k -> {
            JsonObject sounds = new JsonObject();
            for (int priority = 1; priority <= 4; priority++) {
                sounds.add("priority" + priority, mData.get("alarmSound").deepCopy());
            }
            return obj("alarmSignal", true, "alarmSounds", sounds);
        });
    }

    // ---- the rest ----

    private JsonArray colleagues(String dept) {
        return collect(mUsers.values().stream().filter(u -> dept == null || strings(array(u, "departments")).contains(dept))
                .collect(Collectors.toList()), user -> {
                    String home = dept != null ? dept : strings(array(user, "departments")).get(0);
                    JsonObject colleague = obj("personnelCode", str(user, "personnelId"), "name", str(user, "name"), "phone", str(user, "phone"),
                            "state", state(user),
                            "departmentUuid", home, "departmentName", str(mDepartments.get(home), "name"));
                    mPresence.getOrDefault(str(user, "personnelId"), new JsonObject()).entrySet().forEach(e -> colleague.add(e.getKey(), e.getValue()));
                    return colleague;
                });
    }

    // The app's colleague states: 3 present at a person while logged in, 0 present while not logged
    // in (both show the presence and its time), any other state shows as unknown.
    private int state(JsonObject user) {
        boolean loggedIn = mSessions.values().stream().anyMatch(s -> s.user == user);
        boolean present = mPresence.containsKey(str(user, "personnelId"));
        return present ? (loggedIn ? 3 : 0) : (loggedIn ? 1 : 2);
    }

    private JsonObject person(String id) {
        return Objects.requireNonNullElseGet(mPersons.get(id), () -> {
            throw new Failure(404, "NotFound");
        });
    }

    private static List<String> userDepartments(Session session) {
        return strings(array(session.user, "departments"));
    }

    private List<JsonObject> cameras(String personId, String mac) {
        return mCameras.stream().filter(cam -> Objects.equals(personId, str(cam, "personId")) && (mac == null || mac.equals(str(cam, "mac"))))
                .collect(Collectors.toList());
    }

    private static JsonObject stream(String url, String visitGuid, String message) {
        return obj("liveStreams", new JsonArray(), "url", url, "timeout", 300, "visitGuid", visitGuid,
                "eventGroupId", UUID.randomUUID().toString(), "statusCode", 0, "message", message);
    }

    private JsonObject lockOrNull(String address) {
        return mLocks.stream().filter(l -> str(l, "deviceAddress").replace(":", "").equalsIgnoreCase(address.replace(":", ""))).findFirst().orElse(null);
    }

    private JsonObject lock(String address) {
        return Objects.requireNonNullElseGet(lockOrNull(address), () -> {
            throw new Failure(404, "NotFound");
        });
    }

    // A temporary key to the lock, valid for an hour from the given time.
    private static JsonObject tbdn(JsonObject lock, long from) {
        return obj("tbdnk", str(lock, "_tbdnk"), "address", str(lock, "deviceAddress"),
                "validFromSeconds", from / 1000, "validUntilSeconds", from / 1000 + 3600);
    }

    private Object peripheral(Call c, boolean deactivated) {
        find(mPeripherals, p -> c.p("personid").equals(str(p, "personId")) && c.p("alarmcode").equals(str(p, "alarmCode")))
                .addProperty("deactivated", deactivated);
        return null;
    }

    /** Keeps a body the server only has to take note of, with who sent it and when. */
    private Object record(String name, Call c) {
        JsonObject entry = c.body.isJsonObject() ? c.obj().deepCopy() : obj("items", c.body);
        set(entry, "_by", c.session == null ? null : c.session.pid(), "_at", System.currentTimeMillis());
        mRecords.computeIfAbsent(name, k -> new ArrayList<>()).add(entry);
        return null;
    }

    /** What was recorded under a name (e.g. "work/start", "presence/start", "call"), for tests. */
    /** Where TesServer's camera streams are served, e.g. http://127.0.0.1:40123. */
    synchronized void cameraBase(String base) {
        mCameraBase = base;
    }

    public synchronized List<JsonObject> records(String name) {
        return new ArrayList<>(mRecords.getOrDefault(name, List.of()));
    }

    /** A visit as the server keeps it now (status, _actualStart, _actualStop ...), or null, for tests. */
    public synchronized JsonObject visit(String id) {
        JsonObject v = mVisits.get(id);
        return v == null ? null : v.deepCopy();
    }

    /** The stand-in's own record of an alarm (status, who accepted it ...), for tests. */
    public synchronized JsonObject alarmState(String alarmId) {
        return mAlarms.containsKey(alarmId) ? mAlarms.get(alarmId).deepCopy() : null;
    }

    // ---- JSON and time helpers ----

    /** An object from name/value pairs; values may be JSON, strings, numbers, booleans or null. */
    static JsonObject obj(Object... pairs) {
        return set(new JsonObject(), pairs);
    }

    /** Sets name/value pairs; a null value removes the name. */
    static JsonObject set(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value == null || value instanceof JsonNull) {
                o.remove((String) pairs[i]);
                continue;
            }
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(value.toString()));
        }
        return o;
    }

    /** The reply of a call made for its effects alone. */
    private static Object ok(Object... effects) {
        return null;
    }

    private static JsonObject add(JsonObject o, String name, Object value) {
        return set(o, name, value);
    }

    private static <T> JsonArray collect(Collection<T> items, Function<T, JsonElement> mapper) {
        JsonArray array = new JsonArray();
        items.forEach(item -> array.add(mapper.apply(item)));
        return array;
    }

    private static JsonObject find(List<JsonObject> items, Predicate<JsonObject> filter) {
        return items.stream().filter(filter).findFirst().orElseThrow(() -> new Failure(404, "NotFound"));
    }

    static String str(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o == null ? null : o.get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    private static int intOr(JsonObject o, String name, int fallback) {
        return str(o, name) == null ? fallback : o.get(name).getAsInt();
    }

    private static JsonArray array(JsonObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && o.get(name).isJsonArray()) {
                return o.getAsJsonArray(name);
            }
        }
        return new JsonArray();
    }

    private static List<JsonObject> list(JsonObject o, String name) {
        return array(o, name).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static List<String> strings(JsonArray array) {
        return array.asList().stream().map(JsonElement::getAsString).collect(Collectors.toList());
    }

    /** The object without the stand-in's own "_" keys, as sent to the app. */
    static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        o.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> copy.add(e.getKey(), e.getValue().deepCopy()));
        return copy;
    }

    static String fmt(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static String fmt(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? fmt(o.get(name).getAsLong()) : null;
    }

    static long parse(String date) {
        try {
            return OffsetDateTime.parse(date, DATE).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return OffsetDateTime.parse(date).toInstant().toEpochMilli();
        }
    }

    /** The first of the named date fields that the body carries, else now. */
    private static long time(JsonObject body, String... names) {
        try {
            return parse(str(body, names));
        } catch (RuntimeException notADate) {
            return System.currentTimeMillis();
        }
    }

    private static long from(Call c) {
        return c.query.containsKey("from") ? parse(c.query.get("from")) : Long.MIN_VALUE;
    }

    private static long to(Call c) {
        return c.query.containsKey("to") ? parse(c.query.get("to")) : Long.MAX_VALUE;
    }

    private static long minutesAgo(JsonObject o) {
        return System.currentTimeMillis() - 60_000L * o.remove("minutesAgo").getAsLong();
    }

    private static long today(String hoursAndMinutes) {
        return LocalDate.now().atTime(LocalTime.parse(hoursAndMinutes)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
