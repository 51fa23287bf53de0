package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

/** No bean of its own in this version: start-up only opens the shared database (DbHelper). */
public class SearchBeanSqlUtil {
    private static final SearchBeanSqlUtil ourInstance = new SearchBeanSqlUtil();

    public static SearchBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }
}
