package com.syvolin.shaketool.Bean;

/** Event: the stored automations changed. */
public class ChangeAutoBean {
    private boolean change;

    public ChangeAutoBean(boolean change) {
        this.change = change;
    }
}
