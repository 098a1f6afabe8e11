/*
 * Wraps a call's argument list; getValue reads the first argument as an int.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * A call of a template function.
 */
public class TemplateCall {
    /**
     * The argument values of a call.
     */
    public static class Arguments {
        public final List<?> values;

        public Arguments(List<?> values) {
            this.values = values;
        }

        public int size() {
            return values.size();
        }

        /**
         * The first argument as a number.
         */
        public int getValue() {
            // intValue truncates, so 3.7 gives 3. An empty list or a first value that is not a
            // Number throws.
            return ((Number) values.get(0)).intValue();
        }
    }
}
