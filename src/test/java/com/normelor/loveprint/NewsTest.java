package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab and weather (issue 8): one test per job, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static List<String> stats() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) out.add(item.msg);
        return out;
    }

    @Test
    public void widgetRequestIsCountedOtherActionsOnlyLogged() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent request = new Intent("com.normelor.loveprint.REQUEST_DIALOG_WEATHER_WIDGET").setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryBroadcastReceivers(request, 0);
        assertEquals(1, found.size());
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance();

        receiver.onReceive(ctx, request);
        assertEquals("[WidgetBtn ifFirst=UnFirstin]", stats().toString());

        receiver.onReceive(ctx, new Intent("other.ACTION"));
        assertEquals(1, stats().size());
        assertTrue(ShadowLog.getLogsForTag("TAGS").get(1).msg.endsWith("other.ACTION"));
    }
}
