package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

/** No bean of its own in this version: start-up only opens the shared database (DbHelper). */
public class RemoteGroupBeanSqlUtil {
    private static final RemoteGroupBeanSqlUtil ourInstance = new RemoteGroupBeanSqlUtil();

    public static RemoteGroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }
}
