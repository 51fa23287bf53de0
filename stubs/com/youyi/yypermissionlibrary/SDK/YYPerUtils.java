// Small working replacement for the maker's permission library: real runtime-permission, overlay and accelerometer checks.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class YYPerUtils {
    private static final String[] SD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static Context sContext;

    public static void initContext(Application app) {
        sContext = app;
    }

    private static boolean has(String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(sContext, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSD() {
        return has(SD);
    }

    public static boolean hasCamera() {
        return has(Manifest.permission.CAMERA);
    }

    public static boolean hasCall() {
        return has(Manifest.permission.READ_PHONE_STATE);
    }

    /** Background start: on this host reported like the overlay permission. */
    public static boolean hasBgOp() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(sContext);
    }

    public static boolean hasSensors() {
        SensorManager sm = (SensorManager) sContext.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    public static void sensor(OnPerListener listener) {
        listener.result(hasSensors(), "sensor");
    }

    public static void sensorDouble(Context context, String tip, OnPerListener listener) {
        sensor(listener);
    }

    public static void sd(OnPerListener listener) {
        request(null, listener, SD);
    }

    public static void sdThree(Context context, String tip, OnPerListener listener) {
        request(tip, listener, SD);
    }

    public static void sdMIThree(Context context, String tip, OnPerListener listener) {
        request(tip, listener, SD);
    }

    public static void camera(OnPerListener listener) {
        request(null, listener, Manifest.permission.CAMERA);
    }

    public static void cameraThree(Context context, String tip, OnPerListener listener) {
        request(tip, listener, Manifest.permission.CAMERA);
    }

    public static void callThree(Context context, String tip, OnPerListener listener) {
        request(tip, listener, Manifest.permission.READ_PHONE_STATE);
    }

    /** Granted: true at once. Else PerActivity asks for it and the listener hears the user's answer. */
    private static void request(String tip, OnPerListener listener, String... perms) {
        if (has(perms)) {
            listener.result(true, perms[0]);
            return;
        }
        if (tip != null) {
            Toast.makeText(sContext, tip, Toast.LENGTH_LONG).show();
        }
        PerActivity.sListener = listener;
        sContext.startActivity(new Intent(sContext, PerActivity.class).putExtra("perms", perms).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
