// Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud, not served): keeps the application
// context and the parameters ("appid=...") the speech engine is set up with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Only stores them; the SDK starts its speech engine from params.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(context.getApplicationContext(), params);
        }
        return utility;
    }
}
