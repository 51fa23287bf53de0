/*
 * A write-only payload of three strings, each set through a setter. Gson leaves out any that are
 * still null.
 */
package com.syvolin.shaketool.Bean.XyProBean.Msg;

/** Request data sent to the app's server (Gson). */
public class DelMsgBean {
    private String comment_id;
    private String file_id;
    private String app_packname;

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setApp_packname(String app_packname) {
        this.app_packname = app_packname;
    }
}
