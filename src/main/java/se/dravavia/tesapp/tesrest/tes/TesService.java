/*
 * Describes the backend's HTTP API as a Retrofit service interface: a Retrofit instance generates
 * the implementation, and each method call builds one request from the method's annotations. Most
 * calls pass the session token in an Authorization header and a department name in a Department
 * header. Resource identifiers go into the path, and payload objects are serialized as bodies by
 * whatever converter the Retrofit instance was built with. Every method returns an RxJava
 * Observable, so nothing is sent until it is subscribed, and each subscription issues its own
 * request. Every method also carries a @Route annotation, which Retrofit itself does not interpret
 * and which is left for other code to read at runtime.
 */
package se.dravavia.tesapp.tesrest.tes;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.annotation.Route;
import se.dravavia.tesapp.tesrest.model.MissedAlarmDto;
import se.dravavia.tesapp.tesrest.model.actiondata.activity.EndActivitySentData;
import se.dravavia.tesapp.tesrest.model.actiondata.activity.StartActivitySentData;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.assistance.EndAssistanceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.assistance.StartAssistanceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.call.CallSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfoList;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CloseCameraSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.ExternalAuthReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.department.LockInfoReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.department.RegisterDepartmentSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.LockEventSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.RegisterLockSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.UnregisterLockSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.UpgradeLockSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ChangePasswordSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.FederatedLoginData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.note.PostNoteSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.personnelschedule.PersonnelSchedule;
import se.dravavia.tesapp.tesrest.model.actiondata.phone.RegisterPhoneSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.PausePresenceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.StartPresenceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.StopPresenceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.registerrfid.RegisterRfidSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.relay.RelayAckSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.relay.RelaySentData;
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated;
import se.dravavia.tesapp.tesrest.model.actiondata.services.ServicesReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.token.RegisterTokenSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.EndVisitSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.NonFinishedVisitSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.StartVisitSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.work.StartWorkSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.work.StopWorkSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.AdminAlarmDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmAcceptDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmForwardDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmLogDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AssistanceAlarmWithBeaconDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AttachmentDto;
import se.dravavia.tesapp.tesrest.model.generaldata.CareRecipientPositionDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ColleagueDto;
import se.dravavia.tesapp.tesrest.model.generaldata.FirmwareVersionDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;
import se.dravavia.tesapp.tesrest.model.generaldata.LockSecretDto;
import se.dravavia.tesapp.tesrest.model.generaldata.LssWorkTypesListDto;
import se.dravavia.tesapp.tesrest.model.generaldata.MessageDto;
import se.dravavia.tesapp.tesrest.model.generaldata.NavigilPositionDto;
import se.dravavia.tesapp.tesrest.model.generaldata.PatientScheduleDto;
import se.dravavia.tesapp.tesrest.model.generaldata.PerformerRelayDto;
import se.dravavia.tesapp.tesrest.model.generaldata.PeripheralDto;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;
import se.dravavia.tesapp.tesrest.model.generaldata.RegisterDepartmentDto;
import se.dravavia.tesapp.tesrest.model.generaldata.SchedulePingDto;
import se.dravavia.tesapp.tesrest.model.generaldata.SeenDto;
import se.dravavia.tesapp.tesrest.model.generaldata.TBDNDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundSettingsDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.PriorityType;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.SwitchState;
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.BatteryStatusDto;
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto;

/**
 * Retrofit only accepts interfaces as service definitions, and it rejects one that extends another
 * interface, so endpoints must be added here directly rather than in a parent interface.
 */
public interface TesService {
    /**
     * Date format used in the API
     */
    String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * Interface fields are implicitly public static final, so this is one shared constant. The
     * trailing space separates the scheme from the token when the two are concatenated. The
     * Authorization parameters below are plain Strings sent verbatim, and no method here adds this
     * prefix itself.
     */
    String AUTHORIZATION_PREFIX = "Bearer ";

    /**
     * Wrapping the body in Response gives the caller the status code and headers, and a non-2xx
     * reply arrives as a normal emission instead of an error. No Authorization header is taken
     * because the token comes out of this call. The declared checked Exception forces every caller
     * to catch or rethrow it, unlike the other methods.
     */
    @POST("login")
    @Route(Route.Koala.DM80)
    Observable<Response<LoginReceivedData>> login(@Body LoginSentData login) throws Exception;

    /**
     * Uses the same request and reply types as login but a separate path, and it also reports
     * non-2xx replies through the Response wrapper rather than as errors.
     */
    @POST("adminLogin")
    @Route(Route.Koala.DM80)
    Observable<Response<LoginReceivedData>> adminLogin(@Body LoginSentData login);

    /**
     * Sends an externally obtained identity instead of credentials and, like the other login
     * variants, returns the Response wrapper so status codes can be inspected.
     */
    @POST("federatedLogin")
    @Route(Route.Koala.DM80)
    Observable<Response<LoginReceivedData>> federatedLogin(@Body FederatedLoginData federatedLoginData);

    /**
     * Sends no headers at all. Because the return type is the bare body, a non-2xx status reaches
     * the subscriber as an HttpException in onError rather than as a value.
     */
    @GET("externalauthsetting")
    @Route
    Observable<ExternalAuthReceivedData> getExternalAuthSetting();

    @GET("logout")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> logout(@Header("Authorization") String token);

    /**
     * The unauthenticated form of the dm80ping overload. Java picks between the two by argument
     * count, and the two forms hit different paths, "dm80ping" here and "v2/dm80ping" with a
     * token.
     */
    @GET("dm80ping")
    @Route(Route.Koala.DM80)
    Observable<CheckConnectionReceivedData> dm80ping();

    /**
     * Another unauthenticated connectivity check, on its own path, that parses the same reply type
     * as dm80ping.
     */
    @GET("ping")
    @Route(Route.Koala.DM80)
    Observable<CheckConnectionReceivedData> ping();

    /**
     * The token-bearing overload of dm80ping, which goes to the v2 path. The path has no leading
     * slash, so it is appended to the base URL's path.
     */
    @GET("v2/dm80ping")
    @Route(Route.Koala.DM80)
    Observable<CheckConnectionReceivedData> dm80ping(@Header("Authorization") String token);

    /**
     * Unlike the other ping calls, it parses the reply into SchedulePingDto rather than
     * CheckConnectionReceivedData, so its response shape differs.
     */
    @GET("v3/dm80pingScheduled")
    @Route(Route.Koala.DM80)
    Observable<SchedulePingDto> scheduledPing(@Header("Authorization") String token);

    /**
     * A companion of scheduledPing on a separate v3 path that returns the common
     * CheckConnectionReceivedData reply.
     */
    @GET("v3/dm80pingPushed")
    @Route(Route.Koala.DM80)
    Observable<CheckConnectionReceivedData> pushedPing(@Header("Authorization") String token);

    /**
     * Retrofit omits a header whose value is null, so a null department sends the request without
     * a Department header. A null body makes Retrofit throw IllegalArgumentException when the call
     * is built.
     */
    @POST("work/start")
    @Route
    Observable<ResponseBody> startWork(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Body StartWorkSentData work);

    /**
     * Mirrors startWork with a stop payload and posts to the end path. The raw ResponseBody is
     * returned, so any reply content is left unparsed.
     */
    @POST("work/end")
    @Route
    Observable<ResponseBody> stopWork(@Header("Authorization") String token,
                                      @Header("Department") String department,
                                      @Body StopWorkSentData work);

    /**
     * Several parameter lookups share ListItemsDto as their reply type, so one parsing path
     * handles cancelled reasons, rejected reasons, visit names, activity types and alarm reasons.
     */
    @GET("parameters/exception/cancelled")
    @Route
    Observable<ListItemsDto> getCancelledReasons(@Header("Authorization") String token,
                                                 @Header("Department") String department);

    @GET("parameters/exception/rejected")
    @Route
    Observable<ListItemsDto> getRejectedReasons(@Header("Authorization") String token,
                                                @Header("Department") String department);

    /**
     * Unlike the neighbouring parameter lookups, services come back as their own
     * ServicesReceivedData type.
     */
    @GET("parameters/services")
    @Route
    Observable<ServicesReceivedData> getServices(@Header("Authorization") String token,
                                                 @Header("Department") String department);

    @GET("parameters/visitnames")
    @Route
    Observable<ListItemsDto> getVisitNames(@Header("Authorization") String token,
                                           @Header("Department") String department);

    @GET("parameters/activities")
    @Route
    Observable<ListItemsDto> getActivityTypes(@Header("Authorization") String token,
                                               @Header("Department") String department);

    @GET("parameters/alarmreasons")
    @Route(Route.Koala.DM80)
    Observable<ListItemsDto> getAlarmReasons(@Header("Authorization") String token,
                                             @Header("Department") String department);

    /**
     * Returns a dedicated list type rather than ListItemsDto.
     */
    @GET("parameters/assistance/worktypes")
    @Route
    Observable<LssWorkTypesListDto> getLssWorkTypes(@Header("Authorization") String token,
                                                    @Header("Department") String department);

    /**
     * The visit id fills the {visitId} segment. It is URL-encoded because encoded is not set, so a
     * slash inside it is sent as %2F rather than splitting the path. A null id throws
     * IllegalArgumentException when the call is built.
     */
    @POST("visits/{visitId}/start")
    @Route
    Observable<ResponseBody> startVisit(@Header("Authorization") String token,
                                        @Header("Department") String department,
                                        @Path("visitId") String visitId,
                                        @Body StartVisitSentData visit);

    /**
     * Same path shape as startVisit, ending in done, with an end payload type.
     */
    @POST("visits/{visitId}/done")
    @Route
    Observable<ResponseBody> endVisit(@Header("Authorization") String token,
                                      @Header("Department") String department,
                                      @Path("visitId") String visitId,
                                      @Body EndVisitSentData visit);

    /**
     * Sends the same StartVisitSentData type as startVisit, only to the reset path, so the server
     * tells the two apart by path alone.
     */
    @POST("visits/{visitId}/reset")
    @Route
    Observable<ResponseBody> undoVisit(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Path("visitId") String visitId,
                                       @Body StartVisitSentData visit);

    /**
     * Cancel and reject share NonFinishedVisitSentData and differ only in the last path segment.
     */
    @POST("visits/{visitId}/cancel")
    @Route
    Observable<ResponseBody> cancelVisit(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Path("visitId") String visitId,
                                         @Body NonFinishedVisitSentData visit);

    /**
     * Same request shape as cancelVisit, aimed at the reject path.
     */
    @POST("visits/{visitId}/reject")
    @Route
    Observable<ResponseBody> rejectVisit(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Path("visitId") String visitId,
                                         @Body NonFinishedVisitSentData visit);

    /**
     * Unlike the other visit actions, the reply is converted into UpdateVisitReceivedData instead
     * of being returned as a raw body.
     */
    @POST("visits/{visitId}/edit")
    @Route
    Observable<UpdateVisitReceivedData> updateVisit(@Header("Authorization") String token,
                                                    @Header("Department") String department,
                                                    @Path("visitId") String visitId,
                                                    @Body UpdateVisitSentData visit);

    /**
     * Activities are addressed by an instance id path segment, encoded the same way as the visit
     * ids.
     */
    @POST("activities/{instanceId}/start")
    @Route
    Observable<ResponseBody> startActivity(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Path("instanceId") String instanceId,
                                           @Body StartActivitySentData activity);

    /**
     * Posts an EndActivitySentData payload to the done path of the same activity instance that
     * startActivity addresses.
     */
    @POST("activities/{instanceId}/done")
    @Route
    Observable<ResponseBody> endActivity(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Path("instanceId") String instanceId,
                                         @Body EndActivitySentData activity);

    /**
     * There is no id in the path, so whatever identifies the assistance travels in the body.
     */
    @POST("assistance/start")
    @Route
    Observable<ResponseBody> startAssistance(@Header("Authorization") String token,
                                             @Header("Department") String department,
                                             @Body StartAssistanceSentData startAssistance);

    /**
     * Counterpart of startAssistance, posting to the done path with only the body to identify the
     * assistance.
     */
    @POST("assistance/done")
    @Route
    Observable<ResponseBody> endAssistance(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Body EndAssistanceSentData endAssistance);

    /**
     * Approves through a single body rather than a per-visit path, and parses the reply into
     * ApproveVisitReceivedData.
     */
    @POST("visits/approve")
    @Route
    Observable<ApproveVisitReceivedData> approveVisits(@Header("Authorization") String token,
                                                       @Header("Department") String department,
                                                       @Body ApproveVisitSentData approve);

    /**
     * Carries Route.Koala.DM80 and returns the raw reply body.
     */
    @POST("registertoken")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> registerToken(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Body RegisterTokenSentData registerToken);

    /**
     * The header value and the body both concern the department, and they are independent
     * parameters, so the caller supplies each.
     */
    @POST("colleagues/department")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> registerDepartmentV1(@Header("Authorization") String token,
                                                  @Header("Department") String departmentHeader,
                                                  @Body RegisterDepartmentSentData department);

    /**
     * The departmentName query parameter is dropped from the URL when null. The V2 call returns a
     * parsed RegisterDepartmentDto while V1 returns the raw body.
     */
    @POST("v2/colleagues/department")
    @Route(Route.Koala.DM80)
    Observable<RegisterDepartmentDto> registerDepartmentV2(@Header("Authorization") String token,
                                                           @Header("Department") String department,
                                                           @Query("departmentName") String departmentName,
                                                           @Body RegisterDepartmentSentData visit);

    /**
     * Takes no date range, so the server decides which period of the schedule is returned.
     */
    @GET("schedules")
    @Route
    Observable<PersonnelSchedule> getSchedule(@Header("Authorization") String token,
                                              @Header("Department") String department);

    /**
     * latestCheck is sent as the caller formatted it. As a query value it is percent-encoded, so a
     * plus sign in an offset such as one produced by DATE_FORMAT reaches the server as %2B rather
     * than being read as a space.
     */
    @GET("schedules/hasupdates")
    @Route
    Observable<ScheduleUpdated> getScheduleHasUpdates(@Header("Authorization") String token,
                                                      @Header("Department") String department,
                                                      @Query("latestCheck") String latestCheck);

    /**
     * When from is null Retrofit omits the parameter entirely instead of sending an empty value.
     */
    @GET("messages")
    @Route
    Observable<List<MessageDto>> getMessages(@Header("Authorization") String token,
                                             @Header("Department") String department,
                                             @Query("from") String from);

    /**
     * An acknowledgement sent as a GET with no body, so the message id in the path is its only
     * input besides the headers.
     */
    @GET("messages/{messageId}/ack")
    @Route
    Observable<ResponseBody> messageRead(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Path("messageId") String messageId);

    /**
     * Returns every person the server lists for the department as a list of PersonDto.
     */
    @GET("persons")
    @Route
    Observable<List<PersonDto>> getPersonInfoForDepartment(@Header("Authorization") String token,
                                                           @Header("Department") String department);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, discarding any
     * path segments in the base URL. The boolean query is sent as the text true or false.
     */
    @GET("/nightrest/camera")
    @Route
    Observable<CameraInfoList> getCameraInfosForPerson(@Header("Authorization") String token,
                                                       @Header("Department") String department,
                                                       @Query("personId") String personId,
                                                       @Query("fast") boolean fast);

    /**
     * Also rooted at the host because of its leading slash. The String queries are left out when
     * null, while the two booleans are primitives and so are always sent.
     */
    @GET("/nightrest/camera/live")
    @Route
    Observable<StreamInfo> getStreamInfosForPerson(@Header("Authorization") String token,
                                                   @Header("Department") String department,
                                                   @Query("personId") String personId,
                                                   @Query("alarmId") String alarmId,
                                                   @Query("mac") String mac,
                                                   @Query("format") String format,
                                                   @Query("protocol") String protocol,
                                                   @Query("audio") boolean audio,
                                                   @Query("force") boolean force);

    /**
     * Person and visit ids travel as custom headers here rather than as path or query values, and
     * the reply is parsed as StreamInfo, the same type the live call returns.
     */
    @POST("/nightrest/camera/live/close")
    @Route
    Observable<StreamInfo> closeCamera(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Header("PersonId") String personId,
                                       @Header("VisitId") String visitId,
                                       @Body CloseCameraSentData closeCameraSentData);

    /**
     * Notes come back as a raw ResponseBody, so parsing them is left to the caller.
     */
    @GET("persons/{personId}/notes")
    @Route
    Observable<ResponseBody> getCustomerNotes(@Header("Authorization") String token,
                                              @Header("Department") String department,
                                              @Path("personId") String personId);

    /**
     * Posts a note for the person given in the path. The same path serves getCustomerNotes with
     * GET.
     */
    @POST("persons/{personId}/notes")
    @Route
    Observable<ResponseBody> postNote(@Header("Authorization") String token,
                                      @Header("Department") String department,
                                      @Path("personId") String personId,
                                      @Body PostNoteSentData note);

    /**
     * Posts an RfidSentData payload for the person in the path and returns the raw reply.
     */
    @POST("persons/{personId}/rfid")
    @Route
    Observable<ResponseBody> registerRfid(@Header("Authorization") String token,
                                          @Header("Department") String department,
                                          @Path("personId") String personId,
                                          @Body RegisterRfidSentData rfid);

    /**
     * Reads the relay for a person. postRelay writes to the same path with POST.
     */
    @GET("persons/{personId}/relay")
    @Route
    Observable<PerformerRelayDto> getRelay(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Path("personId") String personId);

    /**
     * Writes the relay for the person in the path and returns the raw reply body.
     */
    @POST("persons/{personId}/relay")
    @Route
    Observable<ResponseBody> postRelay(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Path("personId") String personId,
                                       @Body RelaySentData relayData);

    /**
     * The relayId is a primitive long, converted to text for the path and never null.
     */
    @POST("relays/{relayId}/ack")
    @Route
    Observable<ResponseBody> relayAck(@Header("Authorization") String token,
                                      @Header("Department") String department,
                                      @Path("relayId") long relayId,
                                      @Body RelayAckSentData relayAckSentData);

    /**
     * Returns the caller's own visit history with no range parameters.
     */
    @GET("visits/history")
    @Route
    Observable<List<VisitReceivedData>> getVisitHistory(@Header("Authorization") String token,
                                                      @Header("Department") String department);

    /**
     * from and to are free-form Strings passed through as query values, and either is dropped when
     * null.
     */
    @GET("visits/person/{id}")
    @Route
    Observable<List<PatientScheduleDto>> getPatientSchedule(@Header("Authorization") String token,
                                                            @Header("Department") String department,
                                                            @Path("id") String id,
                                                            @Query("from") String from,
                                                            @Query("to") String to);

    /**
     * Reuses PersonnelSchedule, the type getSchedule returns, for a colleague's schedule over a
     * from–to range.
     */
    @GET("schedules/personnel/{id}")
    @Route
    Observable<PersonnelSchedule> getColleagueSchedule(@Header("Authorization") String token,
                                                       @Header("Department") String department,
                                                       @Path("id") String id,
                                                       @Query("from") String from,
                                                       @Query("to") String to);

    /**
     * Same range parameters as getColleagueSchedule, returning visit entries instead of a
     * schedule.
     */
    @GET("visits/history/personnel/{id}")
    @Route
    Observable<List<VisitReceivedData>> getColleagueVisitHistory(@Header("Authorization") String token,
                                                      @Header("Department") String department,
                                                      @Path("id") String id,
                                                      @Query("from") String from,
                                                      @Query("to") String to);

    /**
     * Pausing posts to the update path rather than to a pause path, with a PausePresenceSentData
     * body.
     */
    @POST("presence/update")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> pausePresence(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Body PausePresenceSentData presenceData);

    /**
     * Start and stop use dedicated paths and body types, both under Route.Koala.DM80.
     */
    @POST("presence/start")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> startPresence(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Body StartPresenceSentData presenceData);

    @POST("presence/stop")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> stopPresence(@Header("Authorization") String token,
                                          @Header("Department") String department,
                                          @Body StopPresenceSentData presenceData);

    /**
     * Rooted at the host by its leading slash, and it takes no Department header, only the token
     * and a serial number.
     */
    @GET("/navigil/position/{serialNumber}")
    @Route(Route.Koala.DM80)
    Observable<NavigilPositionDto> getNavigilPosition(@Header("Authorization") String token,
                                          @Path("serialNumber") String serialNumber);

    /**
     * No Department header is sent, only the token and the password payload.
     */
    @POST("password/change")
    @Route
    Observable<ResponseBody> changePassword(@Header("Authorization") String token,
                                            @Body ChangePasswordSentData changePassword);

    /**
     * Lock calls address the lock by device address in the path. It is percent-encoded like other
     * path values, so slashes are escaped but colons are left as they are.
     */
    @POST("locks/{deviceAddress}/register")
    @Route
    Observable<ResponseBody> registerLock(@Header("Authorization") String token,
                                          @Header("Department") String department,
                                          @Path("deviceAddress") String deviceAddress,
                                          @Body RegisterLockSentData registerLock);

    /**
     * Same path shape as registerLock with an unregister payload.
     */
    @POST("locks/{deviceAddress}/unregister")
    @Route
    Observable<ResponseBody> unregisterLock(@Header("Authorization") String token,
                                            @Header("Department") String department,
                                            @Path("deviceAddress") String deviceAddress,
                                            @Body UnregisterLockSentData unregisterLock);

    /**
     * The requested firmware version goes into the path, and the reply is parsed as
     * FirmwareVersionDto.
     */
    @GET("locks/firmware/{firmwareVersion}")
    @Route
    Observable<FirmwareVersionDto> getFirmware(@Header("Authorization") String token,
                                               @Header("Department") String department,
                                               @Path("firmwareVersion") String firmwareVersion);

    /**
     * Reports an upgrade outcome for the lock in the path and returns the raw body.
     */
    @POST("locks/{deviceAddress}/upgrade")
    @Route
    Observable<ResponseBody> upgradeLockReport(@Header("Authorization") String token,
                                               @Header("Department") String department,
                                               @Path("deviceAddress") String deviceAddress,
                                               @Body UpgradeLockSentData upgradeLockSentData);

    /**
     * lockTime is an optional query String and is dropped when null.
     */
    @GET("locks/{deviceAddress}/tbdn")
    @Route
    Observable<TBDNDto> getTemporaryKey(@Header("Authorization") String token,
                                        @Header("Department") String department,
                                        @Path("deviceAddress") String deviceAddress,
                                        @Query("lockTime") String lockTime);

    /**
     * Fetches a per-lock LockSecretDto for the device address in the path.
     */
    @GET("locks/{deviceAddress}/secret")
    @Route
    Observable<LockSecretDto> getLockSecret(@Header("Authorization") String token,
                                            @Header("Department") String department,
                                            @Path("deviceAddress") String deviceAddress);

    /**
     * Returns lock information for the whole department in a single LockInfoReceivedData object.
     */
    @GET("locks")
    @Route
    Observable<LockInfoReceivedData> getLockInfoForDepartment(@Header("Authorization") String token,
                                                              @Header("Department") String department);

    /**
     * Posts a LockEventSentData report for the lock at the given device address.
     */
    @POST("locks/{deviceAddress}/report")
    @Route
    Observable<ResponseBody> lockEvent(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Path("deviceAddress") String deviceAddress,
                                       @Body LockEventSentData lockEventSentData);

    /**
     * Sends no Authorization header. URL paths are case-sensitive, so the capital P in "Phone" is
     * sent exactly as written.
     */
    @POST("Phone")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> registerPhone(@Body RegisterPhoneSentData phoneData);

    /**
     * lastMessageSeq and onlyUnseen are primitives and so are always present in the query, while a
     * null userId or colleagueId is omitted.
     */
    @GET("chat/messagesList")
    @Route(Route.Koala.DM80)
    Observable<List<ChatMessageDto>> getChatMessages(
            @Header("Authorization") String token,
            @Header("Department") String department,
            @Query("userId") String userId,
            @Query("colleagueId") String colleagueId,
            @Query("lastMessageSeq") int lastMessageSeq,
            @Query("onlyUnseen") boolean onlyUnseen);

    /**
     * Takes only the token and a SeenDto body. No Department header is sent.
     */
    @POST("chat/seenMessages")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> sendSeenChatMessage(
            @Header("Authorization") String token,
            @Body SeenDto chatMessage);

    /**
     * Sends the same ChatMessageDto type that getChatMessages receives.
     */
    @POST("chat/message")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> sendChatMessage(
            @Header("Authorization") String token,
            @Body ChatMessageDto chatMessage);

    /**
     * Lists colleagues for the given department.
     */
    @GET("colleagues")
    @Route(Route.Koala.DM80)
    Observable<List<ColleagueDto>> getColleagues(@Header("Authorization") String token,
                                                 @Header("Department") String department);

    /**
     * Takes no department, unlike getColleagues.
     */
    @GET("adminColleagues")
    @Route(Route.Koala.DM80)
    Observable<List<ColleagueDto>> getAdminColleagues(@Header("Authorization") String token);

    /**
     * The list and all endpoints parse into different element types, AlarmDto and AdminAlarmDto,
     * so their items are not interchangeable.
     */
    @GET("alarms/list")
    @Route(Route.Koala.DM80)
    Observable<List<AlarmDto>> getAlarms(@Header("Authorization") String token,
                                                 @Header("Department") String department);

    @GET("alarms/all")
    @Route(Route.Koala.DM80)
    Observable<List<AdminAlarmDto>> getAllAlarms(@Header("Authorization") String token, @Header("Department") String department);

    /**
     * A POST whose body is a bare list of alarm ids. An empty list is still serialized and sent,
     * and a null list throws when the call is built.
     */
    @POST("alarms/getMissedDepartmentAlarms")
    @Route(Route.Koala.DM80)
    Observable<List<MissedAlarmDto>> getMissedDepartmentsAlarms(
            @Header("Authorization") String token,
            @Header("Department") String department,
            @Body List<String> alarmsId);

    /**
     * The parameter is named for a preferred department but is sent under the same Department
     * header as everywhere else.
     */
    @GET("alarmlog")
    @Route(Route.Koala.DM80)
    Observable<List<AlarmLogDto>> getAlarmLog(@Header("Authorization") String token,
                                              @Header("Department") String preferredDepartmentName);

    /**
     * Fetches positions with only the token, for no particular department.
     */
    @GET("caretakers/position")
    @Route(Route.Koala.DM80)
    Observable<List<CareRecipientPositionDto>> getCareRecipientsPositions(
            @Header("Authorization") String token);

    /**
     * Fetches one attachment by id and parses it as AttachmentDto.
     */
    @GET("attachments/{attachmentId}")
    @Route
    Observable<AttachmentDto> getAttachment(@Header("Authorization") String token,
                                            @Header("Department") String department,
                                            @Path("attachmentId") String attachmentId);

    /**
     * The callStarted overloads are chosen by argument count and types. This one posts
     * AlarmStatusSentData to an alarm-specific path.
     */
    @POST("alarms/{alarmId}/callconnected")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> callStarted(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Path("alarmId") String alarmId,
                                         @Body AlarmStatusSentData alarmStatusSentData);
    /**
     * The alarm-independent callStarted overload, which posts CallSentData to the call path with
     * no id in the URL.
     */
    @POST("call/callconnected")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> callStarted(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Body CallSentData callSentData);

    /**
     * The alarm-bound callEnded overload, mirroring the alarm form of callStarted.
     */
    @POST("alarms/{alarmId}/callended")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> callEnded(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Path("alarmId") String alarmId,
                                       @Body AlarmStatusSentData alarmStatusSentData);

    /**
     * The call-path callEnded overload, mirroring the CallSentData form of callStarted.
     */
    @POST("call/callended")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> callEnded(@Header("Authorization") String token,
                                       @Header("Department") String department,
                                       @Body CallSentData callSentData);

    /**
     * Despite the parameter name, the body type is AlarmSentData, not AlarmStatusSentData, and it
     * is shared with endAlarm.
     */
    @POST("alarms/{alarmId}/start")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> startAlarm(@Header("Authorization") String token,
                                        @Header("Department") String department,
                                        @Path("alarmId") String alarmId,
                                        @Body AlarmSentData alarmStatusSentData);

    /**
     * Posts the same AlarmSentData body type as startAlarm, to the done path.
     */
    @POST("alarms/{alarmId}/done")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> endAlarm(@Header("Authorization") String token,
                                      @Header("Department") String department,
                                      @Path("alarmId") String alarmId,
                                      @Body AlarmSentData alarmStatusSentData);

    /**
     * The only alarm state change whose reply is parsed, here into AlarmAcceptDto.
     */
    @POST("alarms/{alarmId}/accepted")
    @Route(Route.Koala.DM80)
    Observable<AlarmAcceptDto> acceptAlarm(@Header("Authorization") String token,
                                           @Header("Department") String department,
                                           @Path("alarmId") String alarmId,
                                           @Body AlarmStatusSentData alarmStatusSentData);

    /**
     * Takes a dedicated AlarmForwardDto body rather than the status payload the other alarm
     * transitions use.
     */
    @POST("alarms/{alarmId}/forward")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> reportForwardAlarm(@Header("Authorization") String token,
                                                @Header("Department") String department,
                                                @Path("alarmId") String alarmId,
                                                @Body AlarmForwardDto forward);

    /**
     * Posts AlarmStatusSentData to the rejected path and returns the raw reply body.
     */
    @POST("alarms/{alarmId}/rejected")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> rejectAlarm(@Header("Authorization") String token,
                                         @Header("Department") String department,
                                         @Path("alarmId") String alarmId,
                                         @Body AlarmStatusSentData alarmStatusSentData);

    /**
     * Posts AlarmStatusSentData to the ack path and returns the raw reply body.
     */
    @POST("alarms/{alarmId}/ack")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> alarmAck(@Header("Authorization") String token,
                                      @Header("Department") String department,
                                      @Path("alarmId") String alarmId,
                                      @Body AlarmStatusSentData alarmStatusSentData);

    /**
     * Takes no Department header. The alarm and beacon details travel in the body.
     */
    @POST("alarms/assistance")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> reportAssistantAlarm(@Header("Authorization") String token,
                                                  @Body AssistanceAlarmWithBeaconDto alarmData);

    /**
     * The body is a list, so several battery readings can be sent in one request.
     */
    @POST("beacon/battery")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> reportBeaconBattery(@Header("Authorization") String token,
                                                 @Body List<BatteryStatusDto> battery);

    /**
     * Posts a PersonalAlarmWithBeaconDto to the emergency path with only the token as a header.
     */
    @POST("alarms/emergency")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> reportBeaconAlarm(@Header("Authorization") String token,
                                               @Body PersonalAlarmWithBeaconDto alarmData);

    /**
     * Reads the alarm sound settings stored for the user given by uuid.
     */
    @GET("alarmsound/{userUuid}")
    @Route(Route.Koala.DM80)
    Observable<AlarmSoundSettingsDto> getAlarmSoundSettings(@Header("Authorization") String token,
                                                            @Path("userUuid") String userUuid);

    /**
     * The enum path value is turned into text with toString by Retrofit's default conversion,
     * unless the Retrofit instance registers a converter that supplies a string form.
     */
    @POST("alarmsound/v2/{userUuid}/{priorityType}")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> setAlarmSoundV2(@Header("Authorization") String token,
                                             @Path("userUuid") String userUuid,
                                             @Path("priorityType") PriorityType priorityType,
                                             @Body AlarmSoundDtoV2 alarmSound);

    /**
     * The original sound setter. It shares the path shape and enum with V2 but sends AlarmSoundDto
     * instead.
     */
    @POST("alarmsound/{userUuid}/{priorityType}")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> setAlarmSound(@Header("Authorization") String token,
                                           @Path("userUuid") String userUuid,
                                           @Path("priorityType") PriorityType priorityType,
                                           @Body AlarmSoundDto alarmSound);

    /**
     * Changes the setting through a GET, with the enum's string form as the last path segment and
     * no body.
     */
    @GET("alarmsound/{userUuid}/alarmsignal/{switchState}")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> setAlarmSoundSignal(@Header("Authorization") String token,
                                                 @Path("userUuid") String userUuid,
                                                 @Path("switchState") SwitchState switchState);

    /**
     * The body is a bare list of department names for the personnel id in the path.
     */
    @POST("alarms/{personnelId}/alarmdepartments")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> registerAlarmDepartments(@Header("Authorization") String token,
                                                      @Path("personnelId") String personnelId,
                                                      @Body List<String> departments);

    /**
     * Peripherials
     */

    @GET("peripherals/deactivable")
    @Route(Route.Koala.DM80)
    Observable<List<PeripheralDto>> getPeripherals(@Header("Authorization") String token);

    @POST("peripherals/{personid}/{alarmcode}/activate")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> activatePeripherial(@Header("Authorization") String token,
                                                 @Header("Content-Type") String contentType,
                                                 @Path("personid") String personId,
                                                 @Path("alarmcode") String alarmCode);

    /**
     * Same shape as activatePeripherial, ending in deactivate.
     */
    @POST("peripherals/{personid}/{alarmcode}/deactivate")
    @Route(Route.Koala.DM80)
    Observable<ResponseBody> deactivatePeripherial(@Header("Authorization") String token,
                                   @Header("Content-Type") String contentType,
                                   @Path("personid") String personId,
                                   @Path("alarmcode") String alarmCode);

    /**
     * No headers are sent, and the converter must turn the reply body into an Integer.
     */
    @GET("dm80apiversion")
    @Route(Route.Koala.DM80)
    Observable<Integer> getDm80ApiVersion();
}
