package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

/** No bean of its own in this version: start-up only opens the shared database (DbHelper). */
public class NoticBeanSqlUtil {
    private static final NoticBeanSqlUtil ourInstance = new NoticBeanSqlUtil();

    public static NoticBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }
}
