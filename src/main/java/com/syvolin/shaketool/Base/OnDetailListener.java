/*
 * A callback interface whose result method receives a DetailBean together with an isSure flag.
 */
package com.syvolin.shaketool.Base;

import com.syvolin.shaketool.APPShake.DetailBean;

public interface OnDetailListener {
    void result(boolean isSure, DetailBean bean);
}
