package com.syvolin.shaketool.APPShake;

/**
 * The detail of one action, stored as Gson JSON in ActionBean.jsonDetail: the app of the APP
 * actions, the automation of AUTO_NAME, the image of the IMG actions.
 */
public class DetailBean {
    private String packName;
    private String autoID;
    private String imgString;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getImgString() {
        return imgString;
    }
}
