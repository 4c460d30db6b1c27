/*
 * Matches offline patrol card records against patrol positions cached in the local greenDAO
 * database, and updates the cached tasks to match. Every position and task query is scoped to the
 * company, project and user IDs held by App. A match first looks for the earliest-received open
 * position whose time window covers the punch. If there is none, it falls back to an unchecked
 * position bounded by End_date. It then marks older unchecked positions as missed, flags
 * out-of-order punches, saves the position and its task, and recomputes the task's progress.
 * Online single matches also fire BleHelper's success callback and may open the standard selection
 * screen, while batch matches fire that callback once per batch. The remaining methods report
 * which cached tasks exist for the current scope.
 */
package com.solvera.model;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.drasano.bluetoothlibrary.BleHelper;
import com.solvera.App;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.patrol.offtasks.EpatrolTaskDao;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.bean.patrol.offtasks.PositionDao;
import com.solvera.bean.patrol.offtasks.Standard;
import com.solvera.db.greendao.DbUtils;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.workbench.polling.everyday.standard.SelectStandardActivity;
import com.solvera.utils.PointProvider;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存
 */
public class CacheModel {

    /**
     * Shared instance, created lazily by getInstash and reused for the life of the process.
     */
    private static CacheModel model;

    /**
     * Private so the only instance is the one handed out by getInstash.
     */
    private CacheModel() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CacheModel getInstash() {
        if (model == null) {
            model = new CacheModel();
        }
        return model;
    }

    /**
     * 打卡记录批量匹配任务 未知任务匹配
     */
    public void match(List<CardBean> addresses) {
        // A null or empty batch does nothing, and the success callback is not fired either.
        if (addresses != null && !addresses.isEmpty()) {
            for (CardBean address : addresses) {
                // Each record is matched with onLine false, so no per-record callback fires and no
                // standards screen opens; the single callback after the loop covers the whole
                // batch.
                match(address, false);
            }
            BleHelper.getInstance().onCacheMatchSuccess();
        }
    }

    /**
     * 打卡记录匹配任务 根据任务id 确定任务
     *
     * @param item  打卡记录
     * @param ep_id 任务id
     */
    public void match(CardBean item, long ep_id) {
        // Passes online as true, so a single record can fire the success callback and open the
        // standards screen.
        matchTask(ep_id, item, true);
    }

    /**
     * 打卡记录批量匹配任务 根据任务id 确定任务
     *
     * @param addresses 打卡记录
     * @param id_id     任务id
     */
    public void match(List<CardBean> addresses, long id_id) {
        // Like the unrestricted batch, except each record may only match positions belonging to
        // task id_id; a null or empty list skips the callback.
        if (addresses != null && !addresses.isEmpty()) {
            for (CardBean address : addresses) {
                matchTask(id_id, address, false);
            }
            BleHelper.getInstance().onCacheMatchSuccess();
        }
    }

    /**
     * 打卡记录匹配任务 未知任务匹配
     *
     * @param item 打卡记录
     */
    public void match(CardBean item, boolean onLine) {
        //先从缓存里面找到对应的任务或临时点位
        AddressBean addressBean = PointProvider.getPostionsByTabId(item.getCardNumber());
        // The card number maps to no known position, so the record gets status code 1. It is
        // written back only if it already has a database id; an unsaved record is changed in
        // memory only.
        if (addressBean == null) {
            //查不到不在该项目 该用户 的临时点位 给服务器上传该点位为无效点
            item.setStatuCode(1);
            if (item.getId() != null)
                DbUtils.getInstance().update(item);
            return;
        }

        //该条记录在本地任务管理中的缓存任务或临时任务
        List<Position> list;

        //判断是否是最晚的缓存任务
        int isTemp = 0;
        //打卡任务
        PositionDao positionDao = (PositionDao) DbUtils.getInstance().getDao(Position.class);
        //先查询有效的临时任务
        list = positionDao.queryBuilder()
                .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(PositionDao.Properties.Record_state.notEq(0))
                .where(PositionDao.Properties.Position_id.eq(addressBean.getPosition_id()))
                .where(PositionDao.Properties.Start_time.le(item.getTimeLong()))
                .where(PositionDao.Properties.End_time.ge(item.getTimeLong()))
                .where(PositionDao.Properties.Start_time.le(System.currentTimeMillis()))
                .orderAsc(PositionDao.Properties.Receive_time, PositionDao.Properties.Pt_id)
                .offset(0).limit(1).list();
        //如果没有有效任务查出过期的最晚临时
        if (list.isEmpty()) {
            // Fallback query: drops the End_time bound and instead needs End_date to be later than
            // the punch, and also requires the position to be unchecked (Check_time 0). It uses
            // the same ordering and takes one row.
            list = positionDao.queryBuilder()
                    .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                    .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                    .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                    .where(PositionDao.Properties.Record_state.notEq(0))
                    .where(PositionDao.Properties.Check_time.eq(0))
                    .where(PositionDao.Properties.Position_id.eq(addressBean.getPosition_id()))
                    .where(PositionDao.Properties.Start_time.le(item.getTimeLong()))
                    .where(PositionDao.Properties.End_date.gt(item.getTimeLong()))
                    .where(PositionDao.Properties.Start_time.le(System.currentTimeMillis()))
                    .orderAsc(PositionDao.Properties.Receive_time, PositionDao.Properties.Pt_id)
                    .offset(0).limit(1).list();
            // Records that the fallback query was used; this value becomes the position's
            // record_state below (0 from the first query, 1 from the fallback).
            isTemp = 1;
        }
        //仍然无法找到点位 不作更新
        if (list.isEmpty()) {
            // No candidate from either query; returns without touching the database, and unlike
            // the unknown-card case, the record's status code is left unchanged.
            return;
        }
        //获取到最近未打卡或未完成的临时任务
        Position position = list.get(0);
        //打卡时间写入本地数据
        position.setCheck_time(item.getTimeLong());
        // The position is credited to the logged-in user, overwriting any user already stored on
        // it.
        position.setUser_id(App.getInstance().getUserID());
        position.setUser_name(App.getInstance().getUserName());
        //是否是临时任务
        position.setRecord_state(isTemp);
        //查询该条点位所属的任务
        EpatrolTask task = DbUtils.getInstance().quaryByKey(EpatrolTask.class, "" + position.getEp_id());
        // Without an owning task, the check time and user set above stay in memory only and are
        // never saved.
        if (task == null) return;
        //打卡时间早于任务开始不作更新 晚于任务结束记录延时时间
        if (isTemp != 0 && item.getTimeLong() < task.getStart_time()) return;
        else if (isTemp != 0 && item.getTimeLong() > task.getEnd_time())
            position.setDelay_time(TimeUtil.LongToMin(item.getTimeLong() - task.getEnd_time()));

        //将该任务之前所有非常驻的未完成的临时缓存 错过缓存任务 修改为错过
        List<Position> positions = positionDao.queryBuilder()
                .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(PositionDao.Properties.Pt_id.notEq(position.getPt_id()))
                .where(PositionDao.Properties.Record_state.eq(-1))
                .where(PositionDao.Properties.Check_time.eq(0))
                .where(PositionDao.Properties.End_time.lt(item.getTimeLong()))
                .list();
        // Each other unchecked position of this user whose End_time passed before the punch moves
        // from state -1 to 2 and is flagged for upload. This query is not limited to the same task
        // or point; only the matched position itself is excluded by pt_id.
        for (Position p : positions) {
            p.setRecord_state(2).setUpdateStatus(true);
        }
        //更新过期临时任务
        DbUtils.getInstance().update(positions);

        //如果任务的模式是每一轮都要完成所有点 判断是否是乱序打卡
        if (task.isPermanentOrder()) {
            // Must run before the position is saved, because it sets order_ab on the in-memory
            // position that the following update persists.
            abnormalOrder(task, position);
        }
        //标记任务和点位有变化
        task.setUpdateStatus(true);
        // Both objects are flagged before the updates so the saved rows carry the changed mark.
        position.setUpdateStatus(true);
        //更新任务记录表中的该条任务
        DbUtils.getInstance().update(position);
        DbUtils.getInstance().update(task);
        //计算任务的完成进度
        progressCompute(task.getId_id());
        // Only single online matches notify here; batch callers notify once after their loop.
        if (onLine)
            BleHelper.getInstance().onCacheMatchSuccess();

        //如果不需要填写巡查标准 直接到这里
        if (position.getTemplate_id().isEmpty() || !onLine)
            return;

        //填写巡查标准
        ArrayList<Standard> standards = new ArrayList<>();
        // Start and end times are passed as formatted strings, while the check time stays a raw
        // long.
        CheckResultBean.TaskBean taskBean = new CheckResultBean.TaskBean(
                task.getId_id(),
                task.getPlan_name(),
                position.getPosition_id(),
                position.getPosition_name(),
                position.getPt_id(),
                position.getUser_id(),
                position.getUser_name(),
                TimeUtil.Long2StrFormat(task.getStart_time(), "yyyy-MM-dd HH:mm:ss"),
                TimeUtil.Long2StrFormat(task.getEnd_time(), "yyyy-MM-dd HH:mm:ss"),
                position.getCheck_time()
        );
        // Ids and names pair by index, so the names string must split into at least as many parts
        // as the ids. For example, ids "a,b" with names "Fire,Exit" give Standard(a, Fire) and
        // Standard(b, Exit).
        String[] ids = position.getTemplate_id().split(",");
        String[] names = position.getTemplate_name().split(",");
        for (int i = 0; i < ids.length; i++) {
            standards.add(new Standard(ids[i], names[i]));
        }
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context
        // rather than from an activity.
        Utils.getApp().startActivity(new Intent(Utils.getApp(), SelectStandardActivity.class)
                .putExtra("cache", true)
                .putExtra("task", taskBean)
                .putExtra("data", standards)
                .putExtra("data2", task)
                .putExtra("address", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 打卡记录匹配任务 根据任务id 确定任务
     *
     * @param id_id  任务id
     * @param item   打卡记录
     * @param online 是否在线
     */
    private void matchTask(long id_id, CardBean item, boolean online) {
        //先从缓存里面找到对应的任务或临时点位
        AddressBean addressBean = PointProvider.getPostionsByTabId(item.getCardNumber());
        // Unknown card numbers are flagged with status 1, the same as in the unrestricted match,
        // and saved only if the record has a database id.
        if (addressBean == null) {
            //查不到不在该项目 该用户 的临时点位 给服务器上传该点位为无效点
            item.setStatuCode(1);
            if (item.getId() != null)
                DbUtils.getInstance().update(item);
            return;
        }

        //该条记录在本地任务管理中的缓存任务或临时任务
        List<Position> list;

        //判断是否是最晚的缓存任务
        int isTemp = 0;
        //打卡任务
        PositionDao positionDao = (PositionDao) DbUtils.getInstance().getDao(Position.class);
        //先查询有效的临时任务
        list = positionDao.queryBuilder()
                .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(PositionDao.Properties.Record_state.notEq(0))
                .where(PositionDao.Properties.Position_id.eq(addressBean.getPosition_id()))
                .where(PositionDao.Properties.Start_time.le(item.getTimeLong()))
                .where(PositionDao.Properties.End_time.ge(item.getTimeLong()))
                .where(PositionDao.Properties.Start_time.le(System.currentTimeMillis()))
                .where(PositionDao.Properties.Ep_id.eq(id_id))
                .orderAsc(PositionDao.Properties.Receive_time, PositionDao.Properties.Pt_id)
                .offset(0).limit(1).list();
        //如果没有有效任务查出过期的最晚临时
        if (list.isEmpty()) {
            // Fallback to an unchecked position bounded by End_date, still restricted to task
            // id_id.
            list = positionDao.queryBuilder()
                    .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                    .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                    .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                    .where(PositionDao.Properties.Record_state.notEq(0))
                    .where(PositionDao.Properties.Check_time.eq(0))
                    .where(PositionDao.Properties.Position_id.eq(addressBean.getPosition_id()))
                    .where(PositionDao.Properties.Start_time.le(item.getTimeLong()))
                    .where(PositionDao.Properties.End_date.gt(item.getTimeLong()))
                    .where(PositionDao.Properties.Start_time.le(System.currentTimeMillis()))
                    .where(PositionDao.Properties.Ep_id.eq(id_id))
                    .orderAsc(PositionDao.Properties.Receive_time, PositionDao.Properties.Pt_id)
                    .offset(0).limit(1).list();
            // The fallback result is saved with record_state 1, and the early/late checks below
            // apply only in this case.
            isTemp = 1;
        }
        //仍然无法找到点位 不作更新
        if (list.isEmpty()) {
            // Nothing matched within task id_id; the record and the database are left as they
            // were.
            return;
        }
        //获取到最近未打卡或未完成的临时任务
        Position position = list.get(0);
        //打卡时间写入本地数据
        position.setCheck_time(item.getTimeLong());
        // Credits the punch to the logged-in user.
        position.setUser_id(App.getInstance().getUserID());
        position.setUser_name(App.getInstance().getUserName());
        //是否是临时任务
        position.setRecord_state(isTemp);
        //查询该条点位所属的任务
        EpatrolTask task = DbUtils.getInstance().quaryByKey(EpatrolTask.class, "" + position.getEp_id());
        // If the task row is missing, the in-memory changes to the position are discarded.
        if (task == null) return;
        //打卡时间不在任务时间内 记录延时时间
        if (isTemp != 0 && item.getTimeLong() < task.getStart_time())
            position.setDelay_time(TimeUtil.LongToMin(task.getStart_time() - item.getTimeLong()));
        else if (isTemp != 0 && item.getTimeLong() > task.getEnd_time())
            position.setDelay_time(TimeUtil.LongToMin(item.getTimeLong() - task.getEnd_time()));

        //将该任务之前所有非常驻的未完成的临时缓存 错过缓存任务 修改为错过
        List<Position> positions = positionDao.queryBuilder()
                .where(PositionDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(PositionDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(PositionDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(PositionDao.Properties.Pt_id.notEq(position.getPt_id()))
                .where(PositionDao.Properties.Record_state.eq(-1))
                .where(PositionDao.Properties.Check_time.eq(0))
                .where(PositionDao.Properties.End_time.lt(item.getTimeLong()))
                .list();
        // Other unchecked state -1 positions of this user that ended before the punch become
        // missed (state 2), across all tasks.
        for (Position p : positions) {
            p.setRecord_state(2).setUpdateStatus(true);
        }
        //更新过期临时任务
        DbUtils.getInstance().update(positions);

        //如果任务的模式是每一轮都要完成所有点 判断是否是乱序打卡
        if (task.isPermanentOrder()) {
            // Sets order_ab on the position before it is persisted below.
            abnormalOrder(task, position);
        }
        //标记任务和点位有变化
        task.setUpdateStatus(true);
        // Both objects are marked as changed before they are saved.
        position.setUpdateStatus(true);
        //更新任务记录表中的该条任务
        DbUtils.getInstance().update(position);
        // The task row is saved after the position, and progressCompute then reloads the task from
        // the database.
        DbUtils.getInstance().update(task);
        //计算任务的完成进度
        progressCompute(task.getId_id());
        // Notifies BleHelper only when called for a single online record.
        if (online)
            BleHelper.getInstance().onCacheMatchSuccess();

        //如果不需要填写巡查标准 直接到这里
        if (position.getTemplate_id().isEmpty() || !online)
            return;

        //填写巡查标准
        ArrayList<Standard> standards = new ArrayList<>();
        // The user name here comes from the task, while the user id comes from the position.
        CheckResultBean.TaskBean taskBean = new CheckResultBean.TaskBean(
                task.getId_id(),
                task.getPlan_name(),
                position.getPosition_id(),
                position.getPosition_name(),
                position.getPt_id(),
                position.getUser_id(),
                task.getUser_name(),
                TimeUtil.Long2StrFormat(task.getStart_time(), "yyyy-MM-dd HH:mm:ss"),
                TimeUtil.Long2StrFormat(task.getEnd_time(), "yyyy-MM-dd HH:mm:ss"),
                position.getCheck_time()
        );
        // Ids and names are matched index by index after splitting on commas.
        String[] ids = position.getTemplate_id().split(",");
        String[] names = position.getTemplate_name().split(",");
        for (int i = 0; i < ids.length; i++) {
            standards.add(new Standard(ids[i], names[i]));
        }
        // The new-task flag lets the application context start the activity; the screen receives
        // the task, position and standard list as extras.
        Utils.getApp().startActivity(new Intent(Utils.getApp(), SelectStandardActivity.class)
                .putExtra("cache", true)
                .putExtra("task", taskBean)
                .putExtra("data", standards)
                .putExtra("data2", task)
                .putExtra("address", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 乱序打卡判断及处理
     *
     * @param task   所属任务
     * @param indexP 判断点
     */
    private void abnormalOrder(EpatrolTask task, Position indexP) {
        //获取到该任务下的所有点位
        List<Position> list = ((PositionDao) DbUtils.getInstance().getDao(Position.class)).queryBuilder()
                .where(PositionDao.Properties.Ep_id.eq(task.getId_id()))
                .orderAsc(PositionDao.Properties.Pt_id).list();
        // Positions are walked in pt_id order, and only the immediate predecessor of the punched
        // point is checked. With pt_ids 1, 2, 3, punching 3 while 2 has Check_time 0 sets order_ab
        // to 1. The first position can never be flagged.
        for (int i = 0; i < list.size(); i++) {
            //判断打卡点位是否被跳过
            if (i > 0 && list.get(i).getPt_id().equals(indexP.getPt_id())
                    && list.get(i - 1).getCheck_time() == 0)
                indexP.setOrder_ab(1);

        }
    }

    /**
     * 计算进度
     */
    public void progressCompute(long task_id) {
        //查询该任务
        EpatrolTask task = DbUtils.getInstance().quaryByKey(EpatrolTask.class, "" + task_id);
        // An unknown task id leaves the database unchanged.
        if (task == null) return;
        // Loads the task's positions before they are counted.
        task.initList();
        //计算进度
        double precent = task.getPositions().size();
        // Counts the positions for which isNotComplete is false.
        int num = 0;
        for (Position point : task.getPositions()) {
            //未完成的不算进去
            if (point.isNotComplete())
                continue;
            num++;
        }
        // The int count divided by the double total gives a fraction: 3 complete out of 4 gives
        // 0.75, stored as "0.75". With no positions, 0 / 0.0 gives NaN, stored as "NaN", which
        // never equals 1.0.
        precent = num / precent;
        task.setContinue_process("" + precent);
        //全部完成后修改连续任务状态
        if (precent == 1.0) {
            // Only an exact 1.0, meaning every position is complete, resets continue_state to 0.
            task.setContinue_state(0);
        }
        //更新任务
        task.setUpdateStatus(true);
        // Saved with the update flag set, even when the progress is unchanged.
        DbUtils.getInstance().update(task);
    }

    /**
     * 当前是否有缓存任务
     *
     * @return true   有
     * false  没有
     */
    public boolean isCacheing() {
        // The cancel flag in the user preferences overrides the query and reports no cache.
        if (UserSharePrefences.getInstash(App.getInstance()).isCancelCacheState())
            return false;
        //所连接项目 用户的缓存任务
        EpatrolTaskDao dao = (EpatrolTaskDao) DbUtils.getInstance().getDao(EpatrolTask.class);
        // True when at least one task in the current company, project and user scope has an
        // End_date still in the future, even if its Start_date has not yet come.
        return !dao.queryBuilder()
                .where(EpatrolTaskDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(EpatrolTaskDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(EpatrolTaskDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(EpatrolTaskDao.Properties.End_date.gt(System.currentTimeMillis()))
                .list().isEmpty();
    }

    /**
     * Returns 2 when cached tasks exist and 0 otherwise; isCacheState treats 2 as the cached
     * state.
     */
    public int getCardState() {
        return isCacheing() ? 2 : 0;
    }

    /**
     * 当前任务管理中对应项目用户的缓存任务和临时任务
     */
    public List<EpatrolTask> getCacheList() {
        //任务
        long currentTimeMillis = System.currentTimeMillis();
        //所连接项目 用户的缓存任务
        EpatrolTaskDao dao = (EpatrolTaskDao) DbUtils.getInstance().getDao(EpatrolTask.class);
        // Returns only tasks whose date range strictly contains the current moment, limited to the
        // current company, project and user.
        return dao.queryBuilder()
                .where(EpatrolTaskDao.Properties.Company_id.eq(App.getInstance().getCompanyID()))
                .where(EpatrolTaskDao.Properties.Project_id.eq(App.getInstance().getProjectID()))
                .where(EpatrolTaskDao.Properties.User_id.eq(App.getInstance().getUserID()))
                .where(EpatrolTaskDao.Properties.Start_date.lt(currentTimeMillis))
                .where(EpatrolTaskDao.Properties.End_date.gt(currentTimeMillis))
                .list();
    }

    /**
     * 根据任务id 查询缓存任务
     */
    public EpatrolTask getCacheInfo(String id) {
        // Keys are strings; "" + id turns a null id into the text "null" instead of failing.
        return DbUtils.getInstance().quaryByKey(EpatrolTask.class, "" + id);
    }


    /**
     * 查询当前缓存状态是否是有缓存
     *
     * @param cardState 卡片状态
     * @return true   当前有缓存
     * false  当前没有有缓存
     */
    public boolean isCacheState(int cardState) {
        // Only the value 2 means cached, matching what getCardState returns.
        return cardState == 2;
    }
}
