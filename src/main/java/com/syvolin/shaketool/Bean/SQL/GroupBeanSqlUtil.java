package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

/** No bean of its own in this version: start-up only opens the shared database (DbHelper). */
public class GroupBeanSqlUtil {
    private static final GroupBeanSqlUtil ourInstance = new GroupBeanSqlUtil();

    public static GroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }
}
