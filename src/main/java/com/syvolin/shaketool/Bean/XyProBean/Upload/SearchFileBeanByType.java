/*
 * A write-only paged search payload. page is a primitive, so it is sent as 0 unless setPage is
 * called, while unset strings are dropped.
 */
package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** Request data sent to the app's server (Gson). */
public class SearchFileBeanByType {
    private String file_share_type;
    private String app_packname;
    private int page;

    public void setFile_share_type(String file_share_type) {
        this.file_share_type = file_share_type;
    }

    public void setApp_packname(String app_packname) {
        this.app_packname = app_packname;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
