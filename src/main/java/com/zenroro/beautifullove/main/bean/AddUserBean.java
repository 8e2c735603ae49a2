/*
 * Holds one field of a user form as plain data: a title, a type id, a value, an id, a placeholder
 * text and several integer flags (tag, tag1, tag2, multichoice, isFill, hobbies). The accessors
 * read and write the fields with no checks, so null strings and any int values pass through
 * unchanged.
 */
package com.zenroro.beautifullove.main.bean;

public class AddUserBean {
    private String title;
    private String typeId;
    private String userMode;
    private String value;
    private String id;
    /**
     * tag, tag1 and tag2 are separate ints with no link between them in this class; setting one
     * leaves the others unchanged.
     */
    private int tag;
    private int multichoice;
    /**
     * Int fields that are never set read as 0, since Java starts fields at zero.
     */
    private int isFill;
    private String placeholder;
    private int hobbies;
    private int tag1;

    public int getHobbies() {
        return hobbies;
    }

    public void setHobbies(int hobbies) {
        this.hobbies = hobbies;
    }

    public int getTag2() {
        return tag2;
    }

    public void setTag2(int tag2) {
        this.tag2 = tag2;
    }

    /**
     * Declared after its accessors; field order in Java does not change how they work.
     */
    private int tag2;

    public int getMultichoice() {
        return multichoice;
    }

    public void setMultichoice(int multichoice) {
        this.multichoice = multichoice;
    }

    public int getIsFill() {
        return isFill;
    }

    public void setIsFill(int isFill) {
        this.isFill = isFill;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setTag1(int tag1) {
        this.tag1 = tag1;
    }

    public int getTag1() {
        return tag1;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
