/*
 * Holds four integer counts, for items awaiting audit, abnormal repair reports, patrols in
 * progress and patrols waiting; each starts at 0 and is read and written through plain getters and
 * setters.
 */
package com.solvera.bean.patrol;

public class InspectionSize {

    private int auditSize;//代审核
    private int errorSize;//异常报修
    private int ingSize;//正在巡更
    private int waitSize;//待巡更

    public int getWaitSize() {
        return waitSize;
    }

    public void setWaitSize(int waitSize) {
        this.waitSize = waitSize;
    }

    public int getIngSize() {
        return ingSize;
    }

    public void setIngSize(int ingSize) {
        this.ingSize = ingSize;
    }

    public int getAuditSize() {
        return auditSize;
    }

    public void setAuditSize(int auditSize) {
        this.auditSize = auditSize;
    }

    public int getErrorSize() {
        return errorSize;
    }

    public void setErrorSize(int errorSize) {
        this.errorSize = errorSize;
    }
}
