/*
 * Acts as the application object and the central EventBus subscriber. It keeps a static context,
 * instance and screen size. startInit sets up the UI, permission and notification libraries, every
 * SQL helper, crash reporting, analytics, and the screen and shake listeners. Incoming messages
 * start, pause, resume and stop automations, which run on the single AuThread held in mAuThread,
 * and the static flags SDK.isRunning and SDK.pause carry the run state. The pause float view posts
 * TopClickTypeBean events back to this class, which update the view and drive the thread. Other
 * subscribers resize float views, draw click marks and paths, forward screen text and activity
 * names, control media, and run the OCR and QR tools.
 */
package com.syvolin.shaketool.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.syvolin.intentsdklibrary.Bean.NowActivityNameBean;
import com.syvolin.intentsdklibrary.Bean.TopClickType;
import com.syvolin.intentsdklibrary.Bean.TopClickTypeBean;
import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.ClickViewBean;
import com.syvolin.intentsdklibrary.PathViewBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.PathView;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.intentsdklibrary.ScreenTextBean;
import com.syvolin.intentsdklibrary.StateBarUtil;
import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AcDialog;
import com.syvolin.shaketool.APPShake.AuUtils;
import com.syvolin.shaketool.APPShake.BindAcUtil;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.APPShake.TextOCRSDK;
import com.syvolin.shaketool.APPShake.UiMainActionBean;
import com.syvolin.shaketool.BaseUI.OcrResultActivity;
import com.syvolin.shaketool.Bean.AppBean;
import com.syvolin.shaketool.Bean.ChangViewBean;
import com.syvolin.shaketool.Bean.DelayEndTime;
import com.syvolin.shaketool.Bean.DoActionBean;
import com.syvolin.shaketool.Bean.DoAutoBean;
import com.syvolin.shaketool.Bean.MediaTypeBean;
import com.syvolin.shaketool.Bean.ResetBean;
import com.syvolin.shaketool.Bean.ResloveViewBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.GroupBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.NoticBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.RemoteDevBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.RemoteGroupBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.SearchBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.shaketool.Bean.TopTipBean;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ClickUtils;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.DpUtil;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.Utils.LogUtil;
import com.syvolin.shaketool.Utils.LoopUtils;
import com.syvolin.shaketool.Utils.MyPhoneUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApp extends Application{
    private static final String TAG = "BaseApp";
    /**
     * Assigned in onCreate, so getInstance returns null only before the application object is
     * created.
     */
    private static BaseApp instance;

    /**
     * Filled by addActivity and emptied by removeActivity from the callers; exit finishes whatever
     * is still listed.
     */
    private List<Activity> activityList = new LinkedList<Activity>(); //所有的Activity
    /**
     * Set to true by every startInit call and never reset in this class.
     */
    public boolean mHasInit;    //是否初始化
    private static Context mContext;
    public static int mWidth;       //屏幕宽度
    public static int mHeight;     //屏幕高度

    private AuThread mAuThread;
    /**
     * Set by startThread; it is null when a single action runs through startAction, so pauseAuto
     * and resumeAuto then post no SHOW message. stopAuto does not clear it.
     */
    private AutoBean mAutoBeanNow; //当前正在执行的自动化

    /**
     * Holds the timer for a delayed stop; each DelayEndTime message cancels it and replaces it
     * with a new one.
     */
    private Timer mTimer;       //定时结束自动化使用
    private TimerTask mTimerTask;
    /**
     * Counts the seconds elapsed since the current DelayEndTime. It is reset to 0 on each message
     * and incremented on the timer thread.
     */
    private int mTimeNum;
    private boolean mIsResumFloat;  //是否需要恢复悬浮球

    /**
     * Keeps the three library inits in startInit to a single run, while the rest of startInit runs
     * again on every call.
     */
    private boolean mHasSet;    //是否已经设置

    //暂停view相关
    private View mPauseInflate;
    /**
     * Bound by setFloatViewPause each time a SHOW message arrives; they stay null until the pause
     * view is first shown, hence the null checks in the handlers.
     */
    private ImageView mPauseColorBg;
    private ImageView mPausePause;
    private ImageView mPauseResume;
    private TextView mPauseStep;    //步骤
    private TextView mPauseTip;     //动作提醒
    private ImageView mPauseExit;   //退出

    //音乐等
    private Runtime mRuntime;
    /**
     * Created lazily by the media handler together with mRuntime.
     */
    private AudioManager mAudioManager;
    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mContext are stored before registering, so subscribers and static callers
        // can already use getInstance and getContext.
        instance=this;
        mContext = getApplicationContext();

        // No unregister is done here; registration lasts as long as the application object, which
        // is the whole process.
        EventBus.getDefault().register(this);
    }

    /**
     * 启动初始化
     */
    public void startInit(){
        // Guarded by mHasSet so a second startInit call does not initialise these three libraries
        // again.
        if(!mHasSet){
            mHasSet=true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
            YYNoticSDK.getInstance().init(this);
        }

        // Flag is raised before the remaining steps, so it stays true even if a later line throws.
        mHasInit=true;
        TextOCRSDK.getInstance().init();    //初始化文字识别
        // Each SQL helper receives the application context here and not in onCreate; checkShake,
        // reached through setListenr below, already queries BindBeanSqlUtil.
        BindBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        GroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        NoticBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        VibraryBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        RemoteDevBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        RemoteGroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        SearchBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());

        reslovePorvideFile();
        //崩溃上报
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //获取屏幕宽度和高度
        setWidthAndHeight();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        //统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        // Must stay after the database inits, since checkShake reads the bindings table.
        setListenr();

        // The ad init runs last and its exceptions are only printed, so a failure there leaves
        // everything above already set up.
        try {
            MYAD.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设置屏幕和摇一摇监听
     */
    private void setListenr(){

        // Registers the screen listener again on every startInit call.
        setScreenListener();


        //摇一摇
        checkShake();

    }

    /**
     * 摇一摇功能开启
     */
    public void checkShake(){
        // Shake detection is armed only when at least one binding is stored; with none, the
        // listener is stopped. Calling this again after bindings change re-evaluates that choice.
        List<BindBean> list = BindBeanSqlUtil.getInstance().searchAll();
        if(list!=null&&list.size()>0){
                //再开启监听
                YYPerUtils.sensor(new OnPerListener() {
                    @Override
                    public void result(boolean has, String permission) {
                        boolean power = DataUtil.getShakePower(BaseApp.getContext());
                        if(has){
                            if(power){
                                // The shake count threshold comes from DataUtil. onResult re-reads
                                // the power setting on each shake, so switching it off later
                                // suppresses the action without removing the listener.
                                EvenSDK.getInstance().setOnShakeListener(BaseApp.getContext(), DataUtil.getShakeNum(BaseApp.getContext()), new EvenSDK.OnShakeNum() {
                                    @Override
                                    public void onResult(boolean has, int num) {
                                        if(has){
                                            if(DataUtil.getShakePower(BaseApp.getContext())){
                                                if(DataUtil.getShakeVoice(BaseApp.getContext())){
                                                    ClickUtils.shakeVoice(BaseApp.getContext());
                                                }
                                                // Runs whatever action is bound to the shake
                                                // trigger, after the optional feedback sound.
                                                BindAcUtil.resloveAction(AcData.BindEnum.B_SHAKE);
                                            }
                                        }
                                    }
                                });

                            }

                        }
                    }
                });
        }else {
            // With an empty or null bindings list, any earlier shake listener is removed.
            EvenSDK.getInstance().stopSetOnShakeListener();
        }
    }

    /**
     * 屏幕监听
     */
    private void setScreenListener() {

        // Only SCREEN_OFF is acted on; every other screen type falls to default and is ignored.
        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.OnScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType screenType) {
                switch (screenType){
                    case SCREEN_OFF:
                        //锁屏
                        if(DataUtil.getLockStop(getContext())){
                            // The stop is handled in onMessageEv(DoAutoBean). The
                            // screen-off stop only happens when the lock-stop setting is on.
                            EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns the application context saved in onCreate, or null before then.
     */
    public static Context getContext(){
        return mContext;
    }


    /**
     * 获取屏幕宽度和高度
     */
    private void setWidthAndHeight(){
        // Fills the static mWidth and mHeight from the default display in pixels; they stay 0
        // until startInit has run.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight=display.getHeight();
        mWidth=display.getWidth();
    }

    public static BaseApp getInstance(){
        return instance;
    }

    /**将Activity加入列表内*/
    public void addActivity(Activity activity) {
        // No duplicate check is made; LinkedList.remove in removeActivity drops only the first
        // matching entry.
        activityList.add(activity);
    }

    /**将Activity移除列表内*/
    public void removeActivity(Activity activity){
        try {
            activityList.remove(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 彻底退出APP
     */
    public void exit(){
        try {
            // Order matters: activities are finished, analytics is signed off and the notification
            // service is unbound, then System.exit ends the process. An exception before
            // System.exit skips the exit and is only printed.
            for (Activity activity : activityList) {
                activity.finish();
            }
            MobclickAgent.onProfileSignOff();
            YYNoticSDK.getInstance().destroy(); //解邦服务进程
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**********************************************
     * 自动化运行
     ************************************/
    /**
     * 启动线程
     * @param autoBean
     */
    public void startThread(AutoBean autoBean, ActionBean actionBean) {
        // Does not stop an earlier thread itself; startAction and startAuto call stopThread first.
        // In those callers, exactly one of autoBean and actionBean is non-null.
        mAutoBeanNow = autoBean;
        mAuThread = new AuThread(autoBean, actionBean);
        mAuThread.start();
    }

    /**
     * 暂停线程
     */
    public void pauseThread(){
        // Does nothing when no thread is held, for example after stopThread.
        if(mAuThread!=null){
            mAuThread.pauseThread();
        }
    }

    /**
     * 恢复线程
     */
    public void resumeThread(){
        if(mAuThread!=null){
            mAuThread.resumeThread();
        }
    }

    /**
     * 停止线程
     */
    public void stopThread(){
        // The finally block clears the reference even if stopping throws, so later pause and
        // resume calls become no-ops.
        try {
            if (mAuThread != null) {
                mAuThread.stopThread();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mAuThread=null;
        }
    }

    /**
     * 因为7.0之后uri会直接产生异常，所以独立出来处理，如果分享需要传递uri的话，先注释下面两行代码，然后做请求权限检查即可
     */
    private void reslovePorvideFile() {
        //7.0文件分享调用问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }



    /**
     * 收到重置ID的消息
     * @param resetBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean resetBean) {
        // Confirming calls exit, which ends the process; the user then starts the app again by
        // hand.
        LayoutDialogUtil.showSureDialog(getContext(), "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～", true, true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean has) {
                if(has){
                    BaseApp.getInstance().exit();
                }
            }
        });
    }


     /**************************************************
     * 以下是公用添加动作的方法
     */

    public void addAction() {
        // A chosen action is posted to whichever subscriber handles ActionBean. The setting then
        // decides whether the editing screen opens and the dialog closes, or only a success toast
        // is shown.
        AcDialog.getInstance().choseAction(getContext(), 1, new OnAcBeanListener() {
            @Override
            public void result(ActionBean actionBean) {
                if(actionBean!=null){
                    EventBus.getDefault().post(actionBean);
                }
                //动作已经选择了
                if (DataUtil.getAutoBackEdit(BaseApp.getContext())) {
                    //是否开启返回编辑
                    AuUtils.gotoAddActionActivity(BaseApp.getContext(), null, null);
                    //关闭
                    AcDialog.getInstance().hide();
                } else {
                    ToastUtil.success("添加成功！");
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean changViewBean) {
        Log.d(TAG, "ChangViewBean:" + changViewBean.getViewName());
        // Unknown view names match no case and leave the float views unchanged.
        switch (changViewBean.getViewName()) {
            case "menuViewBig":
                int menuWidth = getMenuWidth();
                // The same value is passed for width and height, so the menu ball stays square.
                YYFloatViewSDK.getInstance().updateSizeAndshow(FEnum.menu.toString(), menuWidth, menuWidth);
                break;
            case "menuViewAlph":
                YYFloatViewSDK.getInstance().updateAlphaAndshow(FEnum.menu.toString(), getMenuAlpha());
                break;
            case "actionView":
                YYFloatViewSDK.getInstance().updateSizeAndshow(FEnum.actionView.toString(), getFloatPointWidth(), getFloatPointWidth());
                break;
        }
    }

    /**
     * Maps the stored scale to 20–50 dp with integer division before converting to pixels. A
     * stored 50 gives 50*30/100 = 15, so 35 dp; 33 gives 9 (from 9.9), so 29 dp; 0 gives 20 dp.
     */
    public int getMenuWidth() {
        //获取当前比例
        int menuBig = DataUtil.getMenuBig(getContext());
        int extraDp = menuBig * 30 / 100;
        int widthDp = 20 + extraDp;        //real width
        return DpUtil.dip2px(getContext(), widthDp);
    }

    /**
     * Uses the same formula as getMenuWidth, with the float point setting: 100 gives 30 extra, so
     * 50 dp; 0 gives 20 dp.
     */
    public int getFloatPointWidth() {
        //获取当前比例
        int floatPoint = DataUtil.getFloatPoint(getContext());
        int extraDp = floatPoint * 30 / 100;
        int widthDp = 20 + extraDp;        //real width
        return DpUtil.dip2px(getContext(), widthDp);
    }

    /**
     * The float ball's alpha: the stored percentage rounded to one decimal, with a decimal point
     * whatever the locale. 64 becomes 0.64, then "0.6", then 0.6f.
     */
    public float getMenuAlpha() {
        // The result is not clamped: 100 gives 1.0 and 0 gives 0.0.
        return Float.parseFloat(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(DataUtil.getMenuAlaph(getContext()) / 100f));
    }


    /*****************************************************
     * 暂停悬浮窗设置
     */

    private void setFloatViewPause() {
        try {
            // Re-fetches the pause view and reattaches every listener each time SHOW is handled,
            // so the fields always refer to the current view.
            mPauseInflate = FEnum.pause.getView();
            mPauseColorBg = mPauseInflate.findViewById(R.id.id_pause_color_img);
            mPausePause = mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = mPauseInflate.findViewById(R.id.id_exit);
            mPauseTip = mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = mPauseInflate.findViewById(R.id.id_step);

            // Tapping pause shows the resume button, tints the background yellow and posts PAUSE.
            // That message returns to onMessageEvent(TopClickTypeBean), which calls pauseAuto.
            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(BaseApp.getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.yellow));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                }
            });
            // The long press repeats the tap behaviour and returns true, which consumes the event
            // so no click follows it.
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(BaseApp.getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.yellow));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                    return true;
                }
            });
            // Resume reverses the pause button: the background goes back to red and RESUME is
            // posted, which leads to resumeAuto.
            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(BaseApp.getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                }
            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(BaseApp.getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    return true;
                }
            });
            // Exit posts EXIT. The handler for that message hides this view and calls stopAuto.
            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(BaseApp.getContext());
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                }
            });

            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(BaseApp.getContext());
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*************************************
     * 应用列表回调
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> list) {
        // The app list goes only to the static listener in LoopUtils; it is dropped when none is
        // set.
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(list);
        }
    }

    /**
     * 顶部提示
     *
     * @param topTipBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean topTipBean) {
        // Tip mode 1 shows the text on the pause float view and mode 2 shows a toast, both only
        // while SDK.isRunning is true. Mode 3 and any other value show nothing.
        switch (DataUtil.getRunTip(this)) {
            case 1:
                if (SDK.isRunning) {
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, topTipBean.getTip()));
                }
                break;
            case 2:
                if (SDK.isRunning) {
                    ToastUtil.info(topTipBean.getTip());
                }
                break;
            case 3:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean typeBean) {
        switch (typeBean.getTopClickType()) {
            case SHOW:
                // The view is shown and rebound first, then the buttons are set from SDK.pause, so
                // they match the real run state whatever was tapped before.
                FEnum.show(FEnum.pause);
                setFloatViewPause();
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.VISIBLE);
                    }
                    if (!SDK.pause) {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.GONE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.VISIBLE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.GONE);
                        }
                    }
                    if (mPauseTip != null) {
                        mPauseTip.setText(typeBean.getMsg());
                    }
                    if (mPauseStep != null) {
                        // nowActionNum is shown one-based and capped at the total. With
                        // nowActionNum 2 and 5 actions it shows "3/5"; with 4 or more it shows
                        // "5/5". With 0 actions, 1 >= 0 holds and it shows "0/0".
                        int now = SDK.nowActionNum + 1;
                        int max = SDK.allActionNum;
                        if (now >= max) {
                            mPauseStep.setText(max + "/" + max);
                        } else {
                            mPauseStep.setText(now + "/" + max);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case EXIT:
                // stopAuto sits in finally, so the run stops even if hiding the view throws.
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    stopAuto();
                }
                break;
            // The pause button has already swapped its buttons. pauseAuto then posts SHOW, and
            // because EventBus calls a MAIN subscriber directly when the post comes from the main
            // thread, SHOW is handled before this case finishes.
            case PAUSE:
                try {
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.GONE);
                    }
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    pauseAuto();
                }
                break;
            // Mirrors PAUSE. resumeAuto posts a SHOW with the resume text when an automation is
            // held.
            case RESUME:
                try {
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.GONE);
                    }
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resumeAuto();
                }
                break;
        }
    }

    /**
     * 自动化的开启、结束和暂停
     *
     * @param doAutoBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoAutoBean doAutoBean) {
        // Other codes are ignored.
        switch (doAutoBean.getType()) {
            // The start message carries the AutoBean to run.
            case AcData.DOAUTO_TYPE_START:   //开始
                startAuto(doAutoBean);
                break;
            case AcData.DOAUTO_TYPE_PAUSE: //暂停
                pauseAuto();
                break;
            case AcData.DOAUTO_TYPE_RESUME:   //恢复
                resumeAuto();
                break;
            // Stop requests arrive from the screen-off listener, the delayed-stop timer and other
            // posters. A message with a null AutoBean is enough here.
            case AcData.DOAUTO_TYPE_STOP:
                stopAuto();
        }
    }
    /***
     * 动作接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoActionBean doActionBean) {
        // Runs a single action without an AutoBean.
        startAction(doActionBean.getActionBean());
    }

    /**
     * 开启动作运行
     */
    private void startAction(ActionBean actionBean){
        //判断是否需要辅助权限校验
        if(actionBean.isAs()){
            // The accessibility check applies only to actions that need it. On failure the
            // settings screen opens and the method returns without touching any running thread.
            if (!ActionAsSDK.getInstance().checkAs(BaseApp.getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
                return;
            }
        }

        // Order: clear pause, stop the old thread, init the accessibility helper, mark running,
        // then start. The new thread gets a null AutoBean, so mAutoBeanNow becomes null.
        SDK.pause = false;
        BaseApp.getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        BaseApp.getInstance().startThread(null, actionBean);
    }

    /**
     * 开启
     */
    private void startAuto(DoAutoBean doAutoBean) {
        // Starts an automation. Any earlier run is replaced, not queued.
        LogUtil.d(TAG, "开始自动化");
        AutoBean autoBean = doAutoBean.getAutoBean();
        //判断是否需要辅助权限校验
        if(checkAsAction(autoBean)){
            if (!ActionAsSDK.getInstance().checkAs(BaseApp.getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
                if (SDK.isRunning && (mAuThread == null || !mAuThread.isAlive())) {
                    stopAuto(); // the run that handed over to this automation ends here
                }
                return;
            }
        }
        // The float ball is hidden only when both settings are on. mIsResumFloat records this so
        // stopAuto turns it back on only if this run, or the run it replaces, turned it off.
        if (DataUtil.getShowFloat(mContext) && DataUtil.getHideFloat(getContext())) {//判断是否需要开启自动隐藏悬浮球
            mIsResumFloat = true;
            DataUtil.setShowFloat(mContext, false);
            FEnum.hide(FEnum.menu);
        } else if (!SDK.isRunning) {
            mIsResumFloat = false;
        }

        // Follows the same order as startAction: the old thread stops before isRunning is set
        // again and the screen is woken before the new thread starts.
        SDK.pause = false;
        BaseApp.getInstance().stopThread();

        //判断动作是否需要开启辅助
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        ActionNormalSDK.getInstance().wakeUp(this);
        BaseApp.getInstance().startThread(doAutoBean.getAutoBean(), null);
    }

    /**
     * 判断是否需要辅助
     * @param autoBean
     * @return
     */
    private boolean checkAsAction(AutoBean autoBean){
        // Returns true at the first action whose enum entry needs accessibility; an empty list
        // gives false.
        List<ActionBean> list = autoBean.getActionList();
        for(ActionBean actionBean:list){
            AcData.ActionEnum actionEnum = AcData.ActionEnum.valueOf(actionBean.getActionType());
            if(actionEnum!=null && actionEnum.isAs()){
                return true;
            }
        }

        return false;
    }

    /**
     * 恢复
     */
    private void resumeAuto() {
        // The flag is cleared before the thread is resumed, and the SHOW message then refreshes
        // the pause view text.
        SDK.pause = false;
        LogUtil.d(TAG, "恢复自动化");
        BaseApp.getInstance().resumeThread();
        if (mAutoBeanNow != null)
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "恢复执行：" + mAutoBeanNow.getAutoName()));
    }

    /**
     * 暂停
     */
    private void pauseAuto() {
        // The flag is raised before the thread is told to pause; the SHOW message then switches
        // the pause view to its resume button.
        SDK.pause = true;
        LogUtil.d(TAG, "暂停自动化");
        BaseApp.getInstance().pauseThread();
        if (mAutoBeanNow != null)
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "暂停中：" + mAutoBeanNow.getAutoName()));
    }

    /**
     * 停止
     */
    private void stopAuto() {
        // isRunning is cleared first, then the thread stops and the menu and pause views are
        // hidden. The show-float setting is restored only when mIsResumFloat says this run turned
        // it off.
        try {
            LogUtil.d(TAG, "结束自动化");
            SDK.isRunning = false;
            BaseApp.getInstance().stopThread();
            //关闭暂停界面和菜单
            FEnum.hide(FEnum.menu);
            FEnum.hide(FEnum.pause);

            //判断是否需要恢复悬浮球
            if (mIsResumFloat) {
                DataUtil.setShowFloat(mContext, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 定时任务
     * @param delayEndTime
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelayEndTime delayEndTime) {
        // Only the latest time limit counts: the previous timer is cancelled and the second count
        // restarts at 0.
        stopTimer();
        mTimeNum = 0;

        int hour = delayEndTime.getHour();
        int min = delayEndTime.getMin();
        int second = delayEndTime.getSecond();
        // Total seconds. For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723 ticks.
        final int allTime = hour * 3600 + min * 60 + second;
        ToastUtil.info("将在：" + hour + "小时" + min + "分" + second + "秒后停止");

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, not the main thread. The stop is delivered to the
                // main-thread subscriber through EventBus. At the limit it posts once, if a run is
                // active, and the timer ends, so a later run is not stopped by it.
                mTimeNum++;
                if (mTimeNum >= allTime){
                    if(SDK.isRunning){
                        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));
                    }
                    stopTimer();
                }
            }
        };
        // The first tick comes after 1 s and then every second, so the stop comes about allTime
        // seconds later. With allTime 0, the first tick already meets the limit, so the stop comes
        // after 1 s.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Does nothing when no timer exists. Both fields are nulled so the next DelayEndTime starts
     * fresh.
     */
    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 点击区域view显示
     *
     * @param clickViewBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean clickViewBean) {
        //判断是否开启
        if (DataUtil.getClickView(this)) {
            // Draws the circle view centred on the click point, only while the click view setting
            // is on.
            FEnum.showCenter(FEnum.circleView, clickViewBean.getX(), clickViewBean.getY());
        }
    }

    /**
     * 点击路径显示
     *
     * @param pathViewBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean pathViewBean) {
        if (DataUtil.getClickView(this)) {
            //path设置相反偏移
            PathView pathView = (PathView) FEnum.pathView.getView();
            Path path = pathViewBean.getPath();
            if (ActionNormalSDK.getInstance().isScreenPortrait(getContext())) {
                //竖屏
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * -1);
            } else {
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * -1);
            }
            pathView.setPath(path);
            //刷新
            FEnum.updateView(FEnum.pathView, pathView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenTextBean screenTextBean){
        // Screen text goes only to the static listener in EvenSDK and is dropped when none is set.
        if(EvenSDK.mOnScreenTextListener!=null){
            EvenSDK.mOnScreenTextListener.onResult(screenTextBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowActivityNameBean nowActivityNameBean){
        // Works like the screen text handler, for the current activity name.
        if(EvenSDK.mOnActivityNameListener!=null){
            EvenSDK.mOnActivityNameListener.onResult(nowActivityNameBean);
        }
    }

    /**
     * 通知去解析view
     * @param resloveViewBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResloveViewBean resloveViewBean){
        //判断辅助是否开启
        if(!ActionAsSDK.getInstance().checkAs(getContext())){
            //提示开启
            if(MyPhoneUtil.getPhoneCompany().equals("xiaomi")){
                //小米
                LayoutDialogUtil.showSureDialog(getContext(), "请先开启无障碍", "请按以下步骤开启:\n\n无障碍 > 已下载的服务 > Quicker > 把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean has) {
                        if(has){
                            ToastUtil.warning("请找到：已下载的服务");
                            ActionNormalSDK.getInstance().gotoAsSetting(getContext());
                        }
                    }
                });
            }else {
                LayoutDialogUtil.showSureDialog(getContext(), "请先开启无障碍", "请按以下步骤开启:\n\n无障碍 > Quicker > 把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean has) {
                        if(has){
                            ToastUtil.warning("找到万能摇一摇，然后打开！");
                            ActionNormalSDK.getInstance().gotoAsSetting(getContext());
                        }
                    }
                });
            }

            return;
        }

        //使用另外一种筛选
        NoteInfoViewSDK.getInstance().chose(getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
            @Override
            public void result(ViewBean viewBean, String path) {
            }
        });
    }

    /**
     * 媒体控制
     * @param mediaTypeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaTypeBean mediaTypeBean){
        // Runtime and AudioManager are fetched on the first media event and reused.
        if(mRuntime==null){
            mRuntime=Runtime.getRuntime();
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            // Each play, pause, next and previous case sends a key code through the shell input
            // keyevent command. exec does not wait for the process, and an IOException from it is
            // only printed. The volume cases move the music stream one step and show the system
            // volume UI.
            switch (mediaTypeBean.getMediaType()){
                case paly:
                    mRuntime.exec("input keyevent 126");
                    break;
                case pause:
                    mRuntime.exec("input keyevent 85");
                    break;
                case next:
                    mRuntime.exec("input keyevent 87");
                    break;
                case pre:
                    mRuntime.exec("input keyevent 88");
                    break;
                case volume_up:
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            // volume增大
                            AudioManager.ADJUST_RAISE,
                            // 显示音量图形
                            AudioManager.FLAG_SHOW_UI);
                    break;
                case volume_down:
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            // volume变小
                            AudioManager.ADJUST_LOWER,
                            // 显示音量图形
                            AudioManager.FLAG_SHOW_UI);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启菜单
     * @param show
     */
    public void showMenu(boolean show){
        // Shows or hides only the menu float view and does not change the stored show-float
        // setting.
        if(show){
            FEnum.show(FEnum.menu);
        }else {
            FEnum.hide(FEnum.menu);
        }
    }

    /**************************
     * 工具箱
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiMainActionBean uiMainActionBean){
        switch (uiMainActionBean.getActionEnum()){
            case TOOL_COPY_RECT:
                //全部复制
                ToastUtil.warning("请选择识别范围");
                // The user selects a screen area, the bitmap is saved under an app file named by a
                // new ID, and OCR runs on that file. The text is then shown in OcrResultActivity.
                // If the cut is cancelled, nothing happens.
                YYScreenCutSDK.getInstance().cutRect(getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean has, Bitmap bitmap) {
                        if(has){
                            String path = ImgUtil.saveBitmpToAPPFile(bitmap, MyTimeUtils.createID());
                            TextOCRSDK.getInstance().startOCR(getContext(), path, new TextOCRSDK.OnOCRResultListener() {
                                @Override
                                public void result(String str) {
                                    LogUtil.d(TAG, "文字识别：" + str);
                                    //进入全局弹窗
                                    Intent intent = new Intent(getContext(), OcrResultActivity.class);
                                    // The text travels through a static field rather than the
                                    // Intent, so it must be set before startActivity.
                                    DataUtil.ocrResult = str;
                                    // The context here is the application context, not an
                                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
                                    // start an activity from it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                });
                break;
            case TOOL_ZXING_RESLOVE:
                // A non-empty scan result opens a dialog whose confirm button copies it to the
                // clipboard; an empty or null result shows an error toast.
                ZxingSdk.getInstance(getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                    @Override
                    public void result(String zxingResult) {
                        if(!TextUtils.isEmpty(zxingResult)){
                            LayoutDialogUtil.showSureDialog(getContext(), "识别结果", zxingResult, true, true, "返回", "复制结果", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean has) {
                                    if(has){
                                        ActionNormalSDK.getInstance().setCopyText(getContext(), zxingResult);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            });
                        }else {
                            ToastUtil.err("二维码识别错误！");
                        }
                    }
                });
                break;
        }
    }
}
