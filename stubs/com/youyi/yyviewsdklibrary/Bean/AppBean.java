// Small working replacement for the maker's view SDK: an installed app as the app chooser returns it.
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private final String appName;
    private final String packName;
    private final Drawable appIcon;

    public AppBean(String appName, String packName, Drawable appIcon) {
        this.appName = appName;
        this.packName = packName;
        this.appIcon = appIcon;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
