/*
 * Holds one ActionBean set at construction, and getActionBean returns that same reference.
 */
package com.syvolin.shaketool.Bean;

import com.syvolin.shaketool.Bean.SQL.ActionBean;

/** Event: run one action now. */
public class DoActionBean {
    private ActionBean actionBean;

    public DoActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }
}
