package com.syvolin.shaketool.Bean;

/** Event: a float view named by viewName changed. */
public class ChangViewBean {
    private String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
