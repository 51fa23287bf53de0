/*
 * A singleton that shows one notification per NEnum with the feature's current on or off state. It
 * registers one receiver for all six button actions, once per application context. Open and close
 * buttons update the stored setting, turn the feature on or off, and call show again so the text
 * shows the new state. Hide buttons only cancel the notification.
 */
package com.syvolin.shaketool.APPShake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Utils.DataUtil;
import com.youyi.yynoticlibrary.YYNoticSDK;

/**
 * Shows the shake and float-ball notifications; their buttons turn the feature on or off, or hide
 * the notification.
 */
public class NoEnumManager {
    private static final NoEnumManager ourInstance = new NoEnumManager();
    private Context mRegistered;   // the application the button receiver is registered with

    public static NoEnumManager getInstance() {
        return ourInstance;
    }

    public void show(NEnum nEnum) {
        Context c = BaseApp.getContext();
        // The receiver is registered only when the context differs from the last one, so repeated
        // show calls do not register it twice.
        if (mRegistered != c) {
            mRegistered = c;
            IntentFilter filter = new IntentFilter();
            // The filter holds every action of every NEnum, so one registration covers both
            // notifications.
            for (NEnum n : NEnum.values()) {
                for (String action : n.getActions()) {
                    filter.addAction(action);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above an export flag is passed, and RECEIVER_NOT_EXPORTED keeps
                // other apps from sending these actions to the receiver.
                c.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                c.registerReceiver(mReceiver, filter);
            }
        }
        // The status text comes from the matching stored setting: shake power for ShakeNotic,
        // float display for FloatNotic.
        boolean on = nEnum == NEnum.ShakeNotic ? DataUtil.getShakePower(c) : DataUtil.getShowFloat(c);
        YYNoticSDK.getInstance().show(nEnum.getId(), nEnum.getTitle(), on ? "已开启" : "已关闭",
                new String[]{"开启", "关闭", "隐藏"}, nEnum.getActions());
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Context c = BaseApp.getContext();
            // The switch is on a String, so a null action would throw NullPointerException.
            switch (intent.getAction()) {
                case AcData.NOTICID_SHAKE_OPEN:
                    DataUtil.setShakePower(c, true);
                    // Opening shake also calls checkShake after saving the setting; closing shake
                    // only saves it.
                    BaseApp.getInstance().checkShake();
                    show(NEnum.ShakeNotic);
                    break;
                case AcData.NOTICID_SHAKE_CLOSE:
                    DataUtil.setShakePower(c, false);
                    show(NEnum.ShakeNotic);
                    break;
                case AcData.NOTICID_FLOAT_OPEN:
                    DataUtil.setShowFloat(c, true);
                    // The ball is shown only if the overlay permission check passes, but the
                    // setting is saved either way.
                    if (CheckUtil.checkOp(c)) {
                        FEnum.show(FEnum.menu);
                    }
                    show(NEnum.FloatNotic);
                    break;
                case AcData.NOTICID_FLOAT_CLOSE:
                    DataUtil.setShowFloat(c, false);
                    FEnum.hide(FEnum.menu);
                    show(NEnum.FloatNotic);
                    break;
                case AcData.NOTICID_SHAKE_HIDEN:
                    YYNoticSDK.getInstance().cancel(AcData.NOTICID_SHAKE);
                    break;
                case AcData.NOTICID_FLOAT_HIDEN:
                    YYNoticSDK.getInstance().cancel(AcData.NOTICID_FLOAT);
                    break;
            }
        }
    };
}
