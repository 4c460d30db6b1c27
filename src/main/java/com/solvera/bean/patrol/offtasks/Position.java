/*
 * Holds one checkpoint of an offline patrol task. It is a greenDAO entity stored in the POSITION
 * table by PositionDao, and also a Parcelable passed between Android components. Its
 * StandardDetail children in insPo are set directly, read from a Parcel, or loaded lazily by
 * getInsPo through the DaoSession that PositionDao attaches via __setDaoSession. record_state
 * drives the status helpers: -1 (the default here) means not yet checked, 0 normal, 1 delayed by
 * delay_time minutes, and 2 missed. insertAll writes this row and its children through DbUtils,
 * while delete, refresh and update need the entity to be attached first.
 */
package com.solvera.bean.patrol.offtasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.bean.address.DaoSession;
import com.solvera.db.greendao.DbUtils;
import com.solvera.utils.TimeUtil;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 巡检离线任务
 */
public class Position implements Parcelable {

    /**
     * Primary key mapped to the _id column. It is null until the row is inserted;
     * PositionDao.updateKeyAfterInsert then stores the generated row id here, and getInsPo uses it
     * to find the children.
     */
    private Long pt_id;

    /**
     * 巡检任务ID
     */
    private Long ep_id;

    /**
     * 公司
     */
    private int company_id;

    /**
     * 项目
     */
    private int project_id;

    /**
     * 巡更人ID
     */
    private int user_id;

    /**
     * 巡更人名字
     */
    private String user_name;

    /**
     * 任务允许开始时间
     */
    private long start_time;

    /**
     * 任务允许结束时间
     */
    private long end_time;

    /**
     * 巡检开始时间
     */
    private long start_date;

    /**
     * 巡检截止时间
     */

    private long end_date;

    /**
     * 任务是否上传
     */
    private boolean updateStatus;

    /**
     * 收到时间
     */
    private long receive_time;

    private int order_ab;
    // 巡检任务的记录状态（0代表正常状态;1代表延迟状态;2代表漏打状态）
    private int record_state = -1;
    // 延迟时间
    private int delay_time;
    // 当前位置
    private String position_name;
    // 位置ID
    private int position_id;
    // 位置地址
    private String all_address;
    // 打卡时间
    private long check_time;
    // 模板名字
    private String template_name;
    // 模板ID
    private String template_id;

    /**
     * Child inspection items. Null means not loaded yet, which makes getInsPo query the database
     * on its next call; the full-argument constructor leaves it null, so entities read by
     * PositionDao load their children lazily.
     */
    protected List<StandardDetail> insPo;


    /**
     * Set only through __setDaoSession when PositionDao attaches the entity. It is transient and
     * writeToParcel does not write it, so a copy rebuilt from a Parcel starts detached.
     */
    private transient DaoSession daoSession;
    private transient PositionDao myDao;


    public Position() {
    }

    /**
     * PositionDao.readEntity calls this with the columns in table order; insPo is not set here.
     */
    public Position(Long pt_id, Long ep_id, int company_id, int project_id, int user_id, String user_name, long start_time, long end_time, long start_date, long end_date, boolean updateStatus, long receive_time, int order_ab, int record_state, int delay_time, String position_name, int position_id, String all_address, long check_time, String template_name, String template_id) {
        this.pt_id = pt_id;
        this.ep_id = ep_id;
        this.company_id = company_id;
        this.project_id = project_id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.start_date = start_date;
        this.end_date = end_date;
        this.updateStatus = updateStatus;
        this.receive_time = receive_time;
        this.order_ab = order_ab;
        this.record_state = record_state;
        this.delay_time = delay_time;
        this.position_name = position_name;
        this.position_id = position_id;
        this.all_address = all_address;
        this.check_time = check_time;
        this.template_name = template_name;
        this.template_id = template_id;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one method without
     * the other shifts every later read. pt_id and ep_id go through readValue so that a null key
     * survives the round trip.
     */
    protected Position(Parcel in) {
        pt_id = (Long) in.readValue(Long.class.getClassLoader());
        ep_id = (Long) in.readValue(Long.class.getClassLoader());
        company_id = in.readInt();
        project_id = in.readInt();
        user_id = in.readInt();
        user_name = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        start_date = in.readLong();
        end_date = in.readLong();
        updateStatus = in.readByte() != 0;
        receive_time = in.readLong();
        order_ab = in.readInt();
        record_state = in.readInt();
        delay_time = in.readInt();
        position_name = in.readString();
        position_id = in.readInt();
        all_address = in.readString();
        check_time = in.readLong();
        template_name = in.readString();
        template_id = in.readString();
        // Gives null when writeTypedList was handed a null list, so an unloaded child list stays
        // unloaded on the receiving side.
        insPo = in.createTypedArrayList(StandardDetail.CREATOR);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    /**
     * Saves this row first, then its children, taken only from the insPo field as it stands. It
     * does not call getInsPo, so children never set or loaded are not written, and an empty list
     * skips the second call.
     */
    public void insertAll(){
        DbUtils.getInstance().insertOrUpdate(this);
        if (null != insPo && !insPo.isEmpty()){
            DbUtils.getInstance().insertOrUpdate(insPo);
        }
    }

    /**
     * Only record_state 0 counts as normal; every other value, including the unchecked -1, gives
     * the abnormal label.
     */
    public String getStateName(){
        return isNormal()?"正常":"异常";
    }

    public boolean isNormal(){
       return record_state == 0;
    }

    /**
     * True for every state except normal (0) and delayed (1), so both unchecked (-1) and missed
     * (2) count as incomplete.
     */
    public boolean isNotComplete(){
        return  record_state != 0 && record_state != 1;
    }

    /**
     * Values outside -1 to 2 keep the initial "default" text. For example, record_state 1 with
     * delay_time 5 gives the delay label with 5 inserted before the minutes unit.
     */
    public String getStateStr(){
        String getStateStr = "default";
        switch(record_state){
            case -1:
                getStateStr = "未打卡";
                break;
            case 0:
                getStateStr = "正常";
                break;
            case 1:
                getStateStr = "延迟" + getDelay_time() + "分钟";
                break;
            case 2:
                getStateStr = "漏打";
                break;
        }
        return getStateStr;
    }

    /**
     * Formats both allowed bounds with the same pattern and joins them with no separator between
     * the start and the end.
     */
    public String getTime(){
        return TimeUtil.Long2StrFormat(start_time, "yyyy-MM-dd HH:mm:ss") + TimeUtil.Long2StrFormat(end_time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Reads the field rather than calling getInsPo, so it returns false when the children have not
     * been loaded. Otherwise it returns true as soon as one item's ending type equals the same
     * abnormal label that getStateName uses.
     */
    public boolean isTaskError(){
        if(null == insPo || insPo.isEmpty()) return false;
        for (StandardDetail standardDetail : insPo){
            if ("异常".equals(standardDetail.getEnding_type())){
                return true;
            }
        }
        return false;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public Position setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
        return this;
    }

    public int getCompany_id() {
        return company_id;
    }

    public Position setCompany_id(int company_id) {
        this.company_id = company_id;
        return this;
    }

    public int getProject_id() {
        return project_id;
    }

    public Position setProject_id(int project_id) {
        this.project_id = project_id;
        return this;
    }

    public int getUser_id() {
        return user_id;
    }

    public Position setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    /**
     * Null becomes an empty string here, and PositionDao binds through this getter, so a null name
     * is stored as empty text rather than SQL NULL. The other String getters below do the same.
     */
    public String getUser_name() {
        return null == user_name ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getStart_date() {
        return start_date;
    }

    public Position setStart_date(long start_date) {
        this.start_date = start_date;
        return this;
    }

    public long getEnd_date() {
        return end_date;
    }

    public Position setEnd_date(long end_date) {
        this.end_date = end_date;
        return this;
    }

    public long getStart_time() {
        return start_time;
    }

    public Position setStart_time(long start_time) {
        this.start_time = start_time;
        return this;
    }

    public long getEnd_time() {
        return end_time;
    }

    public Position setEnd_time(long end_time) {
        this.end_time = end_time;
        return this;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    public Long getEp_id() {
        return ep_id;
    }

    public Position setEp_id(Long ep_id) {
        this.ep_id = ep_id;
        return this;
    }

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public int getOrder_ab() {
        return order_ab;
    }

    public void setOrder_ab(int order_ab) {
        this.order_ab = order_ab;
    }

    public Long getPt_id() {
        return pt_id;
    }

    public void setPt_id(Long pt_id) {
        this.pt_id = pt_id;
    }

    public int getRecord_state() {
        return record_state;
    }

    public Position setRecord_state(int record_state) {
        this.record_state = record_state;
        return this;
    }

    public String getPosition_name() {
        return null == position_name ? "" : position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getAll_address() {
        return null == all_address ? "" : all_address;
    }

    public void setAll_address(String all_address) {
        this.all_address = all_address;
    }

    public long getCheck_time() {
        return check_time;
    }

    /**
     * A check_time of 0 is treated as not checked and yields an empty string instead of a
     * formatted epoch date.
     */
    public String getCheck_timeStr() {
        return check_time == 0 ? "" : TimeUtil.Long2StrFormat(check_time,"yyyy-MM-dd HH:mm:ss");
    }

    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }

    public String getTemplate_name() {
        return null == template_name ? "" : template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_id() {
        return null == template_id ? "" : template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setInsPo(List<StandardDetail> list) {
        this.insPo = list;
    }
    /**
     * Returns the same value as isUpdateStatus; PositionDao.bindValues reads this one.
     */
    public boolean getUpdateStatus() {
        return this.updateStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor, and the two must
        // change together.
        dest.writeValue(pt_id);
        dest.writeValue(ep_id);
        dest.writeInt(company_id);
        dest.writeInt(project_id);
        dest.writeInt(user_id);
        dest.writeString(user_name);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeLong(start_date);
        dest.writeLong(end_date);
        // The flag is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (updateStatus ? 1 : 0));
        dest.writeLong(receive_time);
        dest.writeInt(order_ab);
        dest.writeInt(record_state);
        dest.writeInt(delay_time);
        dest.writeString(position_name);
        dest.writeInt(position_id);
        dest.writeString(all_address);
        dest.writeLong(check_time);
        dest.writeString(template_name);
        dest.writeString(template_id);
        // Writes the current field only, so children that were never loaded are sent as a null
        // list.
        dest.writeTypedList(insPo);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<StandardDetail> getInsPo() {
        // Double-checked lazy load. The query runs outside the lock, so two threads may both
        // query, but only the first result is kept and later callers all see that same list.
        if (insPo == null) {
            final DaoSession daoSession = this.daoSession;
            // A Position built by a constructor or from a Parcel has no session until PositionDao
            // attaches it, so calling this with insPo still null throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StandardDetailDao targetDao = daoSession.getStandardDetailDao();
            // Looks up the StandardDetail rows whose foreign key equals this entity's pt_id.
            List<StandardDetail> insPoNew = targetDao._queryPosition_InsPo(pt_id);
            synchronized (this) {
                if (insPo == null) {
                    insPo = insPoNew;
                }
            }
        }
        return insPo;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetInsPo() {
        // Drops the current list so that the next getInsPo call queries again; that call needs an
        // attached session.
        insPo = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Called from PositionDao.attachEntity. Passing null detaches the entity, after which
        // delete, refresh, update and a lazy getInsPo throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPositionDao() : null;
    }
}
