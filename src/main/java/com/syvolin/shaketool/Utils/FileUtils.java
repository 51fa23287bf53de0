/*
 * Moves text and bytes between files and memory. copy pumps one stream into another in 8 KB chunks
 * and closes both. The read and save methods build on copy or on a direct write, and they log an
 * IOException instead of throwing it. saveAPPFile points into the app's private files dir.
 */
package com.syvolin.shaketool.Utils;

import com.syvolin.shaketool.Base.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
    /**
     * Both streams are closed in finally, even when a read or write fails, so callers hand
     * ownership of them to this method.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    // The whole file as UTF-8 text; "" when it cannot be read.
    public static String readFileToString(File file) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(new FileInputStream(file), out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveStringToFile(String text, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Writes the text to a file of that name in the app's files dir and returns its path.
    public static String saveAPPFile(String name, String text) {
        File file = new File(BaseApp.getContext().getFilesDir(), name);
        saveStringToFile(text, file);
        return file.getAbsolutePath();
    }

    // The size as text: "512B", "1.50KB", "2.00MB".
    public static String getFileSize(File file) {
        long n = file.length();
        if (n < 1024) {
            return n + "B";
        }
        // Example: 1536 bytes is not under 1024 but is under 1048576, so it prints 1536 / 1024 as
        // "1.50KB". Locale.US keeps the decimal point a dot.
        return n < 1024 * 1024 ? String.format(Locale.US, "%.2fKB", n / 1024f) : String.format(Locale.US, "%.2fMB", n / 1048576f);
    }
}
