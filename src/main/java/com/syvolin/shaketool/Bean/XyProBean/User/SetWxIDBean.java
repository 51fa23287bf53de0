/*
 * A write-only payload pairing a dev_id with a flagName and flagValue. Gson drops whichever of the
 * three is still null.
 */
package com.syvolin.shaketool.Bean.XyProBean.User;

/** Request data sent to the app's server (Gson). */
public class SetWxIDBean {
    private String dev_id;
    private String flagName;
    private String flagValue;

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
