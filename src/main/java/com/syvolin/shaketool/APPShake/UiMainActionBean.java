/*
 * Mutable holder pairing an AcData.ActionEnum with the DetailBean it applies to; the constructor
 * sets both and the setters replace either, with no validation or null checks.
 */
package com.syvolin.shaketool.APPShake;

public class UiMainActionBean {

    private AcData.ActionEnum mActionEnum;

    private DetailBean mDetailBean;

    public UiMainActionBean(AcData.ActionEnum actionEnum, DetailBean detailBean) {
        mActionEnum = actionEnum;
        mDetailBean = detailBean;
    }

    public AcData.ActionEnum getActionEnum() {
        return mActionEnum;
    }

    public void setActionEnum(AcData.ActionEnum actionEnum) {
        mActionEnum = actionEnum;
    }

    public DetailBean getDetailBean() {
        return mDetailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        mDetailBean = detailBean;
    }
}
