package com.syvolin.shaketool.Bean;

/** Event: a run tip to show. */
public class TopTipBean {
    private String tip;

    public TopTipBean(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
