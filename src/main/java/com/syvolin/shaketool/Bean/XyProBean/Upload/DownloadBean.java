package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** Request data sent to the app's server (Gson). */
public class DownloadBean {
    private String file_id;
    private String app_packname;

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setApp_packname(String app_packname) {
        this.app_packname = app_packname;
    }
}
