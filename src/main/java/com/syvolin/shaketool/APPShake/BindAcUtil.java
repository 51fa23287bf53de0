package com.syvolin.shaketool.APPShake;

import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;

import java.util.List;

public class BindAcUtil {

    /**
     * Every trigger (shake, float ball) uses the same bindings: one is run at once, several are
     * offered in a list to choose from, none does nothing.
     */
    public static void resloveAction(AcData.BindEnum bindEnum) {
        List<BindBean> list = BindBeanSqlUtil.getInstance().searchAll();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() == 1) {
            AuUtils.doActionBean(list.get(0).getActionBean());
        } else {
            LayoutDialogUtil.getInstance().showShakeList(BaseApp.getContext());
        }
    }
}
