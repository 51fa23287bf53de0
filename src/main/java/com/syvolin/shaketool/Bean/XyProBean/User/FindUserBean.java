package com.syvolin.shaketool.Bean.XyProBean.User;

/** Request data sent to the app's server (Gson). */
public class FindUserBean {
    private String flagName;
    private String flagValue;

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
