/*
 * Plain holder for eight int counts, each with a getter and setter and no other logic. Every count
 * defaults to 0, and the setters take any int, negatives included, without checking it.
 */
package com.solvera.bean.maintain;

public class MaintainCountBean {

    /**
     * The counts are separate fields: nothing here keeps allSize equal to the sum of the others,
     * so whoever fills the bean must set each count itself.
     */
    private int allSize;
    private int closeSize;
    private int ingSize;
    private int reminderSize;
    private int outTimeSize;
    private int waitSize;
    private int notContinueSize;
    private int mySize;

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public int getCloseSize() {
        return closeSize;
    }

    public void setCloseSize(int closeSize) {
        this.closeSize = closeSize;
    }

    public int getIngSize() {
        return ingSize;
    }

    public void setIngSize(int ingSize) {
        this.ingSize = ingSize;
    }

    public int getReminderSize() {
        return reminderSize;
    }

    public void setReminderSize(int reminderSize) {
        this.reminderSize = reminderSize;
    }

    public int getOutTimeSize() {
        return outTimeSize;
    }

    public void setOutTimeSize(int outTimeSize) {
        this.outTimeSize = outTimeSize;
    }

    public int getWaitSize() {
        return waitSize;
    }

    public void setWaitSize(int waitSize) {
        this.waitSize = waitSize;
    }

    public int getNotContinueSize() {
        return notContinueSize;
    }

    public void setNotContinueSize(int notContinueSize) {
        this.notContinueSize = notContinueSize;
    }

    public int getMySize() {
        return mySize;
    }

    public void setMySize(int mySize) {
        this.mySize = mySize;
    }
}
