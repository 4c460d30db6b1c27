// Retrofit API of the backend; every relative path is named after its method.
package com.solvera;

import com.solvera.bean.CodeBean;
import com.solvera.bean.HeadImageResult;
import com.solvera.bean.Version;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.address.Template;
import com.solvera.bean.address.Tree;
import com.solvera.bean.approval.ApprovalListBean;
import com.solvera.bean.attendance.AttendanceBean;
import com.solvera.bean.attendance.AttendanceInfoBean;
import com.solvera.bean.attendance.NoninductiveAttendanceBean;
import com.solvera.bean.clean.monitoring.MonitorBean;
import com.solvera.bean.clean.task.CleanStandardTaskBean;
import com.solvera.bean.clean.task.CleanUserReport;
import com.solvera.bean.clean.task.UserDutyInfo;
import com.solvera.bean.clean.working.WorkingTimeBean;
import com.solvera.bean.clean.working.WorkingTimeRankBean;
import com.solvera.bean.clean.working.WorkingTimesWaitMesBean;
import com.solvera.bean.clean.working.WorkingTrendBean;
import com.solvera.bean.config.Login;
import com.solvera.bean.device.AlarmDetailBean;
import com.solvera.bean.device.NodeAlarmsBean;
import com.solvera.bean.device.NodeDataBean;
import com.solvera.bean.device.NodeSquareBean;
import com.solvera.bean.event.NewEvent;
import com.solvera.bean.event.NewEventInfo;
import com.solvera.bean.gateway.DevState;
import com.solvera.bean.gateway.GagewayHearBeat;
import com.solvera.bean.gateway.GagewayHearBeatCount;
import com.solvera.bean.gateway.Gateway;
import com.solvera.bean.gateway.WaterImmersion;
import com.solvera.bean.gps.BraceletTrajectory;
import com.solvera.bean.gps.CarTrajectory;
import com.solvera.bean.gps.CardBean;
import com.solvera.bean.gps.EnclosureBean;
import com.solvera.bean.gps.GpsAlarmBean;
import com.solvera.bean.gps.GpsBraceletBean;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.bean.group.GroupBean;
import com.solvera.bean.home.TaskInfoBean;
import com.solvera.bean.home.operation.LowPowerCard;
import com.solvera.bean.home.operation.LowPowerPosition;
import com.solvera.bean.home.operation.OperateFixed;
import com.solvera.bean.home.operation.OperateGw;
import com.solvera.bean.home.operation.OperateQuality;
import com.solvera.bean.home.operation.OperateRollCall;
import com.solvera.bean.home.operation.OperationMonitoringCOM;
import com.solvera.bean.home.operation.OperationTask;
import com.solvera.bean.home.operation.ProOperateDetail;
import com.solvera.bean.home.operation.RollcallDetail;
import com.solvera.bean.maintain.MaintainCountBean;
import com.solvera.bean.manhour.ManHourBean;
import com.solvera.bean.manhour.OgzBean;
import com.solvera.bean.manhour.OgzTrendBean;
import com.solvera.bean.manhour.ProTrendBean;
import com.solvera.bean.manhour.UserTrendBean;
import com.solvera.bean.monitoring.ChannelConfigList;
import com.solvera.bean.monitoring.ChannelUrl;
import com.solvera.bean.monitoring.IPBean;
import com.solvera.bean.monitoring.VideoDay;
import com.solvera.bean.monitoring.VidoBean;
import com.solvera.bean.monitoring.abnormal.AbnormalBean;
import com.solvera.bean.monitoring.abnormal.AbnormalInfoBean;
import com.solvera.bean.monitoring.abnormal.AbnormalProBean;
import com.solvera.bean.msg.MsgHomeBean;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.bean.patrol.InspectionSize;
import com.solvera.bean.patrol.abnormal.AddressHistoryBean;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.bean.patrol.offtasks.StandardDetail;
import com.solvera.bean.patrol.permanent.Permanent;
import com.solvera.bean.patrol.permanent.PermanentRecord;
import com.solvera.bean.patrol.plan.PatrolPlanBean;
import com.solvera.bean.patrol.plan.PatrolTemplateBean;
import com.solvera.bean.patrol.rollcall.RollCall;
import com.solvera.bean.patrol.rollcall.RollCallInfo;
import com.solvera.bean.patrol.task.TaskAbnormalBean;
import com.solvera.bean.plan.PlanInfoBean;
import com.solvera.bean.polling.RecordCountBean;
import com.solvera.bean.polling.RecordHistory;
import com.solvera.bean.polling.pollingtask.PatrolInfoBean;
import com.solvera.bean.polling.pollingtask.Plan;
import com.solvera.bean.polling.pollingtask.PlanTaskBean;
import com.solvera.bean.report.RecordCard;
import com.solvera.bean.report.RecordCardInfo;
import com.solvera.bean.report.RecordDetailsInfo;
import com.solvera.bean.report.ReportBean;
import com.solvera.bean.report.UserReport;
import com.solvera.bean.role.RolesBean;
import com.solvera.bean.sim.SimCardBean;
import com.solvera.bean.thirdparty.ThirdpartyOGZBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.User;
import com.solvera.bean.user.UserBean;
import com.solvera.bean.work.WorkBean;
import com.solvera.bean.work.WorkListBean;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.BaseBean.EasyDarwin;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Service {
    /**
     * Interface fields are implicitly public static final, and this one is a compile-time
     * constant, so callers inline it and must be recompiled when it changes.
     */
    boolean isRelease = false;

    /**
     * Evaluated once, when the interface is first initialized, from the "solvera.backend" system
     * property or its default. The trailing slash is needed because Retrofit rejects a base URL
     * without one, and relative paths below resolve under it.
     */
    String URL = System.getProperty("solvera.backend", "http://www.backend.example") + "/";
    /**
     * Each prefix appends one segment and a slash to URL, so a property value X gives X +
     * "/config/". Every one of them can serve as a base URL in its own right.
     */
    String URL_CONFIG = URL + "config/";
    String URL_OPERATE = URL + "operate/";
    String URL_CLEAN = URL + "clean/";
    String URL_GPS = URL + "gps/";
    String MONITOR_URL_GET = URL + "monitor/";

    @FormUrlEncoded
    @POST("addAlarmAppend")
    Observable<BaseResponse<AlarmDetailBean>> addAlarmAppend(@Field("lamId") int lamId, @Field("inputs") String inputs);

    /**
     * Only electric is guaranteed to appear; charge_time, mac and version disappear from the body
     * when they are null. The data is a String inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("addCardPwVersionMessage")
    Observable<BaseResponse<String>> addCardPwVersionMessage(@Field("electric") int electric, @Field("charge_time") String charge_time, @Field("mac") String mac, @Field("version") String version);

    /**
     * te_id is always sent; a null toReplayId is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("addDiscuss")
    Observable<BaseResponse<Object>> addDiscuss(@Field("te_id") int te_id, @Field("content") String content, @Field("userId") String userId, @Field("toReplayId") String toReplayId);

    /**
     * ids is a single String value, so several ids must be joined into one string by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST("addDutyGroup")
    Observable<BaseResponse<Object>> addDutyGroup(@Field("group_name") String group_name, @Field("ogz_id") int ogz_id, @Field("ids") String ids);

    /**
     * Eleven form fields. Retrofit URL-encodes each value, so spaces and non-ASCII text need no
     * escaping by the caller. The field "addrss" is sent as written.
     */
    @FormUrlEncoded
    @POST("addIEventNew")
    Observable<BaseResponse<Object>> addIEventNew(@Field("user_name") String user_name, @Field("event_title") String event_title, @Field("event_name") String event_name, @Field("event_content") String event_content, @Field("addInfor") String addInfor, @Field("eventState") String eventState, @Field("eventType") String eventType, @Field("user_2") String user_2, @Field("group") String group, @Field("event_level") int event_level, @Field("addrss") String addrss);

    /**
     * Not form-encoded: the RequestBody is sent as it is, with the content type carried by that
     * RequestBody.
     */
    @POST("addInsStandardsMes")
    Observable<BaseResponse<Object>> addInsStandardsMes(@Body RequestBody requestBody);

    /**
     * The JSON travels as one URL-encoded form field named "json", unlike uploadTaskinfo, which
     * posts a raw body.
     */
    @FormUrlEncoded
    @POST("addListRecordPlanTask")
    Observable<BaseResponse<CheckResultBean>> addListRecordPlanTask(@Field("json") String json);

    /**
     * The body is read as a plain String with no BaseResponse wrapper, so any status in it has to
     * be parsed by the caller.
     */
    @FormUrlEncoded
    @POST("addLoraDeviceTopic")
    Observable<String> addLoraDeviceTopic(@Field("mac") String mac);

    /**
     * Same single "json" field as addListRecordPlanTask, but the data part of the response is left
     * untyped as Object.
     */
    @FormUrlEncoded
    @POST("addPhoneMacRecordPlanTask")
    Observable<BaseResponse<Object>> addPhoneMacRecordPlanTask(@Field("json") String json);

    /**
     * Nine fields. Because position_type, parent_po_id, depth and area_type are ints, 0 is always
     * sent and cannot stand for an absent value.
     */
    @FormUrlEncoded
    @POST("addPosition")
    Observable<BaseResponse<Object>> addPosition(@Field("position_name") String position_name, @Field("position_type") int position_type, @Field("position_mac") String position_mac, @Field("instructions") String instructions, @Field("parent_address") String parent_address, @Field("parent_po_id") int parent_po_id, @Field("os_ids") String os_ids, @Field("depth") int depth, @Field("area_type") int area_type);

    /**
     * isd_id is a long sent as its decimal text, so ids beyond int range keep their full value.
     */
    @FormUrlEncoded
    @POST("addWo")
    Observable<BaseResponse<Object>> addWo(@Field("project_id") int project_id, @Field("wo_name") String wo_name, @Field("location") String location, @Field("position_id") String position_id, @Field("content") String content, @Field("from") String from, @Field("isd_id") long isd_id, @Field("addInfor") String addInfor);

    /**
     * Four fields, where wo_id is the only int.
     */
    @FormUrlEncoded
    @POST("addWoFollow")
    Observable<BaseResponse<Object>> addWoFollow(@Field("wo_id") int wo_id, @Field("user_name") String user_name, @Field("content") String content, @Field("addInfor") String addInfor);

    /**
     * Takes the same fields as addDutyGroup plus group_id, which picks the record.
     */
    @FormUrlEncoded
    @POST("altDutyGroup")
    Observable<BaseResponse<Object>> altDutyGroup(@Field("group_id") int group_id, @Field("group_name") String group_name, @Field("ogz_id") int ogz_id, @Field("ids") String ids);

    /**
     * start_time and end_time are sent exactly as given, so the caller sets their format; all five
     * int fields are always present.
     */
    @FormUrlEncoded
    @POST("alterInsTask")
    Observable<BaseResponse<Object>> alterInsTask(@Field("id_id") int id_id, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("task_name") String task_name, @Field("po_desc") int po_desc, @Field("pos") String pos, @Field("plan_id") int plan_id, @Field("duty_id") int duty_id, @Field("user_ids") String user_ids);

    /**
     * id_id is a String here, while getTask, idApply and the other task calls take an int.
     */
    @FormUrlEncoded
    @POST("alterInsTaskUser")
    Observable<BaseResponse<Object>> alterInsTaskUser(@Field("id_id") String id_id, @Field("user_id") int user_id);

    /**
     * Takes the same fields as basicSet plus plan_id.
     */
    @FormUrlEncoded
    @POST("alterPlan")
    Observable<BaseResponse<Object>> alterPlan(@Field("project_id") int project_id, @Field("group_id") int group_id, @Field("start_date") String start_date, @Field("end_date") String end_date, @Field("plan_name") String plan_name, @Field("ogz_id") int ogz_id, @Field("plan_model") int plan_model, @Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("times") String times, @Field("cycleids") String cycleids, @Field("po_desc") int po_desc, @Field("pos") String pos, @Field("plan_id") int plan_id, @Field("user_ids") String user_ids);

    /**
     * Takes addPosition's fields minus parent_address and depth, plus position_id.
     */
    @FormUrlEncoded
    @POST("alterPosition")
    Observable<BaseResponse<Object>> alterPosition(@Field("position_id") int position_id, @Field("position_name") String position_name, @Field("position_type") int position_type, @Field("position_mac") String position_mac, @Field("instructions") String instructions, @Field("parent_po_id") int parent_po_id, @Field("os_ids") String os_ids, @Field("area_type") int area_type);

    /**
     * Nine fields. old_phone is sent next to user_phone, and pin is left out when it is null.
     */
    @FormUrlEncoded
    @POST("alterUser")
    Observable<BaseResponse<Object>> alterUser(@Field("user_id") int user_id, @Field("user_name") String user_name, @Field("user_phone") String user_phone, @Field("role_id") int role_id, @Field("ogz_id") int ogz_id, @Field("pro_ids") String pro_ids, @Field("skill_ids") String skill_ids, @Field("old_phone") String old_phone, @Field("pin") String pin);

    /**
     * A paged query sent as a form POST; page and pageSize are always sent, while search, dates
     * and state are left out when null.
     */
    @FormUrlEncoded
    @POST("attendanceMessage")
    Observable<BaseResponse<AttendanceBean>> attendanceMessage(@Field("search") String search, @Field("start_date") String start_date, @Field("end_date") String end_date, @Field("state") String state, @Field("department") int department, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Three ints and a String; a null opinion is left out.
     */
    @FormUrlEncoded
    @POST("auditAudit")
    Observable<BaseResponse<Object>> auditAudit(@Field("id") int id, @Field("type") int type, @Field("state") int state, @Field("opinion") String opinion);

    /**
     * wo_id and reason as form fields.
     */
    @FormUrlEncoded
    @POST("backWO")
    Observable<BaseResponse<Object>> backWO(@Field("wo_id") int wo_id, @Field("reason") String reason);

    /**
     * Fifteen form fields that match alterPlan except for plan_id.
     */
    @FormUrlEncoded
    @POST("basicSet")
    Observable<BaseResponse<Object>> basicSet(@Field("project_id") int project_id, @Field("group_id") int group_id, @Field("start_date") String start_date, @Field("end_date") String end_date, @Field("plan_name") String plan_name, @Field("ogz_id") int ogz_id, @Field("plan_model") int plan_model, @Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("times") String times, @Field("cycleids") String cycleids, @Field("po_desc") int po_desc, @Field("pos") String pos, @Field("user_ids") String user_ids);

    /**
     * A GET with no parameters; the result is a Version inside BaseResponse.
     */
    @GET("checkDeviceVersion")
    Observable<BaseResponse<Version>> checkDeviceVersion();

    /**
     * score is a String while evaluate is an int, so only score can be left out.
     */
    @FormUrlEncoded
    @POST("closeWo")
    Observable<BaseResponse<Object>> closeWo(@Field("wo_id") int wo_id, @Field("score") String score, @Field("evaluate") int evaluate);

    /**
     * A single int field, so the body is never empty.
     */
    @FormUrlEncoded
    @POST("delDutyGroup")
    Observable<BaseResponse<Object>> delDutyGroup(@Field("group_id") int group_id);

    /**
     * A single int field bracelet_id.
     */
    @FormUrlEncoded
    @POST("delGpsBraceletMes")
    Observable<BaseResponse<Object>> delGpsBraceletMes(@Field("bracelet_id") int bracelet_id);

    /**
     * A single int field plan_id.
     */
    @FormUrlEncoded
    @POST("delIns")
    Observable<BaseResponse<Object>> delIns(@Field("plan_id") int plan_id);

    /**
     * id is a String here; a null id leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("delPosition")
    Observable<BaseResponse<Object>> delPosition(@Field("id") String id);

    /**
     * A single int field user_id.
     */
    @FormUrlEncoded
    @POST("delUser")
    Observable<BaseResponse<Object>> delUser(@Field("user_id") int user_id);

    /**
     * URL paths are case-sensitive, so the capital D is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("DeviceDltServlet")
    Observable<BaseResponse<Object>> DeviceDltServlet(@Field("id") String id);

    /**
     * project_id is a String here, unlike the int project ids elsewhere.
     */
    @FormUrlEncoded
    @POST("deviceOtaUpdateAdd")
    Observable<BaseResponse<String>> deviceOtaUpdateAdd(@Field("mac") String mac, @Field("type") int type, @Field("project_id") String project_id);

    /**
     * Takes the id returned by nothing else in this interface, as a String.
     */
    @FormUrlEncoded
    @POST("deviceOtaUpdateDel")
    Observable<BaseResponse<String>> deviceOtaUpdateDel(@Field("id") String id);

    /**
     * Five fields, where devType, contentType and pushState are ints.
     */
    @FormUrlEncoded
    @POST("devSet")
    Observable<BaseResponse<Object>> devSet(@Field("mac") String mac, @Field("devType") int devType, @Field("devContent") String devContent, @Field("contentType") int contentType, @Field("pushState") int pushState);

    @GET("findCheckResultNew")
    Observable<BaseResponse<List<RecordHistory>>> findCheckResultNew(@Query("userID") int userID, @Query("search") String search, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * user_id and ogz_id are Strings, so either one can be left out with null.
     */
    @GET("findCheckResultNewCount")
    Observable<BaseResponse<List<RecordCountBean>>> findCheckResultNewCount(@Query("user_id") String user_id, @Query("ogz_id") String ogz_id, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Paged with page only; no pageSize is sent.
     */
    @GET("findDevlogByDevmacType")
    Observable<BaseResponse<List<WaterImmersion>>> findDevlogByDevmacType(@Query("devmac") String devmac, @Query("type") int type, @Query("page") int page);

    /**
     * A single mac query parameter; the result is a DevState.
     */
    @GET("findDevSet")
    Observable<BaseResponse<DevState>> findDevSet(@Query("mac") String mac);

    /**
     * Seven query parameters. event_state is a String here, while updateEventCom posts an int.
     */
    @GET("findIEventCom")
    Observable<BaseResponse<NewEvent>> findIEventCom(@Query("user_id") String user_id, @Query("start_time") String start_time, @Query("end_time") String end_time, @Query("event_state") String event_state, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No parameters; the result is a list of MsgHomeBean.
     */
    @GET("findNrMyMessageTotal")
    Observable<BaseResponse<List<MsgHomeBean>>> findNrMyMessageTotal();

    /**
     * One int query parameter; the result is a MaintainCountBean.
     */
    @GET("findWoMainNum")
    Observable<BaseResponse<MaintainCountBean>> findWoMainNum(@Query("project_id") int project_id);

    /**
     * The response uses the EasyDarwin wrapper instead of BaseResponse, with a nested body type.
     */
    @GET("getchannels")
    Observable<EasyDarwin<VidoBean.EasyDarwinBean.BodyBean>> getchannels();

    /**
     * The protocol String is left out when it is null; channel is always sent.
     */
    @GET("getchannelstream")
    Observable<EasyDarwin<ChannelUrl>> getchannelstream(@Query("channel") int channel, @Query("protocol") String protocol);

    /**
     * One int query parameter te_id.
     */
    @GET("getEventToAll")
    Observable<BaseResponse<NewEventInfo>> getEventToAll(@Query("te_id") int te_id);

    /**
     * Despite being a GET, it takes id_id and user_name as query parameters; the returned data is
     * untyped.
     */
    @GET("getTask")
    Observable<BaseResponse<Object>> getTask(@Query("id_id") int id_id, @Query("user_name") String user_name);

    /**
     * The path's capitals are sent as written; id is a String.
     */
    @FormUrlEncoded
    @POST("GwDelServlet")
    Observable<BaseResponse<Object>> GwDelServlet(@Field("id") String id);

    /**
     * The result is the updated Gateway inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("GwUpdateServlet")
    Observable<BaseResponse<Gateway>> GwUpdateServlet(@Field("gwmac") String gwmac, @Field("name") String name);

    /**
     * id_id is an int here, unlike alterInsTaskUser.
     */
    @FormUrlEncoded
    @POST("idApply")
    Observable<BaseResponse<Object>> idApply(@Field("id_id") int id_id, @Field("reason") String reason);

    /**
     * Three fields: id_id, user_name and content.
     */
    @FormUrlEncoded
    @POST("insDutyFiling")
    Observable<BaseResponse<Object>> insDutyFiling(@Field("id_id") int id_id, @Field("user_name") String user_name, @Field("content") String content);

    /**
     * Seven fields. duration is a String, and type is the only int.
     */
    @FormUrlEncoded
    @POST("leaveleave")
    Observable<BaseResponse<Object>> leaveleave(@Field("reason") String reason, @Field("type") int type, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("duration") String duration, @Field("atusers") String atusers, @Field("user_name") String user_name);

    /**
     * Sends phone and device_info in the form body; the result is a Login.
     */
    @FormUrlEncoded
    @POST("loginCode")
    Observable<BaseResponse<Login>> loginCode(@Field("phone") String phone, @Field("device_info") String device_info);

    /**
     * The password goes in the form body rather than the URL query string.
     */
    @FormUrlEncoded
    @POST("loginPass")
    Observable<BaseResponse<Login>> loginPass(@Field("phone") String phone, @Field("password") String password, @Field("device_info") String device_info);

    /**
     * The result uses the EasyDarwin wrapper with its own nested body type.
     */
    @FormUrlEncoded
    @POST("NvrLogin")
    Observable<EasyDarwin<ChannelConfigList.EasyDarwinBean.BodyBean>> NvrLogin(@Field("username") String username, @Field("password") String password);

    /**
     * The body is parsed straight into VideoDay with no wrapper; the token has to be supplied on
     * every call.
     */
    @FormUrlEncoded
    @POST("NVRquery_daily")
    Observable<VideoDay> NVRquery_daily(@Field("token") String token, @Field("channel") int channel, @Field("day") String day);

    /**
     * time is a long sent as its decimal text; the response is parsed straight into
     * ChannelConfigList.
     */
    @FormUrlEncoded
    @POST("NVRstartrecord")
    Observable<ChannelConfigList> NVRstartrecord(@Field("token") String token, @Field("channel") int channel, @Field("time") long time);

    /**
     * Shares the token and channel fields and the unwrapped response type with NVRstartrecord.
     */
    @FormUrlEncoded
    @POST("NVRstoprecord")
    Observable<ChannelConfigList> NVRstoprecord(@Field("token") String token, @Field("channel") int channel);

    /**
     * A single phone field; the result is a CodeBean.
     */
    @FormUrlEncoded
    @POST("obtainPhoneCode")
    Observable<BaseResponse<CodeBean>> obtainPhoneCode(@Field("phone") String phone);

    /**
     * Java picks between the two overloads by their argument lists; this one sends only ogz_id.
     */
    @FormUrlEncoded
    @POST("offLineIns")
    Observable<BaseResponse<List<EpatrolTask>>> offLineIns(@Field("ogz_id") int ogz_id);

    /**
     * Same path and response as the overload above, but it adds id_id to the body.
     */
    @FormUrlEncoded
    @POST("offLineIns")
    Observable<BaseResponse<List<EpatrolTask>>> offLineIns(@Field("ogz_id") int ogz_id, @Field("id_id") int id_id);

    /**
     * The first of a family of form POSTs taking size and base_id. The int values are always both
     * sent, so the server tells these calls apart by path alone.
     */
    @FormUrlEncoded
    @POST("ogzDetailsBaseMes")
    Observable<BaseResponse<ProOperateDetail>> ogzDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same two fields and ProOperateDetail result as ogzDetailsBaseMes.
     */
    @FormUrlEncoded
    @POST("ogzDetailsCardMes")
    Observable<BaseResponse<ProOperateDetail>> ogzDetailsCardMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same fields and result type as the other ogzDetails calls.
     */
    @FormUrlEncoded
    @POST("ogzDetailsLowPowerMes")
    Observable<BaseResponse<ProOperateDetail>> ogzDetailsLowPowerMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The last of the four ogzDetails calls that share ProOperateDetail.
     */
    @FormUrlEncoded
    @POST("ogzDetailsUserOnlineMes")
    Observable<BaseResponse<ProOperateDetail>> ogzDetailsUserOnlineMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * size and base_id again, but the result is an OperateFixed.
     */
    @FormUrlEncoded
    @POST("ogzFixedPostDetailsBaseMes")
    Observable<BaseResponse<OperateFixed>> ogzFixedPostDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Shares its fields and OperateFixed result with ogzFixedPostDetailsBaseMes.
     */
    @FormUrlEncoded
    @POST("ogzFixedPostDetailsRecordSizeMes")
    Observable<BaseResponse<OperateFixed>> ogzFixedPostDetailsRecordSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The first of six ogzInsDetails calls that return OperationTask.
     */
    @FormUrlEncoded
    @POST("ogzInsDetailsBaseMes")
    Observable<BaseResponse<OperationTask>> ogzInsDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperationTask result as its siblings.
     */
    @FormUrlEncoded
    @POST("ogzInsDetailsContinueNotContinueRateMes")
    Observable<BaseResponse<OperationTask>> ogzInsDetailsContinueNotContinueRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperationTask result.
     */
    @FormUrlEncoded
    @POST("ogzInsDetailsContinueOntimeRateMes")
    Observable<BaseResponse<OperationTask>> ogzInsDetailsContinueOntimeRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperationTask result.
     */
    @FormUrlEncoded
    @POST("ogzInsDetailsContinueSizeMes")
    Observable<BaseResponse<OperationTask>> ogzInsDetailsContinueSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperationTask result.
     */
    @FormUrlEncoded
    @POST("ogzInsDetailsOntimeSizeMes")
    Observable<BaseResponse<OperationTask>> ogzInsDetailsOntimeSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The last of the ogzInsDetails group.
     */
    @FormUrlEncoded
    @POST("ogzInsDetailsUserContinueRateMes")
    Observable<BaseResponse<OperationTask>> ogzInsDetailsUserContinueRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Uses "daySize" and "ogz_id" rather than size/base_id, and returns a list of LowPowerCard.
     */
    @FormUrlEncoded
    @POST("ogzOperateDetailsLowPowerCards")
    Observable<BaseResponse<List<LowPowerCard>>> ogzOperateDetailsLowPowerCards(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * Same daySize/ogz_id fields; the result is a list of RollcallDetail.
     */
    @FormUrlEncoded
    @POST("ogzOperateDetailsRollcallFailedUsersMes")
    Observable<BaseResponse<List<RollcallDetail>>> ogzOperateDetailsRollcallFailedUsersMes(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * Shares fields and result type with the failed-users call above; only the path differs.
     */
    @FormUrlEncoded
    @POST("ogzOperateDetailsRollcallSucessUsersMes")
    Observable<BaseResponse<List<RollcallDetail>>> ogzOperateDetailsRollcallSucessUsersMes(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * The first of three ogzQualityDetails calls that return OperateQuality.
     */
    @FormUrlEncoded
    @POST("ogzQualityDetailsBaseMes")
    Observable<BaseResponse<OperateQuality>> ogzQualityDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperateQuality result.
     */
    @FormUrlEncoded
    @POST("ogzQualityDetailsRecordUploadSizeMes")
    Observable<BaseResponse<OperateQuality>> ogzQualityDetailsRecordUploadSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The last of the ogzQualityDetails group.
     */
    @FormUrlEncoded
    @POST("ogzQualityDetailsRecordUserSizeMes")
    Observable<BaseResponse<OperateQuality>> ogzQualityDetailsRecordUserSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The first of four ogzRollCallDetails calls that return OperateRollCall.
     */
    @FormUrlEncoded
    @POST("ogzRollCallDetailsBaseMes")
    Observable<BaseResponse<OperateRollCall>> ogzRollCallDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperateRollCall result.
     */
    @FormUrlEncoded
    @POST("ogzRollCallDetailsSucessDatesMes")
    Observable<BaseResponse<OperateRollCall>> ogzRollCallDetailsSucessDatesMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperateRollCall result.
     */
    @FormUrlEncoded
    @POST("ogzRollCallDetailsUserRecordRateMes")
    Observable<BaseResponse<OperateRollCall>> ogzRollCallDetailsUserRecordRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The last of the ogzRollCallDetails group.
     */
    @FormUrlEncoded
    @POST("ogzRollCallDetailsUserSizeMes")
    Observable<BaseResponse<OperateRollCall>> ogzRollCallDetailsUserSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Matches ogzDetailsBaseMes in fields and result type, with a "pro" path prefix.
     */
    @FormUrlEncoded
    @POST("proDetailsBaseMes")
    Observable<BaseResponse<ProOperateDetail>> proDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Matches ogzDetailsCardMes apart from the path.
     */
    @FormUrlEncoded
    @POST("proDetailsCardMes")
    Observable<BaseResponse<ProOperateDetail>> proDetailsCardMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Matches ogzDetailsLowPowerMes apart from the path.
     */
    @FormUrlEncoded
    @POST("proDetailsLowPowerMes")
    Observable<BaseResponse<ProOperateDetail>> proDetailsLowPowerMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Matches ogzDetailsUserOnlineMes apart from the path.
     */
    @FormUrlEncoded
    @POST("proDetailsUserOnlineMes")
    Observable<BaseResponse<ProOperateDetail>> proDetailsUserOnlineMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * All six fields are Strings, so any of them can be left out with null, including dev_type and
     * date.
     */
    @FormUrlEncoded
    @POST("proErrDeviceAdd")
    Observable<BaseResponse<String>> proErrDeviceAdd(@Field("name") String name, @Field("mac") String mac, @Field("dev_type") String dev_type, @Field("date") String date, @Field("type") String type, @Field("explain") String explain);

    /**
     * The first of six proInsDetails calls that mirror the ogzInsDetails group.
     */
    @FormUrlEncoded
    @POST("proInsDetailsBaseMes")
    Observable<BaseResponse<OperationTask>> proInsDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same form and OperationTask result as its ogz counterpart.
     */
    @FormUrlEncoded
    @POST("proInsDetailsContinueNotContinueRateMes")
    Observable<BaseResponse<OperationTask>> proInsDetailsContinueNotContinueRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same form and OperationTask result as its ogz counterpart.
     */
    @FormUrlEncoded
    @POST("proInsDetailsContinueOntimeRateMes")
    Observable<BaseResponse<OperationTask>> proInsDetailsContinueOntimeRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same form and OperationTask result as its ogz counterpart.
     */
    @FormUrlEncoded
    @POST("proInsDetailsContinueSizeMes")
    Observable<BaseResponse<OperationTask>> proInsDetailsContinueSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same form and OperationTask result as its ogz counterpart.
     */
    @FormUrlEncoded
    @POST("proInsDetailsOntimeSizeMes")
    Observable<BaseResponse<OperationTask>> proInsDetailsOntimeSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The last of the proInsDetails group.
     */
    @FormUrlEncoded
    @POST("proInsDetailsUserContinueRateMes")
    Observable<BaseResponse<OperationTask>> proInsDetailsUserContinueRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Uses daySize/ogz_id like its ogz counterpart, returning a list of LowPowerCard.
     */
    @FormUrlEncoded
    @POST("proOperateDetailsLowPowerCards")
    Observable<BaseResponse<List<LowPowerCard>>> proOperateDetailsLowPowerCards(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * Same fields; the result is a list of LowPowerPosition, which has no ogz counterpart.
     */
    @FormUrlEncoded
    @POST("proOperateDetailsLowPowerPositions")
    Observable<BaseResponse<List<LowPowerPosition>>> proOperateDetailsLowPowerPositions(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * Same fields; the result is a list of OperateGw.
     */
    @FormUrlEncoded
    @POST("proOperateDetailsOffLineGws")
    Observable<BaseResponse<List<OperateGw>>> proOperateDetailsOffLineGws(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * Matches ogzOperateDetailsRollcallFailedUsersMes apart from the path.
     */
    @FormUrlEncoded
    @POST("proOperateDetailsRollcallFailedUsersMes")
    Observable<BaseResponse<List<RollcallDetail>>> proOperateDetailsRollcallFailedUsersMes(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * Matches ogzOperateDetailsRollcallSucessUsersMes apart from the path.
     */
    @FormUrlEncoded
    @POST("proOperateDetailsRollcallSucessUsersMes")
    Observable<BaseResponse<List<RollcallDetail>>> proOperateDetailsRollcallSucessUsersMes(@Field("daySize") int daySize, @Field("ogz_id") int ogz_id);

    /**
     * The first of five proQualityDetails calls that return OperateQuality.
     */
    @FormUrlEncoded
    @POST("proQualityDetailsBaseMes")
    Observable<BaseResponse<OperateQuality>> proQualityDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * One of the two LocationIns calls that exist only in the pro group.
     */
    @FormUrlEncoded
    @POST("proQualityDetailsLocationInsCoverRateMes")
    Observable<BaseResponse<OperateQuality>> proQualityDetailsLocationInsCoverRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The other pro-only LocationIns call, with the same fields.
     */
    @FormUrlEncoded
    @POST("proQualityDetailsLocationInsSizeMes")
    Observable<BaseResponse<OperateQuality>> proQualityDetailsLocationInsSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Matches the ogz RecordUploadSize call apart from the path.
     */
    @FormUrlEncoded
    @POST("proQualityDetailsRecordUploadSizeMes")
    Observable<BaseResponse<OperateQuality>> proQualityDetailsRecordUploadSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Matches the ogz RecordUserSize call apart from the path.
     */
    @FormUrlEncoded
    @POST("proQualityDetailsRecordUserSizeMes")
    Observable<BaseResponse<OperateQuality>> proQualityDetailsRecordUserSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The first of four proRollCallDetails calls that mirror the ogz ones.
     */
    @FormUrlEncoded
    @POST("proRollCallDetailsBaseMes")
    Observable<BaseResponse<OperateRollCall>> proRollCallDetailsBaseMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperateRollCall result.
     */
    @FormUrlEncoded
    @POST("proRollCallDetailsSucessDatesMes")
    Observable<BaseResponse<OperateRollCall>> proRollCallDetailsSucessDatesMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * Same size/base_id form and OperateRollCall result.
     */
    @FormUrlEncoded
    @POST("proRollCallDetailsUserRecordRateMes")
    Observable<BaseResponse<OperateRollCall>> proRollCallDetailsUserRecordRateMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The last of the proRollCallDetails group.
     */
    @FormUrlEncoded
    @POST("proRollCallDetailsUserSizeMes")
    Observable<BaseResponse<OperateRollCall>> proRollCallDetailsUserSizeMes(@Field("size") int size, @Field("base_id") int base_id);

    /**
     * The body is read as a flat JSON object of string keys and string values, with no wrapper.
     */
    @GET("queryflags")
    Observable<Map<String, String>> queryflags(@Query("channel") int channel);

    /**
     * Takes the same three fields as setUserCardBind, including the camel-case "projectID".
     */
    @FormUrlEncoded
    @POST("releaseBind")
    Observable<BaseResponse<Object>> releaseBind(@Field("projectID") int projectID, @Field("user_id") int user_id, @Field("mac") String mac);

    /**
     * Three fields, of which only user_name can be left out.
     */
    @FormUrlEncoded
    @POST("reqInsTask")
    Observable<BaseResponse<Object>> reqInsTask(@Field("id_id") int id_id, @Field("user_id") int user_id, @Field("user_name") String user_name);

    /**
     * The first of three selAbnormal*Mes GETs with four int query parameters, each returning a
     * different nested AbnormalBean type.
     */
    @GET("selAbnormalDataMes")
    Observable<BaseResponse<AbnormalBean.AbnormalDataBean>> selAbnormalDataMes(@Query("day") int day, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Same four int parameters; the result is AbnormalBean.AbnormalGatewayBean.
     */
    @GET("selAbnormalGatewayMes")
    Observable<BaseResponse<AbnormalBean.AbnormalGatewayBean>> selAbnormalGatewayMes(@Query("day") int day, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Takes the same five parameters as selFailedPermanent and selSucessPermanent, with a list of
     * PermanentRecord as the result.
     */
    @GET("selAbnormalPermanent")
    Observable<BaseResponse<List<PermanentRecord>>> selAbnormalPermanent(@Query("company_id") int company_id, @Query("user_id") int user_id, @Query("this_date") String this_date, @Query("position_id") int position_id, @Query("project_id") int project_id);

    /**
     * Same four int parameters; the result is AbnormalBean.AbnormalSensorBean.
     */
    @GET("selAbnormalSensorMes")
    Observable<BaseResponse<AbnormalBean.AbnormalSensorBean>> selAbnormalSensorMes(@Query("day") int day, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Two int query parameters, both always sent.
     */
    @GET("selAlarmDetails")
    Observable<BaseResponse<AlarmDetailBean>> selAlarmDetails(@Query("project_id") int project_id, @Query("lamId") int lamId);

    /**
     * Uses camel-case "startDate"/"endDate", unlike the "start_date" used by many calls here; the
     * names must match exactly.
     */
    @GET("selAlarmMessage")
    Observable<BaseResponse<NodeAlarmsBean>> selAlarmMessage(@Query("dev_name") String dev_name, @Query("dev_type") String dev_type, @Query("location_name") String location_name, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Seven parameters. department is an int, so it is always sent.
     */
    @GET("selAttReport")
    Observable<BaseResponse<NoninductiveAttendanceBean>> selAttReport(@Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("state") String state, @Query("department") int department, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * attDate is a String and userId an int.
     */
    @GET("selAttReportDetails")
    Observable<BaseResponse<AttendanceInfoBean>> selAttReportDetails(@Query("attDate") String attDate, @Query("userId") int userId);

    /**
     * The result is the nested ApprovalListBean.AuditBean.
     */
    @GET("selAuditOnly")
    Observable<BaseResponse<ApprovalListBean.AuditBean>> selAuditOnly(@Query("adt_id") int adt_id);

    /**
     * Every filter is a String and can be left out; only page and pageSize are always sent.
     */
    @GET("selAuditSearch")
    Observable<BaseResponse<ApprovalListBean>> selAuditSearch(@Query("start") String start, @Query("end") String end, @Query("state") String state, @Query("user_name") String user_name, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No parameters; the result is a UserLocationBean, the same type selCarGpsRealTimeLocation
     * returns.
     */
    @GET("selBraceletGpsRealTimeLocation")
    Observable<BaseResponse<UserLocationBean>> selBraceletGpsRealTimeLocation();

    /**
     * Takes the same mid/date pair and BraceletTrajectory result as setCarGpsTrajectory, but as a
     * GET.
     */
    @GET("selBraceletGpsTrajectory")
    Observable<BaseResponse<BraceletTrajectory>> selBraceletGpsTrajectory(@Query("mid") String mid, @Query("date") String date);

    /**
     * No parameters; the result is a list of CardBean.
     */
    @GET("selCardGpsRealTimeLocation")
    Observable<BaseResponse<List<CardBean>>> selCardGpsRealTimeLocation();

    /**
     * No parameters; the result is a UserLocationBean.
     */
    @GET("selCarGpsRealTimeLocation")
    Observable<BaseResponse<UserLocationBean>> selCarGpsRealTimeLocation();

    /**
     * A single optional search parameter.
     */
    @GET("selCleanMonitor")
    Observable<BaseResponse<List<MonitorBean>>> selCleanMonitor(@Query("search") String search);

    /**
     * The data is a String; it takes user_id, while selRollCallUserPo takes "id".
     */
    @GET("selCleanRollCallUserPo")
    Observable<BaseResponse<String>> selCleanRollCallUserPo(@Query("user_id") int user_id);

    /**
     * Dates and search can be left out; the paging ints are always sent.
     */
    @GET("selCleanUserReport")
    Observable<BaseResponse<CleanUserReport>> selCleanUserReport(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Paged by page and pageSize, with optional dates.
     */
    @GET("selCleanWorkingTimes")
    Observable<BaseResponse<WorkingTimeBean>> selCleanWorkingTimes(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes month and user_id, but not the ogz_id that selWorkingTimesRegionProTrend also sends.
     */
    @GET("selCleanWorkingTimesRegionProTrend")
    Observable<BaseResponse<List<WorkingTrendBean>>> selCleanWorkingTimesRegionProTrend(@Query("month") String month, @Query("user_id") String user_id);

    /**
     * Only the two optional dates are sent.
     */
    @GET("selCleanWorkingTimesUserTrend")
    Observable<BaseResponse<List<WorkingTimeRankBean>>> selCleanWorkingTimesUserTrend(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The result type OperationMonitoringCOM is shared with selOgzOperateMes and selProOperateMes.
     */
    @GET("selComOperateMes")
    Observable<BaseResponse<OperationMonitoringCOM>> selComOperateMes(@Query("base_id") int base_id);

    /**
     * One int query parameter company_id.
     */
    @GET("selComRole")
    Observable<BaseResponse<List<RolesBean>>> selComRole(@Query("company_id") int company_id);

    /**
     * Use this overload to leave group_id out, since the int overload below always sends it.
     */
    @GET("selDutyGroupAndUser")
    Observable<BaseResponse<GroupBean>> selDutyGroupAndUser();

    /**
     * Same path and result as the no-argument overload, plus group_id.
     */
    @GET("selDutyGroupAndUser")
    Observable<BaseResponse<GroupBean>> selDutyGroupAndUser(@Query("group_id") int group_id);

    /**
     * version is an int here, while BleHelper compares firmware versions as strings.
     */
    @GET("selectUpdateinfo")
    Observable<BaseResponse<Version>> selectUpdateinfo(@Query("version") int version);

    /**
     * Takes the same five parameters as selAbnormalPermanent.
     */
    @GET("selFailedPermanent")
    Observable<BaseResponse<List<PermanentRecord>>> selFailedPermanent(@Query("company_id") int company_id, @Query("user_id") int user_id, @Query("this_date") String this_date, @Query("position_id") int position_id, @Query("project_id") int project_id);

    /**
     * mac and dates can be left out; the paging ints are always sent.
     */
    @GET("selGatewayHeartbeatLog")
    Observable<BaseResponse<GagewayHearBeat>> selGatewayHeartbeatLog(@Query("mac") String mac, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * projectID is an int and always sent; the other three are optional.
     */
    @GET("selGatewayHeartbeatLogCount")
    Observable<BaseResponse<List<GagewayHearBeatCount>>> selGatewayHeartbeatLogCount(@Query("search") String search, @Query("projectID") int projectID, @Query("start_date") String start_date, @Query("end_date") String end_date);

    /**
     * department is a String here, while selGpsBraceletMes sends it as an int.
     */
    @GET("selGpsAlarmMes")
    Observable<BaseResponse<GpsAlarmBean>> selGpsAlarmMes(@Query("gpsType") int gpsType, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("department") String department, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Note the camel-case "ogzId".
     */
    @GET("selGpsBraceletCanBindUsers")
    Observable<BaseResponse<List<UserBean>>> selGpsBraceletCanBindUsers(@Query("ogzId") int ogzId);

    /**
     * department is an int, so it is always sent.
     */
    @GET("selGpsBraceletMes")
    Observable<BaseResponse<GpsBraceletBean>> selGpsBraceletMes(@Query("department") int department, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A single int type parameter.
     */
    @GET("selGpsEnclosure")
    Observable<BaseResponse<List<EnclosureBean>>> selGpsEnclosure(@Query("type") int type);

    /**
     * Four ints, all always sent.
     */
    @GET("selHistoryInsAbnormal")
    Observable<BaseResponse<AddressHistoryBean>> selHistoryInsAbnormal(@Query("position_id") int position_id, @Query("id") int id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * ogz_id and the paging ints are always sent; the remaining filters are optional.
     */
    @GET("selInsHandleAbnormalMesList")
    Observable<BaseResponse<TaskAbnormalBean>> selInsHandleAbnormalMesList(@Query("ogz_id") int ogz_id, @Query("state") String state, @Query("search") String search, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Eight parameters, where user_id is a String and project_id an int.
     */
    @GET("selInsHomeTaskSearch")
    Observable<BaseResponse<List<TaskInfoBean>>> selInsHomeTaskSearch(@Query("user_id") String user_id, @Query("project_id") int project_id, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("state") String state, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * One int query parameter plan_id.
     */
    @GET("selInsOnly")
    Observable<BaseResponse<PlanInfoBean>> selInsOnly(@Query("plan_id") int plan_id);

    /**
     * project_id and the paging ints are always sent.
     */
    @GET("selInsSearch")
    Observable<BaseResponse<PatrolPlanBean>> selInsSearch(@Query("project_id") int project_id, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * pos is passed as one String value.
     */
    @GET("selInsSetPositions")
    Observable<BaseResponse<List<AddressBean>>> selInsSetPositions(@Query("pos") String pos);

    /**
     * Takes pos plus an int ogz_id.
     */
    @GET("selInsSetPositionsTemplate")
    Observable<BaseResponse<List<PatrolTemplateBean>>> selInsSetPositionsTemplate(@Query("pos") String pos, @Query("ogz_id") int ogz_id);

    /**
     * The InspectionSize result is shared with selWoSize.
     */
    @GET("selInsSize")
    Observable<BaseResponse<InspectionSize>> selInsSize(@Query("project_id") int project_id, @Query("user_id") int user_id, @Query("date") String date, @Query("ogz_id") int ogz_id, @Query("dispatch") int dispatch);

    /**
     * pt_id is a long; id is a String.
     */
    @GET("selInsTaskIsm")
    Observable<BaseResponse<List<StandardDetail>>> selInsTaskIsm(@Query("pt_id") long pt_id, @Query("id") String id);

    /**
     * One int query parameter id_id.
     */
    @GET("selInsTaskOnly")
    Observable<BaseResponse<PatrolInfoBean>> selInsTaskOnly(@Query("id_id") int id_id);

    /**
     * Eleven parameters, where type and company_id come after the paging ints.
     */
    @GET("selInsTaskSearchOld")
    Observable<BaseResponse<PlanTaskBean>> selInsTaskSearchOld(@Query("project_id") int project_id, @Query("ogz_id") int ogz_id, @Query("task_name") String task_name, @Query("start_time") String start_time, @Query("end_time") String end_time, @Query("state") String state, @Query("user_id") int user_id, @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type, @Query("company_id") int company_id);

    /**
     * The List<Tree> result is shared with selPositionTree and selSkillTree.
     */
    @GET("selInsTree")
    Observable<BaseResponse<List<Tree>>> selInsTree();

    /**
     * area_type is an int here, while selTasks sends it as a String.
     */
    @GET("selLocationTasks")
    Observable<BaseResponse<CleanStandardTaskBean>> selLocationTasks(@Query("area_type") int area_type, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("location_id") int location_id, @Query("execute") String execute);

    /**
     * No parameters; the result is an IPBean.
     */
    @GET("selMntip")
    Observable<BaseResponse<IPBean>> selMntip();

    /**
     * Note the mixed-case "devEUI".
     */
    @GET("selNodeData")
    Observable<BaseResponse<NodeDataBean>> selNodeData(@Query("devEUI") String devEUI, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No parameters; the result is a list of NodeSquareBean.
     */
    @GET("selNodeSquare")
    Observable<BaseResponse<List<NodeSquareBean>>> selNodeSquare();

    /**
     * No parameters; the result is a list of UserBean.
     */
    @GET("selNotProPersonnel")
    Observable<BaseResponse<List<UserBean>>> selNotProPersonnel();

    /**
     * Takes a single base_id.
     */
    @GET("selOgzOperateMes")
    Observable<BaseResponse<OperationMonitoringCOM>> selOgzOperateMes(@Query("base_id") int base_id);

    /**
     * No parameters; the result is a list of ThirdpartyOGZBean.
     */
    @GET("selOgzTree")
    Observable<BaseResponse<List<ThirdpartyOGZBean>>> selOgzTree();

    /**
     * Takes ogz_id; selProjectTree returns the same type with no parameters.
     */
    @GET("selOrganizeTree")
    Observable<BaseResponse<List<OrganizeTree>>> selOrganizeTree(@Query("ogz_id") int ogz_id);

    /**
     * The first of three True/False pairs that send date and project_id and return RecordCardInfo.
     */
    @GET("selPermanentFalseMessage")
    Observable<BaseResponse<RecordCardInfo>> selPermanentFalseMessage(@Query("date") String date, @Query("project_id") int project_id);

    /**
     * Eight parameters, of which only the two dates are Strings.
     */
    @GET("selPermanentMain")
    Observable<BaseResponse<Permanent>> selPermanentMain(@Query("company_id") int company_id, @Query("user_id") int user_id, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("position_id") int position_id, @Query("project_id") int project_id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Three ints, all always sent.
     */
    @GET("selPermanentPosition")
    Observable<BaseResponse<List<Position>>> selPermanentPosition(@Query("company_id") int company_id, @Query("project_id") int project_id, @Query("user_id") int user_id);

    /**
     * The counterpart of selPermanentFalseMessage.
     */
    @GET("selPermanentTrueMessage")
    Observable<BaseResponse<RecordCardInfo>> selPermanentTrueMessage(@Query("date") String date, @Query("project_id") int project_id);

    /**
     * No parameters; the result is a list of AddressBean.
     */
    @GET("selPositionCondition")
    Observable<BaseResponse<List<AddressBean>>> selPositionCondition();

    /**
     * The result is a single AddressBean.
     */
    @GET("selPositionOnly")
    Observable<BaseResponse<AddressBean>> selPositionOnly(@Query("position_id") int position_id);

    /**
     * The result uses the nested CleanStandardTaskBean.PositionTrajectory type.
     */
    @GET("selPositionTrajectorys")
    Observable<BaseResponse<List<CleanStandardTaskBean.PositionTrajectory>>> selPositionTrajectorys(@Query("position_id") int position_id, @Query("duty_date") String duty_date, @Query("do_user") String do_user, @Query("start_time") String start_time, @Query("end_time") String end_time);

    /**
     * No parameters; the result is a List<Tree>.
     */
    @GET("selPositionTree")
    Observable<BaseResponse<List<Tree>>> selPositionTree();

    /**
     * The first of five pairs. Each "Mes" call takes search and returns a list, while its "Mess"
     * twin takes projectId and returns an AbnormalInfoBean.
     */
    @GET("selProAbnormalDataCardMes")
    Observable<BaseResponse<List<AbnormalProBean>>> selProAbnormalDataCardMes(@Query("search") String search, @Query("days") int days, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * The Mess twin of selProAbnormalDataCardMes.
     */
    @GET("selProAbnormalDataCardMess")
    Observable<BaseResponse<AbnormalInfoBean>> selProAbnormalDataCardMess(@Query("days") int days, @Query("projectId") int projectId, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Mes form with the search parameter.
     */
    @GET("selProAbnormalDataPoMes")
    Observable<BaseResponse<List<AbnormalProBean>>> selProAbnormalDataPoMes(@Query("search") String search, @Query("days") int days, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * The Mess twin of selProAbnormalDataPoMes.
     */
    @GET("selProAbnormalDataPoMess")
    Observable<BaseResponse<AbnormalInfoBean>> selProAbnormalDataPoMess(@Query("days") int days, @Query("projectId") int projectId, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Mes form with the search parameter.
     */
    @GET("selProAbnormalGatewayMes")
    Observable<BaseResponse<List<AbnormalProBean>>> selProAbnormalGatewayMes(@Query("search") String search, @Query("days") int days, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * The Mess twin of selProAbnormalGatewayMes.
     */
    @GET("selProAbnormalGatewayMess")
    Observable<BaseResponse<AbnormalInfoBean>> selProAbnormalGatewayMess(@Query("days") int days, @Query("projectId") int projectId, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Mes form with the search parameter.
     */
    @GET("selProAbnormalLoraGatewayMes")
    Observable<BaseResponse<List<AbnormalProBean>>> selProAbnormalLoraGatewayMes(@Query("search") String search, @Query("days") int days, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * The Mess twin of selProAbnormalLoraGatewayMes.
     */
    @GET("selProAbnormalLoraGatewayMess")
    Observable<BaseResponse<AbnormalInfoBean>> selProAbnormalLoraGatewayMess(@Query("days") int days, @Query("projectId") int projectId, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Mes form with the search parameter.
     */
    @GET("selProAbnormalSensorMes")
    Observable<BaseResponse<List<AbnormalProBean>>> selProAbnormalSensorMes(@Query("search") String search, @Query("days") int days, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * The Mess twin of selProAbnormalSensorMes.
     */
    @GET("selProAbnormalSensorMess")
    Observable<BaseResponse<AbnormalInfoBean>> selProAbnormalSensorMess(@Query("days") int days, @Query("projectId") int projectId, @Query("base_id") int base_id, @Query("id") int id, @Query("organize_type") int organize_type);

    /**
     * Same result type as selOrganizeTree, but with no parameters.
     */
    @GET("selProjectTree")
    Observable<BaseResponse<List<OrganizeTree>>> selProjectTree();

    /**
     * Takes a single base_id; the result is an OperationMonitoringCOM.
     */
    @GET("selProOperateMes")
    Observable<BaseResponse<OperationMonitoringCOM>> selProOperateMes(@Query("base_id") int base_id);

    /**
     * The "Rc" pair of the date/project_id calls.
     */
    @GET("selRcFalseMessage")
    Observable<BaseResponse<RecordCardInfo>> selRcFalseMessage(@Query("date") String date, @Query("project_id") int project_id);

    /**
     * The counterpart of selRcFalseMessage.
     */
    @GET("selRcTrueMessage")
    Observable<BaseResponse<RecordCardInfo>> selRcTrueMessage(@Query("date") String date, @Query("project_id") int project_id);

    /**
     * The "Record" pair of the date/project_id calls.
     */
    @GET("selRecordFalseMessage")
    Observable<BaseResponse<RecordCardInfo>> selRecordFalseMessage(@Query("date") String date, @Query("project_id") int project_id);

    /**
     * The counterpart of selRecordFalseMessage.
     */
    @GET("selRecordTrueMessage")
    Observable<BaseResponse<RecordCardInfo>> selRecordTrueMessage(@Query("date") String date, @Query("project_id") int project_id);

    /**
     * id is a String, so null sends the request with no query parameter.
     */
    @GET("selReportByID")
    Observable<BaseResponse<List<ReportBean>>> selReportByID(@Query("id") String id);

    /**
     * Seven parameters, where user_ids is a String and user_id an int.
     */
    @GET("selReportByType")
    Observable<BaseResponse<List<ReportBean>>> selReportByType(@Query("user_ids") String user_ids, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("type") int type, @Query("company_id") int company_id, @Query("project_id") int project_id, @Query("user_id") int user_id);

    /**
     * Note the name "userN_id" next to "user_id".
     */
    @GET("selRollCallOnly")
    Observable<BaseResponse<List<RollCallInfo>>> selRollCallOnly(@Query("company_id") int company_id, @Query("user_id") int user_id, @Query("this_date") String this_date, @Query("userN_id") int userN_id, @Query("project_id") int project_id);

    /**
     * "over" is an optional String filter.
     */
    @GET("selRollCallResult")
    Observable<BaseResponse<RollCall>> selRollCallResult(@Query("ogz_ids") String ogz_ids, @Query("over") String over, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes "id" where selCleanRollCallUserPo takes "user_id".
     */
    @GET("selRollCallUserPo")
    Observable<BaseResponse<String>> selRollCallUserPo(@Query("id") int id);

    /**
     * No parameters; the result is a list of OgzBean.
     */
    @GET("selRollCallUserTimesOgz")
    Observable<BaseResponse<List<OgzBean>>> selRollCallUserTimesOgz();

    /**
     * No parameters; the result is a list of UserBean.
     */
    @GET("selRollCallUserTimesUser")
    Observable<BaseResponse<List<UserBean>>> selRollCallUserTimesUser();

    /**
     * ogz_id is a String here.
     */
    @GET("selRollCallUserTimesUserByOgz")
    Observable<BaseResponse<List<UserBean>>> selRollCallUserTimesUserByOgz(@Query("ogz_id") String ogz_id);

    /**
     * The result is generic, SimCardBean<SimCardBean.NBMesBean>. selWlSimCard takes the same
     * parameters but returns MesBean.
     */
    @GET("selSimCard")
    Observable<BaseResponse<SimCardBean<SimCardBean.NBMesBean>>> selSimCard(@Query("pro_name") String pro_name, @Query("mac") String mac, @Query("msisdn") String msisdn, @Query("iccid") String iccid, @Query("status") String status, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A single msisdn parameter.
     */
    @GET("selSimSession")
    Observable<BaseResponse<String>> selSimSession(@Query("msisdn") String msisdn);

    /**
     * Another call returning List<Tree>.
     */
    @GET("selSkillTree")
    Observable<BaseResponse<List<Tree>>> selSkillTree();

    /**
     * standard_type is an int, so it is always sent.
     */
    @GET("selStandardsOgz")
    Observable<BaseResponse<Template>> selStandardsOgz(@Query("search") String search, @Query("ogz_id") int ogz_id, @Query("standard_type") int standard_type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes the same five parameters as selFailedPermanent.
     */
    @GET("selSucessPermanent")
    Observable<BaseResponse<List<PermanentRecord>>> selSucessPermanent(@Query("company_id") int company_id, @Query("user_id") int user_id, @Query("this_date") String this_date, @Query("position_id") int position_id, @Query("project_id") int project_id);

    /**
     * area_type is a String here, so it can be left out.
     */
    @GET("selTasks")
    Observable<BaseResponse<CleanStandardTaskBean>> selTasks(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("execute") String execute, @Query("area_type") String area_type, @Query("search") String search, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Not paged; all four parameters are optional Strings.
     */
    @GET("selUser")
    Observable<BaseResponse<User>> selUser(@Query("search") String search, @Query("user_phone") String user_phone, @Query("ogz_id") String ogz_id, @Query("roles") String roles);

    /**
     * One int query parameter ogz_id.
     */
    @GET("selUserByOgz")
    Observable<BaseResponse<List<UserBean>>> selUserByOgz(@Query("ogz_id") int ogz_id);

    /**
     * One of three calls that send user_id and duty_date and return a list of UserDutyInfo.
     */
    @GET("selUserContinueDuty")
    Observable<BaseResponse<List<UserDutyInfo>>> selUserContinueDuty(@Query("user_id") String user_id, @Query("duty_date") String duty_date);

    /**
     * Same parameters and result as selUserContinueDuty.
     */
    @GET("selUserDuty")
    Observable<BaseResponse<List<UserDutyInfo>>> selUserDuty(@Query("user_id") String user_id, @Query("duty_date") String duty_date);

    /**
     * Same parameters and result as selUserContinueDuty.
     */
    @GET("selUserFailedDuty")
    Observable<BaseResponse<List<UserDutyInfo>>> selUserFailedDuty(@Query("user_id") String user_id, @Query("duty_date") String duty_date);

    /**
     * Note the parameter "projectIDs".
     */
    @GET("selUserManageAllReport")
    Observable<BaseResponse<List<UserReport>>> selUserManageAllReport(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("projectIDs") String projectIDs);

    /**
     * One int query parameter user_id.
     */
    @GET("selUserOnly")
    Observable<BaseResponse<UserBean>> selUserOnly(@Query("user_id") int user_id);

    /**
     * state is an int here, so it is always sent.
     */
    @GET("selUserRecordMessage")
    Observable<BaseResponse<List<RecordCard>>> selUserRecordMessage(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("search") String search, @Query("state") int state, @Query("ogz_ids") String ogz_ids);

    /**
     * date plus an int position_id.
     */
    @GET("selUserRecordPositionMs")
    Observable<BaseResponse<RecordDetailsInfo>> selUserRecordPositionMs(@Query("date") String date, @Query("position_id") int position_id);

    /**
     * Ten parameters. sort, state and type are optional Strings.
     */
    @GET("selWaitGetInsTask")
    Observable<BaseResponse<Plan>> selWaitGetInsTask(@Query("sort") String sort, @Query("state") String state, @Query("project_id") int project_id, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("search") String search, @Query("ogz_id") int ogz_id, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes the same parameters as selSimCard, with MesBean as the type argument.
     */
    @GET("selWlSimCard")
    Observable<BaseResponse<SimCardBean<SimCardBean.MesBean>>> selWlSimCard(@Query("pro_name") String pro_name, @Query("mac") String mac, @Query("msisdn") String msisdn, @Query("iccid") String iccid, @Query("status") String status, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * One int query parameter wo_id.
     */
    @GET("selWoOnly")
    Observable<BaseResponse<WorkBean>> selWoOnly(@Query("wo_id") int wo_id);

    /**
     * It shares both its parameters and its result type with selWorkingTimesWaitMes, and only the
     * path differs.
     */
    @GET("selWorkingTimes")
    Observable<BaseResponse<WorkingTimesWaitMesBean>> selWorkingTimes(@Query("user_id") int user_id, @Query("at_date") String at_date);

    /**
     * Java's overload resolution picks this form by its seven arguments. It sends a different
     * query set to the same path and parses a ManHourBean.
     */
    @GET("selWorkingTimes")
    Observable<BaseResponse<ManHourBean>> selWorkingTimes(@Query("rate_state") String rate_state, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("ogz_id") String ogz_id, @Query("user_id") String user_id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes month and ogz_ids.
     */
    @GET("selWorkingTimesOgzTrend")
    Observable<BaseResponse<List<OgzTrendBean>>> selWorkingTimesOgzTrend(@Query("month") String month, @Query("ogz_ids") String ogz_ids);

    /**
     * Sends the ogz_id that the Clean variant omits.
     */
    @GET("selWorkingTimesRegionProTrend")
    Observable<BaseResponse<List<ProTrendBean>>> selWorkingTimesRegionProTrend(@Query("month") String month, @Query("ogz_id") String ogz_id, @Query("user_id") String user_id);

    /**
     * Three optional Strings.
     */
    @GET("selWorkingTimesUserOgzTrend")
    Observable<BaseResponse<List<UserTrendBean>>> selWorkingTimesUserOgzTrend(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("ogz_id") String ogz_id);

    /**
     * Mirrors the first selWorkingTimes overload.
     */
    @GET("selWorkingTimesWaitMes")
    Observable<BaseResponse<WorkingTimesWaitMesBean>> selWorkingTimesWaitMes(@Query("user_id") int user_id, @Query("at_date") String at_date);

    /**
     * Thirteen parameters. Every int, including is_urge and company_id, is always sent.
     */
    @GET("selWoSearch")
    Observable<BaseResponse<WorkListBean>> selWoSearch(@Query("user_id") int user_id, @Query("project_id") int project_id, @Query("type") int type, @Query("state") int state, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") int page, @Query("pageSize") int pageSize, @Query("is_urge") int is_urge, @Query("search") String search, @Query("wo_name") String wo_name, @Query("location") String location, @Query("company_id") int company_id);

    /**
     * Six ints, all always sent.
     */
    @GET("selWoSize")
    Observable<BaseResponse<InspectionSize>> selWoSize(@Query("project_id") int project_id, @Query("user_id") int user_id, @Query("date") String date, @Query("role_id") int role_id, @Query("dispatch") int dispatch, @Query("audit") int audit);

    /**
     * wo_id is a String here, while the other work-order calls take an int.
     */
    @FormUrlEncoded
    @POST("sendWO")
    Observable<BaseResponse<Object>> sendWO(@Field("wo_id") String wo_id, @Field("project_id") int project_id, @Field("user_id") int user_id);

    /**
     * A POST that returns the same BraceletTrajectory as selBraceletGpsTrajectory.
     */
    @FormUrlEncoded
    @POST("setCarGpsTrajectory")
    Observable<BaseResponse<BraceletTrajectory>> setCarGpsTrajectory(@Field("mid") String mid, @Field("date") String date);

    /**
     * Sends uid instead of mid; the result is a CarTrajectory.
     */
    @FormUrlEncoded
    @POST("setCarGpsTrajectory4App")
    Observable<BaseResponse<CarTrajectory>> setCarGpsTrajectory4App(@Field("uid") String uid, @Field("date") String date);

    /**
     * Note the field "updata"; card_mac is the only optional field besides imei.
     */
    @FormUrlEncoded
    @POST("setGpsBracelet")
    Observable<BaseResponse<Object>> setGpsBracelet(@Field("updata") int updata, @Field("bracelet_id") int bracelet_id, @Field("imei") String imei, @Field("ogz_id") int ogz_id, @Field("user_id") int user_id, @Field("card_mac") String card_mac);

    /**
     * Mirrors releaseBind.
     */
    @FormUrlEncoded
    @POST("setUserCardBind")
    Observable<BaseResponse<Object>> setUserCardBind(@Field("projectID") int projectID, @Field("user_id") int user_id, @Field("mac") String mac);

    /**
     * event_state is an int here.
     */
    @FormUrlEncoded
    @POST("updateEventCom")
    Observable<BaseResponse<Object>> updateEventCom(@Field("te_id") int te_id, @Field("event_state") int event_state);

    /**
     * Eleven fields, seven of them optional Strings.
     */
    @FormUrlEncoded
    @POST("updateUser")
    Observable<BaseResponse<Object>> updateUser(@Field("user_id") int user_id, @Field("user_name") String user_name, @Field("user_phone") String user_phone, @Field("user_sex") String user_sex, @Field("id_card") String id_card, @Field("native_place") String native_place, @Field("birthday") String birthday, @Field("role_id") int role_id, @Field("ogz_ids") String ogz_ids, @Field("pro_ids") String pro_ids, @Field("skill_ids") String skill_ids);

    /**
     * newpass is sent in the form body.
     */
    @FormUrlEncoded
    @POST("updateUserPass")
    Observable<BaseResponse<Object>> updateUserPass(@Field("phone") String phone, @Field("newpass") String newpass);

    /**
     * A single int field wo_id.
     */
    @FormUrlEncoded
    @POST("updateWoClose")
    Observable<BaseResponse<Object>> updateWoClose(@Field("wo_id") int wo_id);

    @Multipart
    @POST("uploadEventImage")
    Observable<String> uploadEventImage(@Part MultipartBody.Part image);

    /**
     * The path contains a slash, so it resolves to two segments under the base URL. The named int
     * part is turned into a part body by the configured request-body converter. The reply is a
     * bare JSON list.
     */
    @Multipart
    @POST("ezx_syset/upload")
    Observable<List<HeadImageResult>> uploadHeadImage(@Part MultipartBody.Part part, @Part("user_id") int user_id);

    /**
     * Posts the RequestBody unchanged, unlike the "json" form field used by addListRecordPlanTask.
     */
    @POST("uploadTaskinfo")
    Observable<BaseResponse<String>> uploadTaskinfo(@Body RequestBody body);

    /**
     * Same shape as uploadEventImage.
     */
    @Multipart
    @POST("uploadWOImage")
    Observable<String> uploadWOImage(@Part MultipartBody.Part image);

    /**
     * A single int field wo_id.
     */
    @FormUrlEncoded
    @POST("urgeWO")
    Observable<BaseResponse<Object>> urgeWO(@Field("wo_id") int wo_id);

    /**
     * wo_id and reason as form fields.
     */
    @FormUrlEncoded
    @POST("woApply")
    Observable<BaseResponse<Object>> woApply(@Field("wo_id") int wo_id, @Field("reason") String reason);
}
