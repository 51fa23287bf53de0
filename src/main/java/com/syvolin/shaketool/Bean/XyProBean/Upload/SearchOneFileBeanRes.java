/*
 * A Gson target for a single-file answer. If the response has no data object, getData returns
 * null.
 */
package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** Answer of the one-file search. */
public class SearchOneFileBeanRes {
    private int errcode;
    private String errmsg;
    private FileBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public FileBean getData() {
        return data;
    }
}
