/*
 * Work-order categories, each pairing a numeric type code, used in intents and in server requests,
 * with a display name.
 */
package com.solvera.ui.workbench.other.maintain;

import com.solvera.App;
import com.solvera.R;

public enum WoType {

    /**
     * 待办
     */
    PENDING(0, R.string.pending),
    /**
     * 跟单
     */
    TAILGATE(1,R.string.tailgate),
    /**
     * 终止
     */
    TERMINATE(2,R.string.terminate),
    /**
     * 关闭
     */
    CLOSE(3,R.string.close),


    /**
     * 未完成工单
     */
    UNFINISHED(4,R.string.unfinished),

    MY(5,R.string.My_work_work),

    REMINDER(6,R.string.reminder_list),
    /**
     * 超时工单
     */
    TIMEOUT(7,R.string.Timeout_work),
    /**
     * 已结案工单
     */
    CASE_CLOSED(8,R.string.Case_closed),

    ALL(9,R.string.all);

    public int type;
    public String name;
 /**
  * Resolves the name from a string resource when the enum is first loaded, so App.getInstance()
  * must already be available by then.
  */
 WoType(int type, int name) {
        this.type = type;
        this.name = App.getInstance().getString(name);
    }
    WoType(int type, String name) {
        this.type = type;
        this.name = name;
    }

}
