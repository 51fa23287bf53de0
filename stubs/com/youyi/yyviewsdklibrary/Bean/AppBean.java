// Small working replacement for the maker's view SDK: the chosen app as the app chooser returns it (the caller reads its icon).
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private final Drawable appIcon;

    public AppBean(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
