/*
 * Lists six permission rows and keeps their status in step with the system. onResume reads every
 * status again each time the screen becomes visible, so a change made in system settings shows
 * once the user returns. mIdPerAs, mIdPerFloat and mIdPerHou use YES/NO show types, and a click in
 * the NO state opens the matching system settings page. mIdPerSd, mIdPerCamera and mIdPerCall show
 * a text label instead, and a click in the NORMAL state starts a runtime request through
 * YYPerUtils. A granted request updates the label at once.
 */
package com.syvolin.shaketool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.View.BaseMyPerssionView;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AppPerSetting extends AppCompatActivity {

    /**
     * Row views bound in initView; every one is null until onCreate calls it.
     */
    TitleBarView mIdTitleBar;
    BaseMyPerssionView mIdPerAs;
    BaseMyPerssionView mIdPerFloat;
    BaseMyPerssionView mIdPerHou;
    BaseMyPerssionView mIdPerSd;
    BaseMyPerssionView mIdPerCamera;
    BaseMyPerssionView mIdPerCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_per);
        // This must come before any listener is attached, because each setOnItemClickListener call
        // below would otherwise run on a null field.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // Only the NO state reacts here; it opens the app's own settings page through
        // gotoSelfSetting. A click on a YES row does nothing, and onResume updates the row after
        // the user comes back.
        mIdPerHou.setOnItemClickListener(new BaseMyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(BaseMyPerssionView.ShowType showType) {
                if(showType == BaseMyPerssionView.ShowType.NO){
                    ActionNormalSDK.getInstance().gotoSelfSetting(BaseApp.getContext());
                }
            }
        });
        // Same pattern as above: a click in the NO state opens the page that gotoAsSetting
        // targets.
        mIdPerAs.setOnItemClickListener(new BaseMyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(BaseMyPerssionView.ShowType showType) {
                if(showType == BaseMyPerssionView.ShowType.NO){
                    ActionNormalSDK.getInstance().gotoAsSetting(BaseApp.getContext());
                }
            }
        });
        // A click in the NO state opens the floating-window permission page; the row switches to
        // YES in onResume only if CheckUtil.checkOp passes afterwards.
        mIdPerFloat.setOnItemClickListener(new BaseMyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(BaseMyPerssionView.ShowType showType) {
                if(showType == BaseMyPerssionView.ShowType.NO){
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(BaseApp.getContext());
                }
            }
        });
        // Label rows react only to the NORMAL show type. The explanation text goes to YYPerUtils
        // with this activity as host. A granted result (b true) sets the label at once without
        // waiting for onResume, and a denied result leaves the label unchanged.
        mIdPerSd.setOnItemClickListener(new BaseMyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(BaseMyPerssionView.ShowType showType) {
                if(showType == BaseMyPerssionView.ShowType.NORMAL){
                    YYPerUtils.sdMIThree(AppPerSetting.this, "本地存储权限申请目的：\n" +
                            "读取本地文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean b, String s) {
                            if(b){
                                ToastUtil.success("申请成功！");
                                mIdPerSd.setNormalName("已授权");
                            }
                        }
                    });
                }
            }
        });
        mIdPerCamera.setOnItemClickListener(new BaseMyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(BaseMyPerssionView.ShowType showType) {
                if(showType == BaseMyPerssionView.ShowType.NORMAL){
                    YYPerUtils.cameraThree(AppPerSetting.this, "相机权限申请目的：\n" +
                            "用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                        @Override
                        public void result(boolean b, String s) {
                            if(b){
                                ToastUtil.success("申请成功！");
                                mIdPerCamera.setNormalName("已授权");
                            }
                        }
                    });
                }
            }
        });
        mIdPerCall.setOnItemClickListener(new BaseMyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(BaseMyPerssionView.ShowType showType) {
                if(showType == BaseMyPerssionView.ShowType.NORMAL){
                    // Unlike the storage and camera requests, this call passes the application
                    // context from BaseApp rather than the activity.
                    YYPerUtils.callThree(BaseApp.getContext(), "电话权限申请目的：\n用于快速拨打指定号码！", new OnPerListener() {
                        @Override
                        public void result(boolean b, String s) {
                            if(b){
                                ToastUtil.success("申请成功！");
                                mIdPerCall.setNormalName("已授权");
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Runs after onCreate and again whenever the user returns, for example from a settings page
     * opened by a NO click. The first three rows switch show type, and the last three only change
     * their label text, which matches the ShowType each click handler tests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(ActionAsSDK.getInstance().checkAs(BaseApp.getContext())){
            mIdPerAs.showType(BaseMyPerssionView.ShowType.YES);
        }else{
            mIdPerAs.showType(BaseMyPerssionView.ShowType.NO);
        }
        if(CheckUtil.checkOp(BaseApp.getContext())){
            mIdPerFloat.showType(BaseMyPerssionView.ShowType.YES);
        }else{
            mIdPerFloat.showType(BaseMyPerssionView.ShowType.NO);
        }
        if(YYPerUtils.hasBgOp()){
            mIdPerHou.showType(BaseMyPerssionView.ShowType.YES);
        }else{
            mIdPerHou.showType(BaseMyPerssionView.ShowType.NO);
        }
        if(YYPerUtils.hasSD()){
            mIdPerSd.setNormalName("已授权");
        }else{
            mIdPerSd.setNormalName("未授权");
        }
        if(YYPerUtils.hasCamera()){
            mIdPerCamera.setNormalName("已授权");
        }else{
            mIdPerCamera.setNormalName("未授权");
        }
        if(YYPerUtils.hasCall()){
            mIdPerCall.setNormalName("已授权");
        }else{
            mIdPerCall.setNormalName("未授权");
        }
    }

    /**
     * findViewById returns null for an id not found in activity_app_per, and onCreate would then
     * throw when it attaches that row's listener.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdPerAs = findViewById(R.id.id_per_as);
        mIdPerFloat = findViewById(R.id.id_per_float);
        mIdPerHou = findViewById(R.id.id_per_hou);
        mIdPerSd = findViewById(R.id.id_per_sd);
        mIdPerCamera = findViewById(R.id.id_per_camera);
        mIdPerCall = findViewById(R.id.id_per_call);
    }
}
