/*
 * A started, unbindable Android service whose MyTimeTask job calls onUpload and then checkLogin on
 * each run. onUpload prunes cached offline patrol tasks and, when the network is up, starts three
 * independent uploads: regular card records, noninductive card records and task progress with its
 * check-standard details and pictures. An instance boolean per upload marks it as in flight so
 * later runs skip it, and each is cleared when its query comes back empty or its request reaches
 * the handlers that reset it. After a successful upload, local rows are marked done through
 * DbUtils.DB; the two card uploads then call themselves again for the next batch until none
 * remain.
 */
package com.solvera.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.App;
import com.solvera.R;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.msg.MsgHomeBean;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.patrol.CardBeanDao;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.bean.patrol.GatewayCradBean;
import com.solvera.bean.patrol.TaskProgress;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.patrol.offtasks.EpatrolTaskDao;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.bean.patrol.offtasks.PositionDao;
import com.solvera.bean.patrol.offtasks.StandardDetail;
import com.solvera.bean.patrol.offtasks.StandardDetailDao;
import com.solvera.db.greendao.DBObservableOnSubscribe;
import com.solvera.db.greendao.DbUtils;
import com.solvera.db.greendao.MyAction;
import com.solvera.model.RxModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DbObserver;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.ui.login.LoginActivity;
import com.solvera.utils.PointProvider;
import com.solvera.utils.UUIDUtils;
import com.solvera.view.Custom.CountdownView;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 定时上传离线记录的后台服务
 */
public class NetIntentService extends Service {

    /**
     * This class only reads this value. BatchUpload does nothing while it is above zero.
     */
    public static int    UPLOADING_CARD_COUNT = 0;    //正在上传的 记录 条数
    /**
     * True while handleTask walks the cached tasks. onUpload skips handleTask while it is set.
     */
    public static boolean HANDLE_THE_CACHE;           //正在处理缓存任务
    /**
     * The timer is created in onStartCommand and stopped in onDestroy. A running timer is reused
     * rather than duplicated.
     */
    private       MyTimeTask task;
    /**
     * True while a chain of regular card batches is in flight. It is cleared when the pending
     * query comes back empty, when BatchUpload is blocked by UPLOADING_CARD_COUNT, or on a request
     * error.
     */
    private       boolean    UPLOAD_CARD_DATA;
    /**
     * True while a chain of noninductive card batches is in flight. It is cleared on an empty
     * query, a missing car MAC, a failure or an error.
     */
    private       boolean    UPLOAD_SENSECARD_DATA;
    /**
     * True from the moment uploadTaskProgress starts until its picture chain or the final request
     * succeeds or errors.
     */
    boolean UPLOAD_TASK_PROGRESS;

    /**
     * 创建通知id
     */
    public static final String CHANNEL_ID       = "NetIntentService_id";
    /**
     * 创建通知名称
     */
    private static final CharSequence CHANNEL_NAME = "NetIntentService";
    /**
     * 启动前台服务id
     */
    public static final int NOTIFICATION_ID = 10002;


    /**
     * The service is started only when ServiceUtils reports it is not already running, so repeated
     * calls are cheap no-ops.
     */
    public static void startService(Context context) {
        if (ServiceUtils.isServiceRunning(NetIntentService.class)) {
            return;
        }
        Log.e("NetIntentService", "startService");
        context.startService(new Intent(context, NetIntentService.class));
    }

    /**
     * The service is stopped only if it is currently running.
     */
    public static void stopService(Context context) {
        if (ServiceUtils.isServiceRunning(NetIntentService.class)) {
            context.stopService(new Intent(context, NetIntentService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and above, a minimum-importance channel is created, the service is put into
        // the foreground with a notification, and it is then immediately taken out again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_MIN);
            //通知的重要程度，IMPORTANCE_MIN代表不发出提示音

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                //创建渠道
                notificationManager.createNotificationChannel(notificationChannel);
            }

            //创建通知
            Notification notification = new
                    Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle("e掌巡后台服务")
                    .build();
            // stopForeground(true) right after startForeground removes the notification again. The
            // service carries on as an ordinary started service.
            startForeground(NOTIFICATION_ID,
                    notification);
            stopForeground(true); //退出前台并移除通知
            Log.e("NetIntentService", "onCreate");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer here keeps onUpload and checkLogin from running after the service is
        // gone.
        super.onDestroy();
        if (task != null) {
            task.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is rejected. The service is meant to be used only through
        // startService/stopService.
        throw new UnsupportedOperationException("Service Cannot bind");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int stateId) {
        // When a timer already exists and reports it is running, the existing one is kept and
        // super's return value is used. Otherwise a new timer is built with 10 * 1000 and 0 and
        // started, and START_STICKY is returned.
        if (task != null && task.isruning()) {
            return super.onStartCommand(intent, flags, stateId);
        } else {
            task = new MyTimeTask(10 * 1000, 0, new TimerTask() {

                @Override
                public void run() {
                    // Uploads run before the login probe within each timer run.
                    onUpload();
                    checkLogin();

                }
            }).start();
        }
        // START_STICKY asks Android to recreate the service after it is killed, which calls
        // onStartCommand again and recreates the timer.
        return START_STICKY;
    }

    /**
     * 检查登录状态
     */
    private void checkLogin() {
        // The probe only runs while the app is in the foreground, so a background app never gets
        // redirected to login.
        if (!AppUtils.isAppForeground()) {
            return;
        }
        // The message-total request is used only for its failure path. A successful response is
        // ignored.
        RxModel.Http(IdeaApi.getApiService().findNrMyMessageTotal(), new DefaultObserver<BaseResponse<List<MsgHomeBean>>>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<List<MsgHomeBean>> callBack) throws Exception {
            }

            @Override
            public void onFail(BaseResponse<List<MsgHomeBean>> response) {
                if (AppUtils.isAppForeground()) {
                    // Only error code 10122 sends the user back to login. Other failures are
                    // dropped silently because toasts are turned off.
                    if (response.getError_code() == 10122) {
                        // NEW_TASK is required to start an activity from a service context.
                        // CLEAR_TASK drops the existing back stack, so LoginActivity becomes the
                        // only screen, and the extras carry the server's message.
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("intent_login_again", true)
                                .putExtra("intent_login_message", response.geterroMsg()));
                        App.getInstance().Exit();
                    }
                }
            }
        });
    }

    /**
     * Cache pruning runs even when offline. The three uploads need a connection and are each
     * skipped while their own flag is set, so a slow upload never blocks the other two.
     */
    protected void onUpload() {
        if (!HANDLE_THE_CACHE) {
            handleTask();
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (!UPLOAD_CARD_DATA) {
            /**非无感上传*/
            BatchUpload();
        }
        // Noninductive records also need a car MAC. BatchSenseUpload re-checks it and clears its
        // flag if it is null.
        if (!UPLOAD_SENSECARD_DATA && App.getInstance().getCarMac() != null) {
            /**无感上传*/
            BatchSenseUpload();
        }
        if (!UPLOAD_TASK_PROGRESS) {
            //上传用户完成的巡更点和任务
            uploadTaskProgress();
        }
    }

    /**
     * 上传任务完成记录
     */
    private void uploadTaskProgress() {
        // The flag is set before the database reads so that a run starting during this upload
        // skips it.
        UPLOAD_TASK_PROGRESS = true;
        final TaskProgress progress = new TaskProgress();

        // Only tasks of the current company, project and user that are marked UpdateStatus true
        // become ins_dutys entries.
        List<EpatrolTask> taskList = DbUtils.getInstance().getDao(EpatrolTask.class).queryBuilder()
                .where(EpatrolTaskDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(EpatrolTaskDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(EpatrolTaskDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(EpatrolTaskDao.Properties.UpdateStatus.eq(true))
                .list();
        for (EpatrolTask task : taskList) {
            TaskProgress.InsDutyBean insDutyBean = new TaskProgress.InsDutyBean(task.getId_id(), task.getContinue_state(), task.getContinue_process());
            progress.getIns_dutys().add(insDutyBean);
        }
        final List<Position> positionList = DbUtils.getInstance().getDao(Position.class).queryBuilder()
                .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(PositionDao.Properties.UpdateStatus.eq(true))
                .list();
        for (Position position : positionList) {
            TaskProgress.PlantaskBean plantaskBean = new TaskProgress.PlantaskBean(position.getPt_id(), position.getRecord_state(), position.getCheck_timeStr(), position.getDelay_time(), position.getOrder_ab());
            progress.getPlantasks().add(plantaskBean);
        }
        // Cards with StatuCode 2 become records. A card whose number PointProvider cannot map to a
        // position is left out of the request but stays in cardList, so changeTasksSuccess still
        // sets it to status 1.
        final List<CardBean> cardList = DbUtils.getInstance().getDao(CardBean.class).queryBuilder()
                .where(CardBeanDao.Properties.CompanyID.eq(App.getInstance().getCompanyID()))
                .where(CardBeanDao.Properties.GroupId.eq(App.getInstance().getProjectID()))
                .where(CardBeanDao.Properties.UserID.eq(App.getInstance().getUserID()))
                .where(CardBeanDao.Properties.StatuCode.eq(2))
                .list();
        for (CardBean cardBean : cardList) {
            AddressBean addressBean = PointProvider.getPostionsByTabId(cardBean.getCardNumber());
            if (addressBean == null) continue;
            //离线任务
            TaskProgress.RecordBean recordBean = new TaskProgress.RecordBean(addressBean.getPosition_id(), cardBean.getUserID(), cardBean.getTime(), cardBean.getCompanyID(), cardBean.getMac(), cardBean.getGroupId());
            progress.getRecords().add(recordBean);
        }
        final List<StandardDetail> detailList = DbUtils.getInstance().getDao(StandardDetail.class).queryBuilder()
                .where(StandardDetailDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(StandardDetailDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(StandardDetailDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(StandardDetailDao.Properties.UpdateStatus.eq(true))
                .list();
        // If there is nothing to send, the flag is cleared at once and no request is made.
        if (progress.getRecords().isEmpty()
                && progress.getPlantasks().isEmpty()
                && progress.getIns_dutys().isEmpty()
                && detailList.isEmpty()) {
            //没有数据
            UPLOAD_TASK_PROGRESS = false;
            return;
        }
        final List<StandardDetail> details = detailList;

        final List<StandardDetail> detailsImages = new ArrayList<>();
        final List<String> paths = new ArrayList<>();
        // For Expression 5 details, the ending is split on commas and every piece containing "/"
        // is treated as a local picture path. For example, "ok,/sdcard/a.jpg,/sdcard/b.jpg" adds
        // two paths and puts the detail into detailsImages once.
        for (StandardDetail detail : detailList) {
            if (detail.getExpression() == 5) {
                //答案
                final String[] split = detail.getEnding().split(",");
                boolean isPicture = false;
                for (String s : split) {
                    if (s.contains("/")) {
                        //图片
                        paths.add(s);
                        isPicture = true;
                    }
                }
                if (isPicture) {
                    //是图片
                    detailsImages.add(detail);
                }
            }
        }
        // This runs only after every picture has uploaded. It clears ending_type on Expression 5
        // details, adds all details to the payload and posts the whole TaskProgress as UTF-8 JSON.
        final CountdownView.Action actio_upload = () -> {
            for (StandardDetail detail : details) {
                if (detail.getExpression() == 5) {
                    //该类型不上传 ending_type
                    detail.setEnding_type(null);
                }
            }
            progress.getIns_standard_mess().addAll(details);
            String json = new Gson().toJson(progress);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            RxModel.Http(IdeaApi.getApiService().uploadTaskinfo(body), new DefaultObserver<BaseResponse<String>>(new Config().setShowToast(false)) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    // On success, the queried tasks, positions, details and cards are all marked
                    // uploaded, so the next query no longer returns them.
                    changeTasksSuccess(taskList, positionList, details, cardList);
                    UPLOAD_TASK_PROGRESS = false;
                }

                @Override
                public void onError(Throwable disposable) {
                    super.onError(disposable);
                    UPLOAD_TASK_PROGRESS = false;
                }
            });
        };

        // Pictures upload one at a time starting from index 0. The JSON post happens inside the
        // action at the end of that chain.
        uploadStandard(progress, details, detailsImages, paths, 0, actio_upload);


    }


    /**
     * 逐张上传任务明细图片，全部完成后执行 action
     */
    private void uploadStandard(TaskProgress progress, List<StandardDetail> details, List<StandardDetail> detailsImages, List<String> paths, int i, CountdownView.Action action) {
        // The action runs at once when there are no details, no paths, or the index has passed the
        // last path. Otherwise path i is uploaded, and the next index is only tried after this one
        // succeeds.
        if (details.isEmpty() || paths.isEmpty() || i == paths.size()) {
            action.onAction();
            return;
        }
        File file = new File(paths.get(i));
        // The file is sent as multipart form field "image" under its own file name.
        RequestBody photo = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), photo);
        RxModel.HttpString(IdeaApi.getApiService().uploadEventImage(part), new ObjObserver<String>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(String response) {
                // Each success replaces the first "/" piece in the first detail of detailsImages
                // that still has one, using the server's response. The new ending is saved to the
                // database right away, so a later run sends the replaced value.
                for (StandardDetail detail : detailsImages) {
                    String[] split1 = detail.getEnding().split(",");
                    boolean sion = false;
                    StringBuilder builder = new StringBuilder();
                    for (String s : split1) {
                        builder.append(builder.length() == 0 ? "" : ",");
                        if (s.contains("/") && !sion) {
                            //图片
                            sion = true;
                            builder.append(response);
                        } else {
                            builder.append(s);
                        }
                    }
                    if (sion) {
                        detail.setEnding(builder.toString());
                        DbUtils.getInstance().update(detail);
                        // Recursing here keeps uploads strictly in sequence. The loop breaks so
                        // that a single response replaces only one piece.
                        uploadStandard(progress, details, detailsImages, paths, i + 1, action);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable disposable) {
                // An error stops the chain without running the action, so nothing is posted this
                // time. The flag is cleared so a later run rebuilds the upload from the database.
                super.onError(disposable);
                UPLOAD_TASK_PROGRESS = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Under the RxJava contract onComplete follows only a successful stream, so the
                // local picture file is deleted only after its upload succeeded.
                FileUtils.delete(file);
            }
        });

    }

    /**
     * Sends up to 5 of the oldest pending (status 0) noninductive cards for the current company,
     * project and user in one request. On success it calls itself again, so 12 pending cards go
     * out as 5, 5 and 2, and the fourth call finds none and clears the flag.
     */
    public void BatchSenseUpload() {
        if (App.getInstance().getCarMac() == null) {
            UPLOAD_SENSECARD_DATA = false;
            return;
        }
        UPLOAD_SENSECARD_DATA = true;
        final List<CardBean> cards = DbUtils.getInstance().getDao(CardBean.class).queryBuilder()
                .where(CardBeanDao.Properties.CompanyID.eq(App.getInstance().getCompanyID()))
                .where(CardBeanDao.Properties.GroupId.eq(App.getInstance().getProjectID()))
                .where(CardBeanDao.Properties.UserID.eq(App.getInstance().getUserID()))
                .where(CardBeanDao.Properties.StatuCode.eq(0))
                .where(CardBeanDao.Properties.Noninductive.eq(true))
                .orderAsc(CardBeanDao.Properties.Time)
                .limit(5)
                .offset(0)
                .list();
        if (cards == null || cards.isEmpty()) {
            UPLOAD_SENSECARD_DATA = false;
        } else {
            GatewayCradBean cradBean = new GatewayCradBean();
            for (CardBean cardBean : cards) {
                // Gateway and card MAC are only filled while still empty. The first card therefore
                // supplies them, and every card in the batch shares them.
                if (cradBean.getGateway_mac().isEmpty()) {
                    cradBean.setGateway_mac(UUIDUtils.getDeviceInfo());
                }
                if (cradBean.getMac().isEmpty()) {
                    cradBean.setMac(cardBean.getMac());
                }
                // Each card adds one entry holding just its time and card number.
                cradBean.getUpdate().add(new GatewayCradBean.UpdateBean(cardBean.getTime(), cardBean.getCardNumber()));
            }
            String json = new Gson().toJson(cradBean);
            RxModel.Http(IdeaApi.getApiService().addPhoneMacRecordPlanTask(json), new DefaultObserver<BaseResponse<Object>>(new Config().setShowToast(false)) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    changeUpLoadsSuccess(cards, () -> BatchSenseUpload());
                }

                @Override
                public void onFail(BaseResponse<Object> response) {
                    super.onFail(response);
                    UPLOAD_SENSECARD_DATA = false;
                }

                @Override
                public void onError(Throwable disposable) {
                    super.onError(disposable);
                    UPLOAD_SENSECARD_DATA = false;
                }
            });
        }
    }

    /**
     * Sends up to 8 of the oldest regular (not noninductive) cards with status 0, with no company,
     * project or user filter. On success it calls itself again, so 20 pending cards go out as 8, 8
     * and 4.
     */
    public void BatchUpload() {
        // While other code is uploading records, the flag is cleared so a later run tries again.
        if (UPLOADING_CARD_COUNT > 0) {
            //离线记录上传 中
            UPLOAD_CARD_DATA = false;
            return;
        }
        UPLOAD_CARD_DATA = true;
        //获取需要上传的
        final List<CardBean> cards = DbUtils.getInstance().getDao(CardBean.class).queryBuilder()
                .where(CardBeanDao.Properties.StatuCode.eq(0))
                .where(CardBeanDao.Properties.Noninductive.eq(false))
                .orderAsc(CardBeanDao.Properties.Time)
                .limit(8)
                .offset(0)
                .list();

        if (cards == null || cards.isEmpty()) {
            UPLOAD_CARD_DATA = false;
        } else {
            Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Every field is skipped except those whose names match the Mac, CardNumber
                    // and Time DAO properties, so each card is serialized with only those three
                    // values.
                    return !f.getName().equals(CardBeanDao.Properties.Mac.name)
                            && !f.getName().equals(com.solvera.bean.patrol.CardBeanDao.Properties.CardNumber.name)
                            && !f.getName().equals(com.solvera.bean.patrol.CardBeanDao.Properties.Time.name);
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            RxModel.Http(IdeaApi.getApiService().addListRecordPlanTask(gson.toJson(cards)), new DefaultObserver<BaseResponse<CheckResultBean>>(new Config().setShowToast(false)) {
                @Override
                public void onSuccess(BaseResponse<CheckResultBean> response) {
                    changeUpLoadsSuccess(cards, () -> BatchUpload());
                }

                @Override
                public void onError(Throwable disposable) {
                    super.onError(disposable);
                    UPLOAD_CARD_DATA = false;
                }

            });
        }
    }

    /**
     * In Java, | binds tighter than &&. A task is deleted only when it is not awaiting upload and
     * at least one of these holds: cancel-cache is set, the task is complete, or its end date is
     * before now. A task with UpdateStatus true is always kept.
     */
    public void handleTask() {
        HANDLE_THE_CACHE = true;
        //获取 当前用户当前项目的离线任务
        List<EpatrolTask> epatrolTasks = DbUtils.getInstance().getDao(EpatrolTask.class).queryBuilder()
                .where(EpatrolTaskDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(EpatrolTaskDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(EpatrolTaskDao.Properties.User_id.eq(App.getInstance().getUserID()))//当前用户
                .list();
        for (EpatrolTask task : epatrolTasks) {
            // initList runs before the checks on every task, including those that are then kept.
            task.initList();
            if (!task.isUpdateStatus() && UserSharePrefences.getInstash(App.getInstance()).isCancelCacheState() | task.isComplete() | task.getEnd_date() < System.currentTimeMillis()) {
                //清掉任务
                task.deletAll();
                // BleHelper is notified after each single deletion, not once after the loop.
                BleHelper.getInstance().onCachingTaskUpdate();
            }
        }
        HANDLE_THE_CACHE = false;
    }

    /**
     * Within DbUtils.DB, the batch is set to status 1 so the next status-0 query skips it. Only
     * after that write succeeds is BleHelper told and the next batch started through action. A
     * null list does nothing.
     */
    private void changeUpLoadsSuccess(List<CardBean> cards, MyAction.FAction action) {
        if (cards == null) return;
        DbUtils.DB(new DBObservableOnSubscribe<List<CardBean>>() {
            @Override
            public void onAction(ObservableEmitter<List<CardBean>> emitter) {
                for (CardBean cardBean : cards) {
                    cardBean.setStatuCode(1);
                }
                DbUtils.getInstance().update(cards);
                emitter.onNext(cards);
            }
        }, new DbObserver<List<CardBean>>() {
            @Override
            public void onSuccess(List<CardBean> response) {
                BleHelper.getInstance().onOffDataSuccessfulUpload();
                if (action != null) {
                    action.onAction();
                }
            }
        });

    }

    /**
     * Clears UpdateStatus on the uploaded tasks, positions and details and sets the included cards
     * to status 1. This keeps uploadTaskProgress from sending them again, and the emitted list is
     * not used.
     */
    final void changeTasksSuccess(final List<EpatrolTask> eps, final List<Position> pos, final List<StandardDetail> ins, final List<CardBean> cards) {
        DbUtils.DB(new DBObservableOnSubscribe<List<EpatrolTask>>() {
            @Override
            public void onAction(ObservableEmitter<List<EpatrolTask>> emitter) {
                for (EpatrolTask task : eps) {
                    task.setUpdateStatus(false);
                }
                for (Position task : pos) {
                    task.setUpdateStatus(false);
                }
                for (StandardDetail task : ins) {
                    task.setUpdateStatus(false);
                }
                for (CardBean cardBean : cards) {
                    cardBean.setStatuCode(1);
                }
                DbUtils.getInstance().update(eps);
                DbUtils.getInstance().update(pos);
                DbUtils.getInstance().update(ins);
                DbUtils.getInstance().update(cards);
                emitter.onNext(eps);
            }
        }, new DbObserver<List<EpatrolTask>>() {
            @Override
            public void onSuccess(List<EpatrolTask> response) {

            }
        });
    }
}
