/*
 * Static logger that writes every message to Android Log under one tag. After init has created a
 * LogHandler, it also sends each message to that handler's looper as message 604, with the level
 * in arg1 and the text in obj. Debug messages are dropped entirely when debugEnabled is false; the
 * other levels always print.
 */
package com.lansosdk.box;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * <strong class="tip">
 * 在本SDK中,日志一共分为五个级别，DEBUG级别的输出可使用 {@link #setDebugEnable(boolean)}
 * 来开关。
 *
 * </strong>
 */
public class LSOLog {
    /**
     * ＊是VERBOSE级别.
     */

    public static final int VERBOSE = 2;
    /**
     * ＊是Debug级别，主要用于SDK的联调.
     */
    public static final int DEBUG = 3;
    /**
     * ＊是Info级别，主要用于输出客户在处理自己ＵＩ过程中，需要了解的SDK的状态参数.
     */
    public static final int INFO = 4;
    /**
     * ＊是WARN级别，主要用于输出客户可以自行处理的一些错误信息，提示用户可以采取措施解决的问题。
     *
     */
    public static final int WARN = 5;
    /**
     * ＊是ERROR级别，主要提示客户无法自行处理的错误信息，如果有回调listener，将回调。
     *
     */
    public static final int ERROR = 6;
    /**
     * The level values equal android.util.Log's priority constants; debug output starts enabled.
     */
    private static boolean debugEnabled = true;
    private static String tag = "BridaTixSDK";


    /**
     * Null until init finds a looper; while it is null, messages go only to Android Log.
     */
    private static LogHandler handler;

    /**
     * 给开发者提供的日志回调. 如果你需要收集到日志,你可以监听本回调.在里面自行处理输出的日志.
     */
    static OnBridaTixLogOutListener logOutListener;

    private static void sendToListener(int level, String msg) {
        // Messages are queued, so the handler receives them later on the looper chosen by init,
        // not on the thread that logged.
        if (handler != null) {
            Message tmp = handler.obtainMessage(604);
            tmp.arg1 = level;
            tmp.obj = msg;
            handler.sendMessage(tmp);
        }
    }

    public static void d(String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
            if(handler!=null) {
                sendToListener(DEBUG, msg);
            }
        }
    }

    public static void e(String msg) {
        Log.e(tag, msg);
        if(handler!=null) {
            sendToListener(ERROR, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        Log.e(tag, msg, tr);
        if(handler!=null) {
            // The forwarded text has the stack trace appended, which Log.e already prints on its
            // own.
            sendToListener(ERROR, (msg + "\n" + Log.getStackTraceString(tr)));
        }
    }

    public static void exception(String msg) {
        Log.e(tag, msg);
        if (handler != null) {
            sendToListener(ERROR, msg);
        }
    }

    public static void i(String msg) {
        Log.i(tag, msg);
        if(handler!=null) {
            sendToListener(INFO, msg);
        }
    }

    /**
     * 在对应的线程执行此Init, 在此线程才可以获得回调.
     */
    public static void init() {
        // Uses the calling thread's looper if it has one, otherwise the main looper; each call
        // replaces the previous handler.
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            handler = new LogHandler(myLooper);
        } else {
            myLooper = Looper.getMainLooper();
            if (myLooper != null) {
                handler = new LogHandler(myLooper);
            } else {
                LSOLog.e("Unable to obtain the thread Looper, may not be able to send listener;");
                handler = null;
            }
        }

    }


    public static void printGifCacheInfo() {
        Log.e(tag, "gifFrame use new Cache" +
                "...");
    }

    /**
     * 设置LOG是否输出, DEBUG级别.
     *
     * @param debug 一般设置为FALSE
     */
    public static void setDebugEnable(boolean debug) {
        // Affects only d(); error, warning and info messages are never gated by it.
        debugEnabled = debug;
    }

    /**
     * 使用静态的方法来赋值.
     *
     * @param listener 日志输出监听
     */
    public static void setLogOutListener(OnBridaTixLogOutListener listener) {
        logOutListener = listener;
    }

    public static void w(String msg) {
        Log.w(tag, msg);
        if(handler!=null){
            sendToListener(WARN, msg);
        }
    }

    public static void warningCopyFile() {
        LSOLog.w("video codec parse error.pixel format is null. preProcess to usedCopyFile");
    }
}
