/*
 * Represents one patrol check-in record, which is stored locally through CardBeanDao and compared
 * against patrol points. The short constructors fill in the user, company, project and card MAC
 * from the App singleton, so the caller supplies only the scanned number, the time and,
 * optionally, the status code and the noninductive flag. The id stays null until the record is
 * inserted, when the DAO writes the row id back. The time string, in yyyy-MM-dd HH:mm:ss form, is
 * parsed on demand into date, clock-time and long values.
 */
package com.solvera.bean.patrol;

import com.solvera.App;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.utils.PointProvider;
import com.solvera.utils.TimeUtil;

import java.io.Serializable;

/**
 * 巡更里的实体
 */
public class CardBean implements Serializable {
    //对应 AddressBean position_mac

    private static final long serialVersionUID = 1L;
    /**
     * Null until the DAO assigns the auto-incremented row id after insert.
     */
    private Long id;
    private int userID; // 用户id
    private int companyID; //公司id
    private int groupId; // 项目id
    private int statuCode; // 默认为0
    private boolean noninductive; //是否无感打卡
    private String mac;
    private String cardNumber;
    private String time; // 创建巡更的时间  getTimeLong

    public CardBean(String number, String time) {
        // Delegates with status code 0, which the next constructor pairs with noninductive set to
        // false.
        this(number, time, 0);
    }

    public CardBean(String number, String time, int statuCode) {
        // groupId receives the current project ID, and mac receives the logged-in user's card MAC
        // rather than the scanned card, which goes into cardNumber.
        this(App.getInstance().getUserID(), App.getInstance().getCompanyID(),
                App.getInstance().getProjectID(),
                statuCode,
                App.getInstance().getUser_2().getCard_mac(),
                number,
                time,false);
    }

    public CardBean(String number, String time, int statuCode,boolean noninductive) {
        this(App.getInstance().getUserID(), App.getInstance().getCompanyID(),
                App.getInstance().getProjectID(),
                statuCode,
                App.getInstance().getUser_2().getCard_mac(),
                number,
                time,noninductive);
    }

    public CardBean(int userID, int companyID, int groupId, int statuCode, String mac, String cardNumber, String time, boolean noninductive) {
        this.userID = userID;
        this.companyID = companyID;
        this.groupId = groupId;
        this.statuCode = statuCode;
        this.mac = mac;
        this.cardNumber = cardNumber;
        this.noninductive = noninductive;
        this.time = time;
    }


    /**
     * Full constructor used by CardBeanDao.readEntity; its argument order must match the cursor
     * column order used there.
     */
    public CardBean(Long id, int userID, int companyID, int groupId, int statuCode, boolean noninductive, String mac,
            String cardNumber, String time) {
        this.id = id;
        this.userID = userID;
        this.companyID = companyID;
        this.groupId = groupId;
        this.statuCode = statuCode;
        this.noninductive = noninductive;
        this.mac = mac;
        this.cardNumber = cardNumber;
        this.time = time;
    }

    public CardBean() {
    }

    public boolean isNoninductive() {
        return noninductive;
    }

    public void setNoninductive(boolean noninductive) {
        this.noninductive = noninductive;
    }

    public String getMac() {
        return mac;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setUpLoadTime(String time) {
        this.time = time;
    }


    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String time) {
        this.cardNumber = time;
    }

    public String getTime() {
        // A null time is returned as "", and this is also what CardBeanDao binds, so a null time
        // is saved as an empty string rather than NULL.
        return time == null ? "" : time;
    }
    public String getDate() {
        // Reparses the stored time and reformats it, keeping only the yyyy-MM-dd part; getMinute
        // does the same for HH:mm:ss.
        return time == null ? "" : TimeUtil.Long2StrFormat(TimeUtil.str2LongFormat(time,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
    }
    public String getMinute() {
        return time == null ? "" : TimeUtil.Long2StrFormat(TimeUtil.str2LongFormat(time,"yyyy-MM-dd HH:mm:ss"),"HH:mm:ss");
    }
    public long getTimeLong(){
        return TimeUtil.str2LongFormat(time,"yyyy-MM-dd HH:mm:ss");
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getStatuCode() {
        return statuCode;
    }

    /**
     * Returns this for chaining, as setId also does.
     */
    public CardBean setStatuCode(int statuCode) {
        this.statuCode = statuCode;
        return this;
    }

    public CardBean setId(Long id) {
        this.id = id;
        return this;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public Long getId() {
        return id;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean getNoninductive() {
        return noninductive;
    }

    // 比较巡更点
    public boolean Comparison(Position po) {
        if (po == null) return false;
        // Looks up the point's record by position id and compares its position MAC with the
        // scanned card number.
        return PointProvider.getPostionsByPId(po.getPosition_id()).getPosition_mac().equals(cardNumber);
    }

    // 比较点位
    public boolean Comparison(AddressBean p) {
        // Matches when the scanned card number equals the address's position MAC; a null address
        // gives false.
        return p != null && cardNumber.equals(p.getPosition_mac());
    }

    @Override
    public String toString() {
        return "CardBean{" +
                "cardNumber='" + cardNumber + '\'' +
                '}';
    }
}
