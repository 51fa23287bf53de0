/*
 * One shake binding keyed by bindID. DbHelper stores actionBean as JSON object text in a single
 * column and rebuilds it with Gson on read.
 */
package com.syvolin.shaketool.Bean.SQL;

/** A shake binding, stored in the BindBean table (actionBean as Gson JSON). */
public class BindBean {
    private String bindID;
    private String bindName;
    private ActionBean actionBean;

    public BindBean(String bindID, String bindName, ActionBean actionBean) {
        this.bindID = bindID;
        this.bindName = bindName;
        this.actionBean = actionBean;
    }

    public String getBindID() {
        return bindID;
    }

    public String getBindName() {
        return bindName;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    /**
     * The new action reaches the table only when the bean is saved again.
     */
    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }
}
