package com.syvolin.shaketool.Bean;

/** Content of the app's own QR codes (Gson). */
public class ZxingBean {
    private String type;
    private String fileName;
    private String userID;
    private String userBrand;
    private String userModel;

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public String getUserModel() {
        return userModel;
    }
}
