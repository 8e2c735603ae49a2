/*
 * Server data for a profile questionnaire, three levels deep: a named group lists its questions,
 * and each question lists its answer choices. Every field is filled from the reply and only read,
 * except an answer's select, which screens set on these same objects to mark what the user picked.
 * The question and answer classes implement Serializable, so they can be written into an Intent or
 * Bundle; the group class does not.
 */
package com.zenroro.beautifullove.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of profile questions (name) and its questions.
 */
public class UserAddInfoBean {
    private String name;
    private List<ListCodeTypeBean> listCodeType;

    public String getName() {
        return name;
    }

    public List<ListCodeTypeBean> getListCodeType() {
        return listCodeType;
    }

    /**
     * A profile question: isFill 1 = must be answered, multichoice 1 = several answers.
     */
    public static class ListCodeTypeBean implements Serializable {
        private int id;
        private String codeName;
        private String remark;
        private int isFill;
        private int multichoice;
        private List<ListCodeItemBean> listCodeItem;

        public int getId() {
            return id;
        }

        public String getCodeName() {
            return codeName;
        }

        public String getRemark() {
            return remark;
        }

        public int getIsFill() {
            return isFill;
        }

        public int getMultichoice() {
            return multichoice;
        }

        public List<ListCodeItemBean> getListCodeItem() {
            return listCodeItem;
        }

        /**
         * An answer to a question; select is the client-side pick state.
         */
        public static class ListCodeItemBean implements Serializable {
            private int id;
            private String codeItemName;
            private int select;

            public int getId() {
                return id;
            }

            public String getCodeItemName() {
                return codeItemName;
            }

            public int getSelect() {
                return select;
            }

            /**
             * The only setter in these classes; the value is held in memory, and nothing in this
             * class sends it anywhere.
             */
            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
