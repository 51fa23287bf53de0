/*
 * Gives touch feedback. Click and onlyVibrate buzz for 50 ms unless the CloseAllVibrate setting in
 * DataUtil is on. shakeVoice plays a 150 ms beep from one ToneGenerator that every later call
 * reuses.
 */
package com.syvolin.shaketool.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public class ClickUtils {
    private static ToneGenerator sTone;

    public static void Click(Context context) {
        onlyVibrate(context);
    }

    // A short buzz, unless the CloseAllVibrate setting is on.
    public static void onlyVibrate(Context context) {
        if (DataUtil.getCloseAllVibrate(context)) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(50);
        }
    }

    // A short beep on the notification stream.
    public static synchronized void shakeVoice(Context context) {
        try {
            // The generator is made once and then kept. synchronized stops two threads from each
            // creating one and from starting tones at the same time.
            if (sTone == null) {
                sTone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            sTone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
