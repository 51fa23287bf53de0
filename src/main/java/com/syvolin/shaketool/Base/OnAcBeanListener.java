/*
 * A callback interface whose result method receives a single ActionBean.
 */
package com.syvolin.shaketool.Base;

import com.syvolin.shaketool.Bean.SQL.ActionBean;

public interface OnAcBeanListener {
    void result(ActionBean actionBean);
}
