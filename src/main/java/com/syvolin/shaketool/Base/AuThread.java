package com.syvolin.shaketool.Base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AuUtils;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.Bean.DoAutoBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.TopTipBean;
import com.syvolin.shaketool.Utils.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * Runs an automation (its action list repeatNum times) or one action (once). After each step, the last
 * included, it waits the NormalDelayTime setting in seconds, so each step's tip stays that long; while paused,
 * or during a call with PauseCall on, it waits before the next step; a stop interrupts it at once.
 */
public class AuThread extends Thread {
    private final AutoBean mAutoBean;
    private final ActionBean mActionBean;
    private boolean mPause;
    private volatile boolean mStop;

    public AuThread(AutoBean autoBean, ActionBean actionBean) {
        mAutoBean = autoBean;
        mActionBean = actionBean;
    }

    @Override
    public void run() {
        List<ActionBean> list = mAutoBean != null ? mAutoBean.getActionList() : Collections.singletonList(mActionBean);
        int repeat = mAutoBean != null ? mAutoBean.getRepeatNum() : 1;
        long delay = DataUtil.getNormalDelayTime(BaseApp.getContext()) * 1000L;
        SDK.allActionNum = list.size();
        try {
            for (int r = 0; r < repeat; r++) {
                for (int i = 0; i < list.size(); i++) {
                    waitWhilePaused();
                    waitWhileCall();
                    if (mStop) {
                        return;
                    }
                    ActionBean bean = list.get(i);
                    SDK.nowActionNum = i;
                    EventBus.getDefault().post(new TopTipBean(AcData.ActionEnum.valueOf(bean.getActionType()).getActionName()));
                    if (AuUtils.doAction(BaseApp.getContext(), bean)) {
                        return; // another automation takes over the run
                    }
                    sleep(delay);
                }
            }
        } catch (InterruptedException e) {
            return;
        }
        if (!mStop) {
            // The end goes to the main thread after the tips posted above, which show only while SDK.isRunning.
            if (mAutoBean != null) {
                // Natural end of an automation: the same stop as the overlay's exit.
                EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));
            } else {
                // A single action (from the float ball, a shake, run now) leaves the float ball shown.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SDK.isRunning = false;
                        FEnum.hide(FEnum.pause);
                    }
                });
            }
        }
    }

    /** With PauseCall on (and the phone permission), holds while the phone rings or is in a call. */
    private void waitWhileCall() throws InterruptedException {
        if (!DataUtil.getPauseCall(BaseApp.getContext()) || !YYPerUtils.hasCall()) {
            return;
        }
        TelephonyManager telephony = (TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        while (!mStop && telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            sleep(500);
        }
    }

    private synchronized void waitWhilePaused() throws InterruptedException {
        while (mPause && !mStop) {
            wait();
        }
    }

    public synchronized void pauseThread() {
        mPause = true;
    }

    public synchronized void resumeThread() {
        mPause = false;
        notifyAll();
    }

    public void stopThread() {
        mStop = true;
        interrupt();
    }
}
