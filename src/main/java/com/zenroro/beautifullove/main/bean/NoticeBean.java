/*
 * Holds a page of notices in two nested levels: DataBeanX carries the list, and each DataBean
 * carries one notice's id, title, content and creation time. Every field is read-only, and the
 * outer class only groups the types.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * Holds a page of notices (DataBeanX).
 */
public class NoticeBean {

    /**
     * A page of notices.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A notice.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String content;
            /**
             * Kept as text, with no conversion to a time value here.
             */
            private String createtime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
