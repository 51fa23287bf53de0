/*
 * Runs text recognition on an image file through the OCR library and hands the recognised text, or
 * an error message, to a caller's listener. init requests the library's access token once;
 * startOCR is the entry point that decides whether a request may run now. Unless the MYAD.mIsGDT
 * flag is set, startOCR keeps a per-day counter in DataUtil, lets VIP users through, and after
 * five uses shows a dialog before recognition continues. Every allowed path ends in resloveMethod,
 * which builds the request and reports through the same OnOCRResultListener.
 */
package com.syvolin.shaketool.APPShake;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Utils.ActivityUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.Utils.LogUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;
import com.syvolin.shaketool.wxapi.PayVIPActivity;
import com.syvolin.shaketool.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片文字识别SDK
 */
public class TextOCRSDK {
    private static final String TAG = "TextOCRSDK";

    /**
     * Eagerly created single instance; the private constructor means getInstance is the only way
     * to reach it.
     */
    private static final TextOCRSDK ourInstance = new TextOCRSDK();

    public static TextOCRSDK getInstance() {
        return ourInstance;
    }

    private TextOCRSDK() {
    }

    public void init(){
        // Token request at the application context; neither callback acts on the outcome, so a
        // failure only shows later as an OCR error.
        OCR.getInstance(BaseApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

            }

            @Override
            public void onError(OCRError error) {

            }
        }, BaseApp.getContext());
    }


    /**
     * 识别
     *
     * @param context
     * @param filePath
     * @param onOCRResultListener
     */
    public void startOCR(Context context, String filePath, OnOCRResultListener onOCRResultListener) {
        if (MYAD.mIsGDT){

            resloveMethod(context, filePath, onOCRResultListener);

        }else {

            /**
             * 如果未vip每天超出5次后，强制观看广告
             */
            int accountingNum = DataUtil.getAccountingNum(BaseApp.getContext(), MyTimeUtils.getAlarmTimeDay());
            DataUtil.setAccountingNum(BaseApp.getContext(), MyTimeUtils.getAlarmTimeDay(), accountingNum + 1);

            LogUtil.d(TAG, "accountingNum:" + DataUtil.getAccountingNum(BaseApp.getContext(), MyTimeUtils.getAlarmTimeDay()));

            // VIP only zeroes the local copy; the stored counter still grows.
            if (YYPaySDK.getVip(BaseApp.getContext())) {
                accountingNum = 0;
            }

            if (accountingNum < 5) {
                resloveMethod(context, filePath, onOCRResultListener);
            } else {
                //提示看广告
                LayoutDialogUtil.showSureDialog(BaseApp.getContext(), true, "温馨提示",
                        "为避免部分用户恶意调用接口，同时为了软件可持续发展，每天超出5次后，需完整观看广告才可继续识别哦，希望理解！",
                        true, false, "增加5次", "开个会员", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                // When isSure is true, PayVIPActivity opens only if checkLogin
                                // returns false; the recognition request itself is not run on this
                                // branch.
                                if (isSure) {
                                    //开通会员
                                    if (!YYPaySDK.getInstance().checkLogin(context)) {
                                        ActivityUtil.skipActivity(context, PayVIPActivity.class);
                                    }
                                } else {
                                    //增加5次
                                    MYAD.getInstance().showAD(BaseApp.getContext(), false, new MYAD.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isFinish) {
                                            if (isFinish) {

                                                //看了广告
                                                DataUtil.setAccountingNum(BaseApp.getContext(), MyTimeUtils.getAlarmTimeDay(), 0);

                                                resloveMethod(context, filePath, onOCRResultListener);
                                            } else {
                                                ToastUtil.err("需要观看完整广告哦！");
                                            }
                                        }
                                    });
                                }

                            }
                        });
            }
        }

    }

    private void resloveMethod(Context context, String filePath, OnOCRResultListener onOCRResultListener) {
        // 通用文字识别参数设置
        try {
            File imgFile = new File(filePath);
            // A missing file is turned into an exception so it reaches the catch below and is
            // reported as "识别错误：" followed by the path.
            if (!imgFile.exists()) {
                throw new FileNotFoundException(filePath);
            }


            // Collects every recognised word, each followed by a newline; an empty word list
            // yields an empty string.
            final StringBuffer sb = new StringBuffer();

            GeneralBasicParams params = new GeneralBasicParams();
            params.setDetectDirection(true);
            params.setImageFile(imgFile);

            // Asynchronous; the listener is invoked from the library's callback, not before this
            // method returns.
            OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // 调用成功，返回GeneralResult对象
                    for (WordSimple wordSimple : result.getWordList()) {
                        // wordSimple不包含位置信息
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }

                    String text = sb.toString();
                    if (onOCRResultListener != null) {
                        onOCRResultListener.result(text);
                    }


                }

                @Override
                public void onError(OCRError error) {
                    // 调用失败，返回OCRError对象
                    if (onOCRResultListener != null) {
                        // Errors arrive through the same result callback as recognised text, so
                        // callers receive the message as if it were text.
                        onOCRResultListener.result("" + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onOCRResultListener != null) {
                onOCRResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }


    /**
     * Receives one string per request: recognised text, an OCR error message, or a local error
     * message.
     */
    public interface OnOCRResultListener {

        void result(String text);
    }
}
