/*
 * A singleton facade over DbHelper for BindBean rows. initDbHelp must run before the other
 * methods, because they all use DbHelper's shared helper.
 */
package com.syvolin.shaketool.Bean.SQL;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The shake bindings, in the order they were added. */
public class BindBeanSqlUtil {
    private static final BindBeanSqlUtil ourInstance = new BindBeanSqlUtil();

    public static BindBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DbHelper.init(context);
    }

    public void add(BindBean bean) {
        DbHelper.save(Collections.singletonList(bean));
    }

    public void addList(List<BindBean> list) {
        DbHelper.save(list);
    }

    public List<BindBean> searchAll() {
        // The null id disables the WHERE clause in find, so every binding comes back.
        return DbHelper.find(BindBean.class, null, "rowid");
    }

    public void delByID(String bindID) {
        // Deleting an ID that has no row changes nothing.
        DbHelper.delete(BindBean.class, bindID);
    }
}
