/*
 * Builds a chain of single-choice dialogs that produces one ActionBean for the caller. choseAction
 * asks the open editor for its list size over EventBus to number the title, then lists only the
 * groups that have actions. Picking a group lists its actions. Picking an action either returns at
 * once or goes through choseDetail, which lists launcher apps or saved automations and fills a
 * DetailBean. The singleton keeps one mDialog, which show() dismisses before opening the next, so
 * only one step is on screen at a time. Cancelling any step sends no callback.
 */
package com.syvolin.shaketool.APPShake;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Base.OnAcBeanListener;
import com.syvolin.shaketool.Base.OnDetailListener;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SendMsgGetActionListBean;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The action picker: a group, then one of its actions, then its detail where it has one (an app
 * for the APP actions, an automation for AUTO_NAME). Shown over other apps when the context is no
 * Activity.
 */
public class AcDialog {
    private static final AcDialog ourInstance = new AcDialog();
    /** Set while the picker asks the open automation editor for its action list. */
    public static OnActionListenerRes mOnActionListenerRes;
    private AlertDialog mDialog;
    private int mActionNum;

    public static AcDialog getInstance() {
        return ourInstance;
    }

    public interface OnActionListenerRes {
        void result(List<ActionBean> list);
    }

    public void choseAction(final Context context, int type, final OnAcBeanListener listener) {
        // The open editor answers at once with its list; its size numbers the new action.
        mActionNum = 0;
        mOnActionListenerRes = new OnActionListenerRes() {
            @Override
            public void result(List<ActionBean> list) {
                mActionNum = list.size();
            }
        };
        EventBus.getDefault().post(new SendMsgGetActionListBean());
        // Clearing the field once post returns means a reply that arrives after this line finds
        // null and cannot change mActionNum.
        mOnActionListenerRes = null;

        final List<AcData.GroupEnum> groups = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // groups and names are filled together, so the dialog's which index maps to the right
        // group even with gaps. DEV is skipped, so row 12 is TIP, not DEV.
        for (AcData.GroupEnum group : AcData.GroupEnum.values()) {
            if (!actionsOf(group).isEmpty()) {
                groups.add(group);
                names.add(group.getGroupName());
            }
        }
        show(context, "添加第" + (mActionNum + 1) + "个动作", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                choseGroupAction(context, groups.get(which), listener);
            }
        });
    }

    private void choseGroupAction(final Context context, AcData.GroupEnum group, final OnAcBeanListener listener) {
        // Actions keep declaration order, so in the TIP group TIP_LOG comes first and SYSTEM_NFC
        // comes last.
        final List<AcData.ActionEnum> actions = actionsOf(group);
        List<String> names = new ArrayList<>();
        for (AcData.ActionEnum ac : actions) {
            names.add(ac.getActionName());
        }
        show(context, group.getGroupName(), names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final AcData.ActionEnum ac = actions.get(which);
                if (ac.isHasDetail() || ac == AcData.ActionEnum.AUTO_NAME) {
                    choseDetail(context, ac, new DetailBean(), new OnDetailListener() {
                        @Override
                        public void result(boolean isSure, DetailBean bean) {
                            if (isSure) {
                                // The stored key is ac.name(), the Java constant name, so renaming
                                // a constant changes the string this action records. The detail
                                // goes in as Gson JSON.
                                listener.result(new ActionBean(ac.name(), "", new Gson().toJson(bean), ac.isAs()));
                            }
                        }
                    });
                } else {
                    // Even without a detail step, an empty DetailBean is serialised, so the JSON
                    // argument is never missing.
                    listener.result(new ActionBean(ac.name(), "", new Gson().toJson(new DetailBean()), ac.isAs()));
                }
            }
        });
    }

    /**
     * Asks the detail of one action: an installed app (APP group), an automation (AUTO_NAME);
     * the other kinds have none to ask.
     */
    public void choseActionType(AcData.ActionEnum actionEnum, DetailBean bean, int type, OnDetailListener listener) {
        choseDetail(BaseApp.getContext(), actionEnum, bean, listener);
    }

    private void choseDetail(Context context, AcData.ActionEnum actionEnum, final DetailBean bean, final OnDetailListener listener) {
        final List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (actionEnum.getGroupType() == AcData.GroupEnum.APP) {
            PackageManager pm = context.getPackageManager();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // Package names are the ids. An app with several launcher activities appears on
            // several rows that share one package.
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                ids.add(info.activityInfo.packageName);
                names.add(info.loadLabel(pm).toString());
            }
        } else if (actionEnum == AcData.ActionEnum.AUTO_NAME) {
            for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
                ids.add(autoBean.getAutoID());
                names.add(autoBean.getAutoName());
            }
        } else {
            // Actions outside APP and AUTO_NAME get no dialog here. The listener hears true with
            // the bean unchanged.
            listener.result(true, bean);
            return;
        }
        // This is computed again as a final local so the anonymous click listener can read it.
        final boolean app = actionEnum.getGroupType() == AcData.GroupEnum.APP;
        show(context, actionEnum.getActionName(), names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (app) {
                    bean.setPackName(ids.get(which));
                } else {
                    bean.setAutoID(ids.get(which));
                }
                listener.result(true, bean);
            }
        });
    }

    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private static List<AcData.ActionEnum> actionsOf(AcData.GroupEnum group) {
        List<AcData.ActionEnum> list = new ArrayList<>();
        for (AcData.ActionEnum ac : AcData.ActionEnum.values()) {
            if (ac.getGroupType() == group) {
                list.add(ac);
            }
        }
        return list;
    }

    private void show(Context context, String title, List<String> items, DialogInterface.OnClickListener listener) {
        // Dismissing the old dialog first keeps one picker on screen and lets mDialog point only
        // at the newest one.
        hide();
        mDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), listener)
                .setNegativeButton("取消", null)
                .create();
        LayoutDialogUtil.show(context, mDialog, false);
    }
}
