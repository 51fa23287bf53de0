/*
 * Builds and shows the app's alert dialogs (confirm, text input, bottom menu and the shake-binding
 * list), all with one light dialog theme. Every one of them goes through show. show decides
 * whether a dialog must appear over other apps; in that case it needs the overlay permission, and
 * without it show warns and opens the permission setting instead of showing the dialog. Answers
 * reach callers through the small listener interfaces at the end, called from the button and row
 * handlers.
 */
package com.syvolin.shaketool.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.shaketool.APPShake.Adapter.ShakeBindAdapter;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

/**
 * The app's dialogs. A dialog opened from a context that is no Activity (the application, a
 * service) is shown over other apps.
 */
public class LayoutDialogUtil {
    /**
     * One shared instance, made when the class loads, for the instance methods edit,
     * buttomMenuDialog and showShakeList.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private static AlertDialog.Builder builder(Context context) {
        return new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }

    /** Shows the dialog; over other apps (with the overlay permission) when system or when context is no Activity. */
    public static void show(Context context, Dialog dialog, boolean system) {
        // A non-Activity context has no window token for an ordinary dialog, so it is treated like
        // a system dialog.
        if (system || !(context instanceof Activity)) {
            // Without the overlay permission the dialog is dropped: the user gets a warning and
            // the float-permission setting instead.
            if (!CheckUtil.checkOp(context)) {
                ToastUtil.warning("请先打开悬浮权限！");
                ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
                return;
            }
            // The window type has to be set before show. Android O and later allow only
            // TYPE_APPLICATION_OVERLAY for such windows; older versions use TYPE_PHONE.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    // The ok button answers true, the cancel button (shown if showCancel) false.
    public static void showSureDialog(Context context, String title, String msg, boolean showCancel, boolean cancelable,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        // system is false here, but show still places the dialog over other apps when the context
        // is no Activity.
        showSureDialog(context, false, title, msg, showCancel, cancelable, cancelText, sureText, listener);
    }

    public static void showSureDialog(Context context, boolean system, String title, String msg, boolean showCancel,
                                      boolean cancelable, String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder b = builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // listener is called on every button press, so it must not be null. The
                        // AlertDialog closes itself after the press.
                        listener.result(true);
                    }
                });
        if (showCancel) {
            b.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.result(false);
                }
            });
        }
        show(context, b.create(), system);
    }

    // A text field filled with value; ok hands its text to method.
    public void edit(Context context, int inputType, String title, String hint, String value, final EditMethod method) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        // The cancel button has no listener and only closes the dialog, so method is never called
        // then.
        show(context, builder(context).setTitle(title).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        method.edit(editText.getText().toString());
                    }
                }).create(), false);
    }

    // A list at the bottom of the screen; a tap closes it and answers the row's position.
    public void buttomMenuDialog(Context context, List<MenuBean> list, final OnMenuClickListener listener, boolean system) {
        // Resource id 0 works only because getView is overridden and builds each row itself, never
        // inflating a layout.
        ArrayAdapter<MenuBean> adapter = new ArrayAdapter<MenuBean>(context, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenuBean bean = getItem(position);
                TextView view = new TextView(getContext());
                // A null tag shows the name alone; otherwise the tag follows after four spaces.
                view.setText(bean.tag == null ? bean.name : bean.name + "    " + bean.tag);
                // An img of 0 leaves the row without an icon.
                view.setCompoundDrawablesWithIntrinsicBounds(bean.img, 0, 0, 0);
                view.setCompoundDrawablePadding(24);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(48, 32, 48, 32);
                return view;
            }
        };
        AlertDialog dialog = builder(context).setNegativeButton("取消", null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // which is the row's position in list. The dialog closes itself after the
                        // tap.
                        listener.click(which);
                    }
                }).create();
        // Sets the window gravity before show so the list sits at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        show(context, dialog, system);
    }

    // The bindings to choose one from (a quick list or several bindings for one shake).
    public void showShakeList(Context context) {
        AlertDialog dialog = builder(context).setTitle("选择动作").setNegativeButton("取消", null).create();
        // Uses the dialog's themed context so the list matches the dialog's look.
        ListView listView = new ListView(dialog.getContext());
        listView.setAdapter(new ShakeBindAdapter(context, dialog, false, BindBeanSqlUtil.getInstance().searchAll()));
        dialog.setView(listView);
        // Always passes system true, so this list shows over other apps and needs the overlay
        // permission, whatever context calls it.
        show(context, dialog, true);
    }

    /**
     * The fields are package-private and are read by the adapter in buttomMenuDialog. tag may be
     * null and img may be 0.
     */
    public static class MenuBean {
        int img;
        String name;
        String tag;

        public MenuBean(int img, String name, String tag) {
            this.img = img;
            this.name = name;
            this.tag = tag;
        }
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    public interface EditMethod {
        void edit(String value);
    }
}
