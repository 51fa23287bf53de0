/*
 * Static helpers that link stored actions to what they do. doActionBean and doAction hand actions
 * on, mostly by posting EventBus events; getRemark builds a row's subtitle; gotoAddActionActivity
 * opens the editor. getRemark and doAction both read the action's kind through
 * ActionEnum.valueOf(actionType) and its parameters through getDetail, which never returns null.
 * doAction's boolean tells its caller whether the run was passed to another automation.
 */
package com.syvolin.shaketool.APPShake;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.BaseUI.AddAuActivity;
import com.syvolin.shaketool.Bean.DoActionBean;
import com.syvolin.shaketool.Bean.DoAutoBean;
import com.syvolin.shaketool.Bean.MediaTypeBean;
import com.syvolin.shaketool.Bean.ResloveViewBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;

import org.greenrobot.eventbus.EventBus;

public class AuUtils {
    private static final String TAG = "AuUtils";

    /** Runs one action now (BaseApp takes the event and starts it). */
    public static void doActionBean(ActionBean actionBean) {
        // The event goes to the default bus, and whichever subscriber handles DoActionBean does
        // the work, not this method.
        EventBus.getDefault().post(new DoActionBean(actionBean));
    }

    /** The text under an action: its own remark, else the automation or app it names, else the kind's remark or name. */
    public static String getRemark(ActionBean bean) {
        if (!TextUtils.isEmpty(bean.getActionRemark())) {
            return bean.getActionRemark();
        }
        // valueOf throws for an unknown actionType, and getRemark does not catch it.
        AcData.ActionEnum ac = AcData.ActionEnum.valueOf(bean.getActionType());
        DetailBean detail = getDetail(bean);
        // For AUTO_NAME the subtitle is the stored automation's name; if no automation has that
        // ID, control falls through to the later cases.
        if (ac == AcData.ActionEnum.AUTO_NAME && detail.getAutoID() != null) {
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(detail.getAutoID());
            if (autoBean != null) {
                return autoBean.getAutoName();
            }
        }
        if (ac.getGroupType() == AcData.GroupEnum.APP && detail.getPackName() != null) {
            try {
                PackageManager pm = BaseApp.getContext().getPackageManager();
                // Shows the installed app's label; if the package is not installed, the package
                // name itself is shown instead.
                return pm.getApplicationLabel(pm.getApplicationInfo(detail.getPackName(), 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                return detail.getPackName();
            }
        }
        // As a last resort the subtitle is the kind's remark, or the kind's name when that remark
        // is empty.
        return TextUtils.isEmpty(ac.getActionRemark()) ? ac.getActionName() : ac.getActionRemark();
    }

    /**
     * Opens the automation editor: for autoID (and its group), or, with no autoID, brings the
     * editor that is open back to the front.
     */
    public static void gotoAddActionActivity(Context context, String autoID, String groupID) {
        Intent intent = new Intent(context, AddAuActivity.class);
        intent.putExtra("autoID", autoID);
        intent.putExtra("groupID", groupID);
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (autoID == null) {
            // With no autoID, REORDER_TO_FRONT brings an existing editor forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        context.startActivity(intent);
    }

    /**
     * Carries out one action (called by AuThread). Returns true when the action handed the run
     * over to another automation (AUTO_NAME), which ends the current run.
     */
    public static boolean doAction(Context context, ActionBean bean) {
        // Any exception, including an unknown actionType or bad JSON, is logged and the method
        // returns false, so one failing action does not end the run.
        try {
            AcData.ActionEnum ac = AcData.ActionEnum.valueOf(bean.getActionType());
            DetailBean detail = getDetail(bean);
            EventBus bus = EventBus.getDefault();
            switch (ac) {
                case TOOL_COPY_RECT:
                case TOOL_ZXING_RESLOVE:
                    // Both tools go to the UI side as a UiMainActionBean that carries the kind and
                    // the detail.
                    bus.post(new UiMainActionBean(ac, detail));
                    break;
                case TOOL_MUSIC_PLAY:
                    bus.post(new MediaTypeBean(MediaTypeBean.MediaType.paly));
                    break;
                case TOOL_MUSIC_PAUSE:
                    bus.post(new MediaTypeBean(MediaTypeBean.MediaType.pause));
                    break;
                case TOOL_MUSIC_NEXT:
                    bus.post(new MediaTypeBean(MediaTypeBean.MediaType.next));
                    break;
                case TOOL_MUSIC_PRE:
                    bus.post(new MediaTypeBean(MediaTypeBean.MediaType.pre));
                    break;
                case ACTION_VOLUME_ADD:
                    bus.post(new MediaTypeBean(MediaTypeBean.MediaType.volume_up));
                    break;
                case ACTION_VOLUME_DES:
                    bus.post(new MediaTypeBean(MediaTypeBean.MediaType.volume_down));
                    break;
                case LOGIC_PAUSE:
                    bus.post(new DoAutoBean(AcData.DOAUTO_TYPE_PAUSE, null));
                    break;
                case LOGIC_RESUME:
                    bus.post(new DoAutoBean(AcData.DOAUTO_TYPE_RESUME, null));
                    break;
                case LOGIC_STOP:
                    bus.post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));
                    break;
                case VIEW_ALL:
                case TOOL_VIEW:
                    bus.post(new ResloveViewBean());
                    break;
                case AUTO_NAME:
                    // If no automation has this ID, the code breaks out and returns false, so the
                    // current run goes on.
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(detail.getAutoID());
                    if (autoBean != null) {
                        bus.post(new DoAutoBean(AcData.DOAUTO_TYPE_START, autoBean));
                        // Returning true tells AuThread to end, because the posted start event
                        // hands the run to the new automation.
                        return true;
                    }
                    break;
                case APP_OPEN:
                case APP_OPEN_NEW:
                    // Appending "" turns a null packName into the string "null", so the lookup
                    // still gets an argument and simply returns a null intent.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(detail.getPackName() + "");
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ac == AcData.ActionEnum.APP_OPEN_NEW) {
                            // CLEAR_TASK together with NEW_TASK clears the app's existing task, so
                            // the app starts fresh instead of resuming.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        context.startActivity(intent);
                    }
                    break;
                default:
                    // Every other kind goes to one of the two SDK executors with the raw type and
                    // JSON, chosen by the enum's isAs flag.
                    if (ac.isAs()) {
                        ActionAsSDK.getInstance().doAction(context, bean.getActionType(), bean.getJsonDetail());
                    } else {
                        ActionNormalSDK.getInstance().doAction(context, bean.getActionType(), bean.getJsonDetail());
                    }
                    break;
            }
        } catch (Exception e) {
            Log.w(TAG, "action " + bean.getActionType() + " failed", e);
        }
        return false;
    }

    private static DetailBean getDetail(ActionBean bean) {
        // Empty JSON, or JSON that parses to null, yields a fresh DetailBean, so callers never
        // check for null. Malformed JSON throws JsonSyntaxException, which doAction catches but
        // getRemark does not.
        DetailBean detail = TextUtils.isEmpty(bean.getJsonDetail()) ? null : new Gson().fromJson(bean.getJsonDetail(), DetailBean.class);
        return detail == null ? new DetailBean() : detail;
    }
}
