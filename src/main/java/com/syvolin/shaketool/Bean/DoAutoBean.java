/*
 * Pairs an int code with the AutoBean it targets. Both are fixed at construction.
 */
package com.syvolin.shaketool.Bean;

import com.syvolin.shaketool.Bean.SQL.AutoBean;

/** Event: 101 start, 102 pause, 103 resume, 104 stop an automation. */
public class DoAutoBean {
    /**
     * Any int is kept as given; nothing here checks it against the four codes.
     */
    private int type;
    private AutoBean autoBean;

    public DoAutoBean(int type, AutoBean autoBean) {
        this.type = type;
        this.autoBean = autoBean;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }
}
