package com.syvolin.shaketool.Utils;

import android.content.Context;

import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class BaseRawUtils {
    // First run: copies each res/raw file (by its resource name) into the app's files dir.
    // Without a res/raw folder there is no R.raw class, and nothing is copied.
    public static void getAllRawFile() {
        Context c = BaseApp.getContext();
        try {
            for (Field f : Class.forName(R.class.getName() + "$raw").getFields()) {
                FileUtils.copy(c.getResources().openRawResource(f.getInt(null)),
                        new FileOutputStream(new File(c.getFilesDir(), f.getName())));
            }
        } catch (ClassNotFoundException e) {
            // no raw files
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
