/*
 * AdStatisticBuilder stores keys and values alternately in one flat list, and statistic sends them
 * as an array to ReportSink under the given event name. The builder is not reset after sending, so
 * a later statistic call resends every pair; newInstance copies a builder so two reports can
 * diverge.
 */
package com.zentetec.common.util;

import com.velvolor.common.tools.ReportSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad statistics: a builder collects (key, value) pairs for one ad and statistic(event) reports them
 * to the analytics sink.
 */
public class SceneStatistics {

    public static class AdStatisticBuilder {
        /**
         * Even indices are keys and odd ones values, e.g. addSdkName("x") then addFail("y") gives
         * [sdk, x, fail, y].
         */
        public final List<String> pairs = new ArrayList<>();

        public AdStatisticBuilder() {
        }

        /** A copy of the given builder (or an empty one), so one report does not change the other. */
        public static AdStatisticBuilder newInstance(AdStatisticBuilder builder) {
            AdStatisticBuilder copy = new AdStatisticBuilder();
            if (builder != null) {
                // Copies the list entries; strings are immutable, so the copy's pairs are
                // independent of the original's.
                copy.pairs.addAll(builder.pairs);
            }
            return copy;
        }

        public AdStatisticBuilder addKeyValue(String key, String value) {
            pairs.add(key);
            pairs.add(value);
            return this;
        }

        public AdStatisticBuilder addSdkName(String sdkName) {
            return addKeyValue("sdk", sdkName);
        }

        public AdStatisticBuilder addFail(String reason) {
            return addKeyValue("fail", reason);
        }

        public AdStatisticBuilder statistic(String event) {
            // Does not clear pairs, and repeated keys are sent as they were added.
            ReportSink.report(event, pairs.toArray(new String[0]));
            return this;
        }
    }
}
