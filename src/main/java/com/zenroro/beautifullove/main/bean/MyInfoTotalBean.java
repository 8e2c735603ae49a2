package com.zenroro.beautifullove.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A member's whole profile: the profile, the photos in the slots, and the answers to the
 * profile questions grouped by question group.
 */
public class MyInfoTotalBean implements Serializable {
    private UserBean user;
    private List<PhotoBean> photo;
    private List<CodeItemBean> codeItem;

    public UserBean getUser() {
        return user;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public List<CodeItemBean> getCodeItem() {
        return codeItem;
    }

    /**
     * The profile (photo = head image).
     */
    public static class UserBean implements Serializable {
        private String userName;
        private String photo;
        private int age;
        private String constellation;
        private String height;
        private String weight;
        private String brief;
        private String national;
        private String city;
        private String areas;
        private String residencecity;
        private String residenceareas;

        public String getUserName() {
            return userName;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBrief() {
            return brief;
        }

        public String getNational() {
            return national;
        }

        public String getCity() {
            return city;
        }

        public String getAreas() {
            return areas;
        }

        public String getResidencecity() {
            return residencecity;
        }

        public String getResidenceareas() {
            return residenceareas;
        }
    }

    /**
     * A photo in a profile slot: type is the slot (0 = head image, 1..5 = photos).
     */
    public static class PhotoBean implements Serializable {
        private String id;
        private int type;
        private String photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Takes over the id, slot and url of a photo from an upload reply.
         */
        public void setBean(UpDataHeadBean.PhotoBean bean) {
            this.id = bean.getId();
            this.type = bean.getType();
            this.photo = bean.getPhoto();
        }
    }

    /**
     * A question group (codeInfoName) and the member's answers in it.
     */
    public static class CodeItemBean implements Serializable {
        private String codeInfoName;
        private List<DataBean> data;

        public String getCodeInfoName() {
            return codeInfoName;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * An answer: the question (typeId, codeName, multichoice 1 = several answers) and the chosen
         * item (itemId, codeItemName).
         */
        public static class DataBean implements Serializable, Comparable<DataBean> {
            private int typeId;
            private String codeName;
            private int multichoice;
            private String itemId;
            private String codeItemName;

            public int getTypeId() {
                return typeId;
            }

            public String getCodeName() {
                return codeName;
            }

            public int getMultichoice() {
                return multichoice;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getCodeItemName() {
                return codeItemName;
            }

            public void setCodeItemName(String codeItemName) {
                this.codeItemName = codeItemName;
            }

            /**
             * Orders the answers of one question by their item id, as numbers (a shorter id is smaller).
             */
            @Override
            public int compareTo(DataBean other) {
                String a = itemId == null ? "" : itemId;
                String b = other.itemId == null ? "" : other.itemId;
                return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
            }
        }
    }
}
