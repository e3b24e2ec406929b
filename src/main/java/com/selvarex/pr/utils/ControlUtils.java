/*
 * Reads stored flags through SPUtil and turns them into yes/no print decisions; each call reloads
 * the values into these static fields, so the fields hold whatever the latest call read.
 */
package com.selvarex.pr.utils;

import android.content.Context;

import com.selvarex.lib_base.utils.SPUtil;

public class ControlUtils {
    public static String command = "0";
    public static String payCommand = "1";
    public static String payStatus = "0";

    /*
     *  支付控制；payCommand为1且payStatus为0时不能打印，其余情况能打印
     */
    public static Boolean judge(Context context) {
        payCommand = SPUtil.getString(context, "command", "command_key");
        payStatus = SPUtil.getString(context, "pay_status", "pay_status_key");
        boolean isPrint = false;
        // Comparing from the literal makes a null stored value fall to the else branch, so
        // printing is allowed.
        if (("1").equals(payCommand) && ("0").equals(payStatus)) {
            isPrint = false;
        } else {
            isPrint = true;
        }
        return isPrint;
    }

    public static Boolean advertisingJudge(Context context) {
        command = SPUtil.getString(context, "command", "command_key");
        boolean isPrint = false;
        // Only exactly "1" allows printing; null or any other value gives false.
        if (("1").equals(command)) {
            isPrint = true;
        }
        return isPrint;
    }

    public static Boolean defJudge(Context context) {
        command = SPUtil.getString(context, "command", "command_key");
        boolean isPrint = false;
        if (("1").equals(command)) {
            isPrint = true;
        }
        return isPrint;
    }
}
