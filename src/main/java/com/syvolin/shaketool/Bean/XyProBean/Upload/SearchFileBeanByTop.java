package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** Request data sent to the app's server (Gson). */
public class SearchFileBeanByTop {
    private String app_packname;
    private int page;

    public void setApp_packname(String app_packname) {
        this.app_packname = app_packname;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
