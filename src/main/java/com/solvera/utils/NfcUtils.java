/*
 * Reads an NFC tag's ID from an intent into an eight-character hex card number and wraps it with
 * the current time in a BTBean, either returning it or passing it to BleHelper.onPunch. Every read
 * vibrates first. isNFC holds a device check and stays true until initialize runs.
 */
package com.solvera.utils;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Vibrator;

import com.blankj.utilcode.util.DeviceUtils;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.solvera.App;

import java.util.Date;

public class NfcUtils {

    public static boolean isNFC =true;
    public static void  initialize(){
        isNFC=       isNFCAuthorization();
    }
    private static boolean isNFCAuthorization() {
        // && binds tighter than ||, so any "alps" device passes, but "Tianlong" only with model
        // L450.
        return DeviceUtils.getManufacturer() != null && (DeviceUtils.getManufacturer().equals("alps") || DeviceUtils.getManufacturer().equals("Tianlong") && DeviceUtils.getModel().equals("L450"));
    }

    public static void readAuto(Intent intent) {
        BleHelper.getInstance().onPunch(new BTBean(readTag(intent), TimeUtil.Long2StrFormat(new Date().getTime(), "yyyy-MM-dd HH:mm:ss")));
    }


    private static String readTag(Intent intent){
        return getCardNumber(read(intent));
    }
    public static BTBean readBean(Intent intent){
    return new BTBean(readTag(intent), TimeUtil.Long2StrFormat(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    private static byte[] read(Intent intent) {

        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 1500 ms before the tag is read, so a failed read still vibrates.
            vibrator.vibrate(1500);
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        byte[] uid = tag.getId();
        uid = reserVer(uid);
        return uid;
    }

    private static String getCardNumber(byte[] response) {

        // Each byte becomes two lowercase hex digits, negatives included: reversed bytes 04 03 02
        // A1 give "040302a1".
        return String.format("%02x", response[0]) +
                String.format("%02x", response[1]) +
                String.format("%02x", response[2]) +
                String.format("%02x", response[3]);
    }

    //反转字节顺序
    private static byte[] reserVer(byte[] cardId) {
        // Needs at least four ID bytes, else ArrayIndexOutOfBoundsException; bytes past the fourth
        // are dropped.
        return new byte[]{cardId[3], cardId[2], cardId[1], cardId[0]};
    }
}
