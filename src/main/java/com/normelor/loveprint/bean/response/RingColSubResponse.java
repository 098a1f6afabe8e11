/*
 * The Gson target for the columns answer: a tree of columns in which every ColsBean may hold child
 * columns of the same type.
 */
package com.normelor.loveprint.bean.response;

import java.util.List;

/**
 * The ring server's columns: top-level columns (type 20020002 "最热", type 20040001 holding the
 * sub-columns) as parsed from /columns or the cached JSON.
 */
public class RingColSubResponse {
    private ColumnsBean columns;

    public ColumnsBean getColumns() {
        return columns;
    }

    public static class ColumnsBean {
        private List<ColsBean> cols;

        public List<ColsBean> getCols() {
            return cols;
        }

        /**
         * Recursive: the cols of a column hold its sub-columns, and the list is null when the JSON
         * has no such key.
         */
        public static class ColsBean {
            private String id;
            private String name;
            /**
             * The type is kept as a string, so it is compared as text, such as 20020002.
             */
            private String type;
            private List<ColsBean> cols;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public List<ColsBean> getCols() {
                return cols;
            }
        }
    }
}
