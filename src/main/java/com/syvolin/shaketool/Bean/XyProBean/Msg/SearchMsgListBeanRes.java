/*
 * A Gson target for a list answer: errcode, errmsg and a list of DataBean.
 */
package com.syvolin.shaketool.Bean.XyProBean.Msg;

import java.util.List;

/** Answer of the comment list search. */
public class SearchMsgListBeanRes {
    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has no fields, so Gson creates each list element empty and ignores its content.
     */
    public static class DataBean {
    }
}
