// Small working replacement for the maker's intent library: pause-overlay command event.
package com.syvolin.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private TopClickType topClickType;
    private String msg;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }

    public String getMsg() {
        return msg;
    }
}
