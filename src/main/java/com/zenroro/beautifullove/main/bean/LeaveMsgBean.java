/*
 * Models a page of left messages in three nested levels. DataBeanX holds the page list, each
 * DataBean is one message with its sender and a list of ReceiveBeanX replies, and each reply
 * carries its own sender, text and time. The outer LeaveMsgBean has no fields and only groups the
 * types. Unlike the message fields, the reply list and every reply field have setters, so replies
 * can be built or replaced on the client after loading.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * Holds a page of left messages (DataBeanX).
 */
public class LeaveMsgBean {

    /**
     * A page of left messages.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A left message and its replies.
         */
        public static class DataBean {
            private String id;
            private int type;
            private String sendMemberId;
            private String userName;
            private String photo;
            private String content;
            /**
             * The creation time is kept as text here, unlike the long seconds used elsewhere, so
             * it is shown or parsed as a string.
             */
            private String createtime;
            private List<ReceiveBeanX> receive;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getSendMemberId() {
                return sendMemberId;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public List<ReceiveBeanX> getReceive() {
                return receive;
            }

            /**
             * Stores the caller's list by reference, so later changes to that list show through
             * this message, and passing null clears the replies.
             */
            public void setReceive(List<ReceiveBeanX> receive) {
                this.receive = receive;
            }

            /**
             * A reply to a left message.
             */
            public static class ReceiveBeanX {
                /**
                 * Mirrors the sender fields of a message (id, name, photo, content, time), but a
                 * reply has no id or type of its own.
                 */
                private String sendMemberId;
                private String userName;
                private String photo;
                private String content;
                private String createtime;

                public String getSendMemberId() {
                    return sendMemberId;
                }

                public void setSendMemberId(String sendMemberId) {
                    this.sendMemberId = sendMemberId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }
            }
        }
    }
}
