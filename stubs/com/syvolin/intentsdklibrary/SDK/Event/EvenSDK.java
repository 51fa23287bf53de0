// Small working replacement for the maker's intent library: shake detection (accelerometer) and screen on/off events.
package com.syvolin.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.syvolin.intentsdklibrary.Bean.NowActivityNameBean;
import com.syvolin.intentsdklibrary.ScreenTextBean;

public class EvenSDK {
    private static final EvenSDK ourInstance = new EvenSDK();
    // Nothing here produces these events; the app forwards them to whoever set a listener.
    public static OnActivityNameListener mOnActivityNameListener;
    public static OnScreenTextListener mOnScreenTextListener;

    private SensorManager mSensorManager;
    private SensorEventListener mShakeListener;
    private BroadcastReceiver mScreenReceiver;
    private Context mScreenContext;    // the application mScreenReceiver is registered with

    public static EvenSDK getInstance() {
        return ourInstance;
    }

    /**
     * A shake is an accelerometer reading whose magnitude minus gravity exceeds
     * threshold = 5 + shakeNum / 5 m/s^2 (seek bar 0..100 gives 5..25): a higher shakeNum needs a
     * harder shake. Readings within 500 ms of the last shake belong to it; each shake counts one.
     */
    public void setOnShakeListener(Context context, int shakeNum, final OnShakeNum onShakeNum) {
        stopSetOnShakeListener();
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return;
        }
        final float threshold = 5 + shakeNum / 5f;
        mShakeListener = new SensorEventListener() {
            private long mLast = Long.MIN_VALUE / 2;
            private int mCount;

            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                double a = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
                long now = SystemClock.elapsedRealtime();
                if (a > threshold && now - mLast >= 500) {
                    mLast = now;
                    onShakeNum.onResult(true, ++mCount);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mSensorManager.registerListener(mShakeListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopSetOnShakeListener() {
        if (mShakeListener != null) {
            mSensorManager.unregisterListener(mShakeListener);
            mShakeListener = null;
        }
    }

    public void setOnScreenListener(Context context, final OnScreenEventListener listener) {
        Context app = context.getApplicationContext();
        if (mScreenReceiver != null && mScreenContext == app) {
            app.unregisterReceiver(mScreenReceiver);
        }
        mScreenContext = app;
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onResult(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) ? ScreenType.SCREEN_OFF : ScreenType.SCREEN_ON);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        app.registerReceiver(mScreenReceiver, filter);
    }

    public enum ScreenType {
        SCREEN_ON, SCREEN_OFF
    }

    public interface OnShakeNum {
        void onResult(boolean has, int num);
    }

    public interface OnScreenEventListener {
        void onResult(ScreenType screenType);
    }

    public interface OnActivityNameListener {
        void onResult(NowActivityNameBean nowActivityNameBean);
    }

    public interface OnScreenTextListener {
        void onResult(ScreenTextBean screenTextBean);
    }
}
