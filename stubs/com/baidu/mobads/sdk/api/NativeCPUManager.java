// Stand-in for the Baidu mobads content SDK's com.baidu.mobads.sdk.api.NativeCPUManager: loads the
// content items of a channel (news or hot words) from cpu_data.json beside this file, paged.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {
    private static final int PAGE_SIZE = 10;
    private final Context context;
    private final String appsid;
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.context = context;
        this.appsid = appsid;
        this.listener = listener;
    }

    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        try {
            // Items come from the bundled cpu_data.json, not from Baidu's content service, and
            // appsid and isShowAd are never read.
            JSONArray items = new JSONObject(read()).optJSONArray(String.valueOf(channelId));
            if (items == null) {
                listener.onAdError("no channel " + channelId, 1);
                return;
            }
            List<IBasicCPUData> page = new ArrayList<>();
            int from = Math.max(pageIndex - 1, 0) * PAGE_SIZE;
            for (int i = from; i < items.length() && page.size() < PAGE_SIZE; i++) {
                page.add(new Item(items.getJSONObject(i)));
            }
            listener.onAdLoaded(page);
        } catch (Exception e) {
            listener.onAdError(String.valueOf(e.getMessage()), 2);
        }
    }

    private static String read() throws Exception {
        InputStream in = NativeCPUManager.class.getResourceAsStream("cpu_data.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);
    }

    static final class Item implements IBasicCPUData {
        private final JSONObject json;

        Item(JSONObject json) {
            this.json = json;
        }

        public String getType() { return json.optString("type", "news"); }

        public String getTitle() { return json.optString("title"); }

        public String getHotWord() { return json.optString("hotWord", json.optString("title")); }

        public String getAuthor() { return json.optString("author"); }

        public String getThumbUrl() { return json.optString("thumbUrl"); }

        public String getUpdateTime() { return json.optString("updateTime"); }

        /**
         * Both empty here, where the SDK reports the impression and handles the click.
         */
        public void onImpression(View view) { }

        public void handleClick(View view) { }
    }
}
