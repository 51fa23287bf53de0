package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** Request data sent to the app's server (Gson). */
public class SearchFileBeanByName {
    private String file_name;
    private String app_packname;

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setApp_packname(String app_packname) {
        this.app_packname = app_packname;
    }
}
