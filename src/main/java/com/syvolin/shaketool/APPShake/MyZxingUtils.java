/*
 * Turns the text of a scanned QR code into an action. JSON of a known type either saves a remote
 * device and reports it to the listener, or downloads a file while a loading dialog shows. Text
 * carrying the #Friend# marker is read by ArrayGson as a device, and any other text is shown as is
 * in a dialog. Gson is tried first, and the catch block repeats the friend-code and raw-text
 * handling when that parse or a later step throws.
 */
package com.syvolin.shaketool.APPShake;

import android.content.Context;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.shaketool.Base.OnBasicListener;
import com.syvolin.shaketool.Bean.SQL.RemoteDevBean;
import com.syvolin.shaketool.Bean.SQL.RemoteDevBeanSqlUtil;
import com.syvolin.shaketool.Bean.ZxingBean;
import com.syvolin.shaketool.Utils.HttpUtilXYNew;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * describe：扫描二维码
 */
public class MyZxingUtils {

    /**
     * 二维码结果解析类
     */
    public static void reslove(final Context context, final String s, final OnZxingListener listener) {

        //出错时按此文本再处理一次（好友码会先去掉前缀）
        String text = s;
        try {
            // Gson returns null for empty or whitespace-only input, which leads to the else
            // branch. Text that is not JSON, such as a friend code, throws instead and lands in
            // the catch block.
            ZxingBean bean = new Gson().fromJson(s, ZxingBean.class);
            if (bean != null) {
                // A type matching neither case falls through with no toast and no callback.
                switch (bean.getType()) {
                    case AcData.ZXING_TYPE_USER:

                        // The brand fills two constructor slots and the last three slots stay
                        // empty. The same record shape is built in all three device paths.
                        RemoteDevBean devBean = new RemoteDevBean(null, bean.getUserID(), bean.getUserBrand(),
                                bean.getUserBrand(), bean.getUserModel(), "", "", "");
                        RemoteDevBeanSqlUtil.getInstance().add(devBean);
                        ToastUtil.success("设备添加成功！");
                        listener.result(true, MyZxingUtils.OnZxingType.DEV, devBean.getRemoteID());
                        break;

                    // The listener is not called in this branch. The outcome only appears as a
                    // toast after the download callback hides the dialog.
                    case AcData.ZXING_TYPE_AUTO:
                        LmiotDialog.show(context);
                        HttpUtilXYNew.getInstance().downFile(bean.getFileName(), new OnBasicListener() {
                            @Override
                            public void result(boolean b, String s) {
                                LmiotDialog.hidden();
                                if (b) {
                                    ToastUtil.success("数据下载成功！");
                                } else {
                                    ToastUtil.err("数据下载失败！");
                                }
                            }
                        });
                        break;
                }
            } else {
                if (!s.startsWith("#Friend#")) {
                    LayoutDialogUtil.getInstance().sureDialog(context, "二维码识别结果", s, 0, new LayoutDialogUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean b) {

                        }
                    });
                    return;
                }
                // replace drops every occurrence of the marker, so "#Friend#{...}" becomes
                // "{...}". text keeps the stripped form, so if the parse below throws, the catch
                // block finds no prefix and shows the stripped text in the dialog.
                text = s.replace("#Friend#", "");
                bean = new ArrayGson().fromJson(text, ZxingBean.class);
                if (bean != null) {
                    RemoteDevBean devBean = new RemoteDevBean(null, bean.getUserID(), bean.getUserBrand(),
                            bean.getUserBrand(), bean.getUserModel(), "", "", "");
                    RemoteDevBeanSqlUtil.getInstance().add(devBean);
                    ToastUtil.warning("设备添加成功！");
                    listener.result(true, MyZxingUtils.OnZxingType.DEV, devBean.getRemoteID());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown inside this block is not caught here and reaches the caller.
            if (text.startsWith("#Friend#")) {
                String temp = text.replace("#Friend#", "");
                ZxingBean bean = new ArrayGson().fromJson(temp, ZxingBean.class);
                if (bean != null) {
                    RemoteDevBean devBean = new RemoteDevBean(null, bean.getUserID(), bean.getUserBrand(),
                            bean.getUserBrand(), bean.getUserModel(), "", "", "");
                    RemoteDevBeanSqlUtil.getInstance().add(devBean);
                    ToastUtil.success("设备添加成功！");
                    listener.result(true, MyZxingUtils.OnZxingType.DEV, devBean.getRemoteID());

                }
            } else {
                LayoutDialogUtil.getInstance().sureDialog(context, "二维码识别结果", text, 0, new LayoutDialogUtil.setOnSureListener() {
                    @Override
                    public void sureClick(boolean b) {

                    }
                });
            }
        }
    }

    /**
     * Each call from reslove passes true and DEV, together with the ID of the device just saved.
     */
    public interface OnZxingListener {
        /**
         * 返回结果更新UI界面
         */
        public void result(boolean isOK, OnZxingType type, String id);
    }

    public enum OnZxingType {
        DEV, AUTO, UKNOW
    }
}
