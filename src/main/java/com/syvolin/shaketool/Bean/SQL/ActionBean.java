/*
 * Plain value object for one action. After construction only the remark and the JSON detail can
 * change, while the type and the isAs flag stay fixed.
 */
package com.syvolin.shaketool.Bean.SQL;

/** One action: actionType is an AcData.ActionEnum name, jsonDetail the Gson of its DetailBean. */
public class ActionBean {
    private String actionType;
    private String actionRemark;
    /**
     * A JSON string rather than an object, so changing the detail means building new Gson output
     * and passing it to setJsonDetail.
     */
    private String jsonDetail;
    /**
     * Gson writes this under the field name isAs, not under the getter's name.
     */
    private boolean isAs;

    public ActionBean(String actionType, String actionRemark, String jsonDetail, boolean isAs) {
        this.actionType = actionType;
        this.actionRemark = actionRemark;
        this.jsonDetail = jsonDetail;
        this.isAs = isAs;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }

    public boolean isAs() {
        return isAs;
    }
}
