package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

import java.util.Collections;

/** The remote devices added by QR code. */
public class RemoteDevBeanSqlUtil {
    private static final RemoteDevBeanSqlUtil ourInstance = new RemoteDevBeanSqlUtil();

    public static RemoteDevBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }

    public void add(RemoteDevBean bean) {
        DbHelper.save(Collections.singletonList(bean));
    }
}
