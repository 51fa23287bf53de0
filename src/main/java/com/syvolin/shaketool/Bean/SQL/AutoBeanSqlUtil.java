/*
 * A singleton facade over DbHelper's generic save and find for AutoBean rows. initDbHelp must run
 * first so that DbHelper has its shared helper.
 */
package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The automations, by sortNum then in the order they were added. */
public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }

    public void add(AutoBean bean) {
        DbHelper.save(Collections.singletonList(bean));
    }

    public void addList(List<AutoBean> list) {
        DbHelper.save(list);
    }

    public List<AutoBean> searchAll() {
        // SQLite does the ordering. The null id means no WHERE clause, so every row comes back.
        return DbHelper.find(AutoBean.class, null, "sortNum, rowid");
    }

    public AutoBean searchByID(String autoID) {
        List<AutoBean> list = DbHelper.find(AutoBean.class, autoID, null);
        // autoID is the primary key, so at most one row matches; no match gives null.
        return list.isEmpty() ? null : list.get(0);
    }
}
