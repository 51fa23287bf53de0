/*
 * A Gson target for a file-list answer. If the response lacks data, getData returns null rather
 * than an empty list.
 */
package com.syvolin.shaketool.Bean.XyProBean.Upload;

import java.util.List;

/** Answer of the file list searches. */
public class SearchUserFileResBean {
    private int errcode;
    private String errmsg;
    private List<FileBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<FileBean> getData() {
        return data;
    }
}
