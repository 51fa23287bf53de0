package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

/** The store of remote devices (used by another version): here it only opens the app's database. */
public class RemoteDevBeanSqlUtil {
    private static final RemoteDevBeanSqlUtil ourInstance = new RemoteDevBeanSqlUtil();

    public static RemoteDevBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }
}
