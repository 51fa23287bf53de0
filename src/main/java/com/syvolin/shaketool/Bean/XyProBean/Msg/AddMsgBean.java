/*
 * A write-only request payload: every field has a setter and no getter, and Gson serialises the
 * fields under their snake_case names. Fields left null are omitted from the JSON. comment_start
 * is a primitive, so it is always sent and defaults to 0.
 */
package com.syvolin.shaketool.Bean.XyProBean.Msg;

/** Request data sent to the app's server (Gson). */
public class AddMsgBean {
    private String comment_id;
    private String comment_msg;
    private int comment_start;
    private String comment_time;
    private String file_id;
    private String dev_id;
    private String app_name;
    private String app_packname;
    private String app_version;

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_msg(String comment_msg) {
        this.comment_msg = comment_msg;
    }

    public void setComment_start(int comment_start) {
        this.comment_start = comment_start;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_packname(String app_packname) {
        this.app_packname = app_packname;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
