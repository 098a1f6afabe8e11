/*
 * Caps an action at maxCount uses per calendar day. The count is stored through SpUtils under
 * storageKey as "yyyyMMdd|count". isAllowed reads that record and recordCount adds to it, and a
 * record from another day or one without the separator starts the count over. AdSwitch state 1
 * bypasses both methods. getLimit takes the larger of this limiter's limit and the chained
 * limiter's.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.text.TextUtils;

/**
 * 根据每日次数做限制的频控，对多个频控能达成合并的目的
 */
public final class DailyCountLimiter extends FrequencyLimiter {
    public int maxCount;

    public Context context;

    public boolean enabled;

    public String storageKey = "iKey";
    public int limit;
    public int configuredLimit = 0;

    public DailyCountLimiter(Context context, boolean enabled, int limit, int maxCount, String storageKey) {
        init(context, enabled, limit, maxCount, storageKey, 0);
    }

    public DailyCountLimiter(Context context, boolean enabled, int limit, int maxCount, String storageKey, int configuredLimit) {
        init(context, enabled, limit, maxCount, storageKey, configuredLimit);
    }

    /**
     * Both constructors funnel here; the five-argument one passes 0 for configuredLimit, which
     * getLimit's fallback turns into Integer.MAX_VALUE.
     */
    public final void init(Context context, boolean enabled, int limit, int maxCount, String storageKey, int configuredLimit) {
        this.context = context;
        this.enabled = enabled;
        this.limit = limit;
        this.maxCount = maxCount;
        this.storageKey = storageKey;
        this.configuredLimit = configuredLimit;
    }

    @Override
    public final boolean isAllowed() {
        if (AdSwitch.getState(context) == 1) {
            return true;
        }
        if (!enabled) {
            return false;
        }
        String countStr = SpUtils.getString(context, storageKey);
        if (TextUtils.isEmpty(countStr)) {
            return true;
        }
        String[] saveCount = countStr.split("\\|");
        if (saveCount != null && saveCount.length >= 2) {
            String dateStr = saveCount[0];
            // With a record for today, count 3 and maxCount 5 give 3 < 5, so the action is
            // allowed; a count of 5 falls through to false. A record from any other day allows the
            // action.
            if (TimeFormat.format(System.currentTimeMillis(), "yyyyMMdd").equals(dateStr)) {
                int count = Integer.parseInt(saveCount[1]);
                if (count < maxCount) {
                    return true;
                }
            } else {
                return true;
            }
        } else {//解析失败，轻重置为0
            // A record without a "|" is removed, and this call allows the action.
            SpUtils.remove(context, storageKey);
            return true;
        }
        return false;
    }

    @Override
    public final void recordCount(int num) {
        if (AdSwitch.getState(context) == 1) {
            return;
        }
        // Today's record with count 2 and num 1 becomes count 3. A missing, older or malformed
        // record is replaced by today's date with num alone.
        String dateStr = TimeFormat.format(System.currentTimeMillis(), "yyyyMMdd");
        String countStr = SpUtils.getString(context, storageKey);
        if (!TextUtils.isEmpty(countStr)) {
            String[] saveCount = countStr.split("\\|");
            if (saveCount != null && saveCount.length >= 2) {
                //计数叠加上一条
                if (dateStr.equals(saveCount[0])) {
                    num += Integer.parseInt(saveCount[1]);
                }
            } else {
                //保存的计数字符串解析异常 归零
                SpUtils.remove(context, storageKey);
            }
        }
        countStr = dateStr + "|" + num;
        SpUtils.putString(context, storageKey, countStr);
    }

    @Override
    public final int getLimit() {
        int max;
        // The own limit is used when it is positive and the switch is off. Otherwise
        // configuredLimit applies, and zero or below means Integer.MAX_VALUE. Example: limit 0
        // with configuredLimit 10 gives 10, and a chained limit of 20 then raises the result to
        // 20.
        if (AdSwitch.getState(context) == 1 || limit <= 0) {
            if (configuredLimit <= 0 || configuredLimit >= Integer.MAX_VALUE) {
                max = Integer.MAX_VALUE;
            } else {
                max = configuredLimit;
            }
        } else {
            max = limit;
        }
        if (chained != null) {
            max = Math.max(max, chained.getLimit());
        }
        return max;
    }
}
