package com.solvera.bean.patrol.offtasks;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.solvera.App;
import com.solvera.R;
import com.solvera.bean.address.DaoSession;
import com.solvera.db.greendao.DBObservableOnSubscribe;
import com.solvera.db.greendao.DbUtils;
import com.solvera.net.DbObserver;
import com.solvera.utils.Contact;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;

@Entity
public class EpatrolTask implements Parcelable {
    @Id(autoincrement = false)
    private Long id_id;                                         //主键 任务ID
    private int company_id;                                     //企业ID
    private int project_id;                                     //项目ID
    private boolean updateStatus;                               //更新状态
    private int user_id;
    private String user_name;                                   //任务接收巡检员
    private long start_time;                                    //计划开始时间
    @NotNull
    private long end_time;                                      //计划结束时间
    private long start_date;                                   //巡检计划生效开始时间
    @NotNull
    private long end_date;                                     //巡检计划生效结束时间
    private String plan_name;                                   //巡检计划名
    private int continue_state;                                 //记录状态 0表示完整巡检  1表示延误巡检  2表示中断巡检
    private String continue_process;                            //完整性百分比 0-1之间
    private int ogz_id;
    private String ogz_name;
    private int po_desc;
    private int plan_id;
    private int approval_state = -1;//审批状态
    @ToMany(referencedJoinProperty = "ep_id")
    private List<Position> positions;
    @Generated(hash = 516015653)
    private transient EpatrolTaskDao myDao;
    @Generated(hash = 529709604)
    private transient DaoSession daoSession;

    public EpatrolTask() {
    }

    public void initList() {
        getPositions();
    }

    public void insertAll(View.OnClickListener listener) {
        DbUtils.DB(new DBObservableOnSubscribe<Boolean>() {
                       @Override
                       public void onAction(ObservableEmitter<Boolean> emitter) {
                           setCompany_id(App.getInstance().getCompanyID());
                           setProject_id(App.getInstance().getProjectID());
                           setEnd_date(TimeUtil.Long2LongFormat(end_time + 24 * 3600000L, "yyyy-MM-dd"));
                           setStart_date(TimeUtil.Long2LongFormat(start_time, "yyyy-MM-dd"));
                           if (positions == null)
                               positions = new ArrayList<>();
                           for (Position position : positions) {
                               position.setEp_id(getId_id())
                                       .setStart_time(start_time)
                                       .setEnd_time(end_time)
                                       .setStart_date(start_date)
                                       .setEnd_date(end_date)
                                       .setCompany_id(App.getInstance().getCompanyID())
                                       .setProject_id(App.getInstance().getProjectID())
                                       .setUser_id(user_id);
                               if (position.insPo == null || position.insPo.isEmpty())
                                   continue;
                               for (int i = 0; i < position.insPo.size(); i++) {
                                   StandardDetail standardDetail = position.insPo.get(i);
                                   standardDetail.setCompany_id(App.getInstance().getCompanyID())
                                           .setProject_id(App.getInstance().getProjectID())
                                           .setSdd_id(i);
                                   if (!standardDetail.getEnding().isEmpty() && standardDetail.getExpression() == 5) {
                                       String[] strings = standardDetail.getEnding().split(",");
                                       if (strings.length > 0) {
                                           StringBuilder stringBuilder = new StringBuilder();
                                           for (String s : strings) {
                                               if (!isInUploadCache(s)) {
                                                   Log.e(EpatrolTask.class.getSimpleName(), "图片文件名无效");
                                                   continue;
                                               }
                                               try {
                                                   File file = Glide.with(Utils.getApp())
                                                           .asFile()
                                                           .load("http://www.files-host.example/ezx_syset/showImage?state=2&filename=" + s).submit().get();
                                                   if (FileUtils.copyFile(file.getPath(), Contact.PATH_UPLOAD_CACHE + s)) {
                                                       stringBuilder.append(stringBuilder.length() == 0 ? "" : ",").append(Contact.PATH_UPLOAD_CACHE).append(s);
                                                   }
                                               } catch (ExecutionException | InterruptedException e) {
                                                   e.printStackTrace();
                                                   Log.e(this.getClass().getSimpleName(), "下载图片错误");
                                                   stringBuilder.append(stringBuilder.length() == 0 ? "" : ",").append(s);
                                               }
                                           }
                                           standardDetail.setEnding(stringBuilder.toString());
                                       }
                                   }
                                   List<StandardDetail> standardDetails = DbUtils.getInstance().getDao(StandardDetail.class).queryBuilder()
                                           .where(StandardDetailDao.Properties.User_id.eq(App.getInstance().getUserID()))
                                           .where(StandardDetailDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                                           .where(StandardDetailDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                                           .where(StandardDetailDao.Properties.Pt_id.eq(standardDetail.getPt_id()))
                                           .where(StandardDetailDao.Properties.Os_id.eq(standardDetail.getOs_id()))
                                           .where(StandardDetailDao.Properties.Sdd_id.eq(i))
                                           .limit(1)
                                           .offset(0)
                                           .list();
                                   if (standardDetails != null && !standardDetails.isEmpty()) {
                                       standardDetail.setId(standardDetails.get(0).getId());
                                   }
                                   DbUtils.getInstance().insertOrUpdate(standardDetail);
                               }
                           }
                           DbUtils.getInstance().insertOrUpdate(EpatrolTask.this);
                           DbUtils.getInstance().insertOrUpdate(positions);
                           emitter.onNext(true);
                       }
                   }
                , new DbObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {
                        if (listener != null)
                            listener.onClick(null);
                    }
                });
    }

    private static boolean isInUploadCache(String name) {
        try {
            String base = new File(Contact.PATH_UPLOAD_CACHE).getCanonicalPath();
            String target = new File(Contact.PATH_UPLOAD_CACHE + name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void deletAll() {
        if (positions == null || positions.isEmpty())
            return;
        for (Position position : positions)
            if (position.insPo != null && !position.insPo.isEmpty())
                DbUtils.getInstance().delete(position.insPo);
        DbUtils.getInstance().delete(positions);
        DbUtils.getInstance().delete(this);
    }

    public boolean isComplete() {
        return continue_state == 0 && Double.parseDouble(getContinue_process()) >= 1;
    }

    public String getSimpleTime() {
        return String.format(ResourceUtil.getString(R.string.time_bucket), TimeUtil.Long2StrFormat(start_time, "MM-dd HH:mm"), TimeUtil.Long2StrFormat(end_time, "MM-dd HH:mm"));
    }

    public String getOrderStr() {
        return po_desc == 0 ? "随机顺序" : "固定顺序";
    }

    public String getOrder_ab() {
        if (positions == null || positions.isEmpty())
            return "正常";
        for (Position p : positions)
            if (p.getOrder_ab() == 1)
                return "顺序异常";
        return "正常";
    }

    public boolean showCardReissue() {
        boolean val = false;
        if (System.currentTimeMillis() > getEnd_time() && isNoApproval())
            val = "顺序异常".equals(getOrder_ab()) | isDelayOrMake();
        return val;
    }

    public boolean isErrorTask() {
        return "顺序异常".equals(getOrder_ab()) | isDelayOrMake();
    }

    public boolean isPermanentOrder() {
        return po_desc == 1;
    }

    public boolean isNoApproval() {
        return approval_state == -1;
    }

    public String getApproval_stateStr() {
        if (approval_state == -1) {
            return "待审批";
        } else if (approval_state == 0) {
            return "审批完成";
        } else if (approval_state == 1) {
            return "审批中";
        } else if (approval_state == 2) {
            return "审批通过";
        } else if (approval_state == 3) {
            return "审批拒绝";
        }
        return "待审批";
    }

    public String getContinue_stateString() {
        return (continue_state == 1 && user_name == null) ? "未领取" : "已完成" + getContinue_process2Str();
    }

    public String getContinue_process2Str() {
        if (continue_process == null || continue_process.isEmpty())
            return "0%";
        return new DecimalFormat("#").format(Double.parseDouble(continue_process) * 100) + "%";
    }

    public float getContinue_process2Float() {
        if (continue_process == null || continue_process.isEmpty())
            return 0;
        return Float.parseFloat(continue_process);
    }

    public boolean isDelayOrMake() {
        if (positions == null || positions.isEmpty())
            return false;
        for (Position position : positions)
            if (position.getRecord_state() == 1 | position.getRecord_state() == 2)
                return true;
        return false;
    }


    public boolean isEpatrolError() {
        if (positions == null)
            return false;
        for (Position position : positions)
            if (position.isTaskError())
                return true;
        return false;
    }

    public String getErrorinfo() {
        String error = "";
        error = "顺序异常".equals(getOrder_ab()) ? "顺序异常" : "";
        error = isDelayOrMake() ? error + (error.isEmpty() ? "" : "、") + "任务异常" : error;
        return error;
    }

    public String getDate() {
        return TimeUtil.Long2StrFormat(start_time, "yyyy-MM-dd");
    }

    public EpatrolTask(Long id_id, int company_id, int project_id, boolean updateStatus, int user_id, String user_name, long start_time, long end_time, long start_date, long end_date, String plan_name, int continue_state, String continue_process, int ogz_id, String ogz_name, int po_desc, int plan_id, int approval_state) {
        this.id_id = id_id;
        this.company_id = company_id;
        this.project_id = project_id;
        this.updateStatus = updateStatus;
        this.user_id = user_id;
        this.user_name = user_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.start_date = start_date;
        this.end_date = end_date;
        this.plan_name = plan_name;
        this.continue_state = continue_state;
        this.continue_process = continue_process;
        this.ogz_id = ogz_id;
        this.ogz_name = ogz_name;
        this.po_desc = po_desc;
        this.plan_id = plan_id;
        this.approval_state = approval_state;
    }


    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getApproval_state() {
        return approval_state;
    }

    public void setApproval_state(int approval_state) {
        this.approval_state = approval_state;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public Long getId_id() {
        return id_id;
    }

    public void setId_id(Long id_id) {
        this.id_id = id_id;
    }

    public String getPlan_name() {
        return plan_name == null ? "" : plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public int getContinue_state() {
        return continue_state;
    }

    public void setContinue_state(int continue_state) {
        this.continue_state = continue_state;
    }

    public int getOgz_id() {
        return ogz_id;
    }

    public void setOgz_id(int ogz_id) {
        this.ogz_id = ogz_id;
    }

    public String getOgz_name() {
        return ogz_name == null ? "" : ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getContinue_process() {
        return continue_process == null ? "" : continue_process;
    }

    public void setContinue_process(String continue_process) {
        this.continue_process = continue_process;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPo_desc() {
        return po_desc;
    }

    public void setPo_desc(int po_desc) {
        this.po_desc = po_desc;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public boolean getUpdateStatus() {
        return this.updateStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id_id);
        dest.writeInt(this.company_id);
        dest.writeInt(this.project_id);
        dest.writeByte(this.updateStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.user_name);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        dest.writeLong(this.start_date);
        dest.writeLong(this.end_date);
        dest.writeString(this.plan_name);
        dest.writeInt(this.continue_state);
        dest.writeString(this.continue_process);
        dest.writeInt(this.ogz_id);
        dest.writeString(this.ogz_name);
        dest.writeInt(this.user_id);
        dest.writeInt(this.po_desc);
        dest.writeInt(this.plan_id);
        dest.writeInt(this.approval_state);
        dest.writeTypedList(this.positions);
    }

    protected EpatrolTask(Parcel in) {
        this.id_id = (Long) in.readValue(Long.class.getClassLoader());
        this.company_id = in.readInt();
        this.project_id = in.readInt();
        this.updateStatus = in.readByte() != 0;
        this.user_name = in.readString();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        this.start_date = in.readLong();
        this.end_date = in.readLong();
        this.plan_name = in.readString();
        this.continue_state = in.readInt();
        this.continue_process = in.readString();
        this.ogz_id = in.readInt();
        this.ogz_name = in.readString();
        this.user_id = in.readInt();
        this.po_desc = in.readInt();
        this.plan_id = in.readInt();
        this.approval_state = in.readInt();
        this.positions = in.createTypedArrayList(Position.CREATOR);
    }

    public static final Creator<EpatrolTask> CREATOR = new Creator<EpatrolTask>() {
        @Override
        public EpatrolTask createFromParcel(Parcel source) {
            return new EpatrolTask(source);
        }

        @Override
        public EpatrolTask[] newArray(int size) {
            return new EpatrolTask[size];
        }
    };

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1552648766)
    public List<Position> getPositions() {
        if (positions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PositionDao targetDao = daoSession.getPositionDao();
            List<Position> positionsNew = targetDao._queryEpatrolTask_Positions(id_id);
            synchronized (this) {
                if (positions == null) {
                    positions = positionsNew;
                }
            }
        }
        return positions;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 65368937)
    public synchronized void resetPositions() {
        positions = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 1828598232)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEpatrolTaskDao() : null;
    }
}
