// Part of the permission library's replacement: a transparent screen that asks for runtime permissions and hands the
// user's answer to the caller's listener.
package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PerActivity extends Activity {
    static OnPerListener sListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("perms"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        OnPerListener listener = sListener;
        sListener = null;
        finish();
        if (listener != null) {
            listener.result(granted, getIntent().getStringArrayExtra("perms")[0]);
        }
    }
}
