/*
 * Cancels the alarm for a PendingIntent; any Throwable, including a null manager, only prints a
 * stack trace.
 */
package com.velvolor.common.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;

public class AlarmUtil {

    public static void  cancelAlarm(AlarmManager alarmManager,PendingIntent intent){
        try{
            alarmManager.cancel(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
