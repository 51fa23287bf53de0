package com.syvolin.shaketool.Bean.XyProBean;

/** Answer of the app's server: errcode 1 = ok. */
public class BasicResBean {
    private int errcode;
    private String errmsg;
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
