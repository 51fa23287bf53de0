// Small working replacement for the Baidu OCR SDK: recognition by the local tesseract engine (Debian's tesseract-ocr).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static final OCR ourInstance = new OCR();

    public static OCR getInstance(Context context) {
        return ourInstance;
    }

    // The local engine needs no token.
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // Answers at once with an empty token and makes no network request, whereas the real SDK
        // obtains its token from Baidu's server.
        listener.onResult(new AccessToken());
    }

    // Runs tesseract on a background thread; the listener is called on the main thread.
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    String lang = exec("tesseract", "--list-langs").contains("chi_sim") ? "chi_sim+eng" : "eng";
                    List<WordSimple> words = new ArrayList<>();
                    // Recognition runs the local tesseract command instead of Baidu's cloud
                    // service; each non-blank output line becomes one word entry.
                    for (String line : exec("tesseract", params.getImageFile().getPath(), "stdout", "-l", lang).split("\n")) {
                        if (!line.trim().isEmpty()) {
                            words.add(new WordSimple(line.trim()));
                        }
                    }
                    final GeneralResult result = new GeneralResult(words);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new OCRError("识别错误：" + e.getMessage()));
                        }
                    });
                }
            }
        }.start();
    }

    // Output of a command; a non-zero exit is an error.
    private static String exec(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(new File("/dev/null")).start();
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        for (String line; (line = r.readLine()) != null; ) {
            sb.append(line).append('\n');
        }
        if (p.waitFor() != 0) {
            throw new Exception("tesseract exit " + p.exitValue());
        }
        return sb.toString();
    }
}
