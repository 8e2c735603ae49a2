/*
 * Describes an available app update: an int force-update flag, text content, a source path and a
 * version string, each with a getter and setter. Nothing here checks the values; fields never set
 * read as 0 or null.
 */
package com.zenroro.beautifullove.main.bean;

public class VersionUpdataBean {
    private int isforceupdate;
    private String content;
    private String srcPath;
    private String version;

    public int getIsforceupdate() {
        return isforceupdate;
    }

    public void setIsforceupdate(int isforceupdate) {
        this.isforceupdate = isforceupdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
