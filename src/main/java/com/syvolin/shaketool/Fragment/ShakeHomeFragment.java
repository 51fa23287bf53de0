/*
 * Runs the home screen of the shake tool: it lists the stored bindings, has two switches for shake
 * detection and the floating menu, shows a tip while a permission is missing, and offers local
 * backup and restore. Bindings come from BindBeanSqlUtil. A backup turns them into a Gson JSON
 * array in a ".qc" file, and a restore parses that file back with ArrayGson and adds the rows to
 * the database. The call order matters: onAttach supplies the context, onCreateView binds the
 * views and registers with EventBus, and onResume reads the permissions and stored flags back into
 * the UI. A FreshBean event, or the next onResume, rebuilds the list from a fresh query.
 */
package com.syvolin.shaketool.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.APPShake.Adapter.ShakeBindAdapter;
import com.syvolin.shaketool.BaseUI.AddAuActivity;
import com.syvolin.shaketool.Activity.AppPerSetting;
import com.syvolin.shaketool.Activity.BaseRemindUserActivity;
import com.syvolin.shaketool.BaseUI.BaseShakeSettingActivity;
import com.syvolin.shaketool.Bean.FreshBean;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ActivityUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.FileUtils;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;
import com.syvolin.shaketool.Utils.ZipSDK;
import com.syvolin.shaketool.View.BaseMyListView;
import com.syvolin.shaketool.View.MyNameDetailView;
import com.syvolin.shaketool.wxapi.YYPaySDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All clicks in the layout go through onClick below, which dispatches on the view id. The view
 * fields are assigned only in onCreateView, so setListView, checkPermission and the switch code
 * need the view to exist first.
 */
public class ShakeHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Used only by the log line in the restore thread.
     */
    private static final String TAG = "ShakeHomeFragment";
    /**
     * These views are looked up by id from fragment_shake_home in onCreateView and stay null until
     * it runs.
     */
    LinearLayout mIdRemindUser;
    LinearLayout mIdTitleAdd;
    LinearLayout mIdShowYun;
    LinearLayout mIdTitleSetting;
    LinearLayout mIdTipLayout;
    LinearLayout mIdImgLayout;
    Toolbar mToolbar;
    CollapsingToolbarLayout mCollapsingToolbar;
    AppBarLayout mAppbarLayout;
    BaseMyListView mIdBindListview;
    LinearLayout mIdBgLayout;
    MyNameDetailView mIdShakePowerLayout;
    MyNameDetailView mIdFloatLayout;
    NestedScrollView mIdNetscrollview;

    /**
     * The context for dialogs, pickers, permission requests and activity starts.
     */
    private Context mContext;
    /**
     * Assigned only in onAttach, so it is null on an instance that has not been attached yet.
     */
    private Activity mActivity;
    /**
     * Reused only by the tip-layout branch of onClick.
     */
    private Intent mIntent;

    /**
     * The framework recreates fragments through this public no-argument constructor. mContext then
     * stays null until onAttach sets it.
     */
    public ShakeHomeFragment() {
    }


    /**
     * mContext is set by this constructor and again in onAttach, so a fragment that the system
     * recreates with the no-argument constructor has it too. Every dialog, permission request and
     * activity start below depends on it.
     */
    public ShakeHomeFragment(Context context) {
        mContext = context;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns null before onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * The layout is inflated with a null parent, so the container's layout parameters are not
     * applied to its root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_shake_home, null);
        mIdRemindUser = view.findViewById(R.id.id_remind_user);
        mIdTitleAdd = view.findViewById(R.id.id_title_add);
        mIdShowYun = view.findViewById(R.id.id_show_yun);
        mIdTitleSetting = view.findViewById(R.id.id_title_setting);
        mIdImgLayout = view.findViewById(R.id.id_img_layout);
        mToolbar = view.findViewById(R.id.toolbar);
        mCollapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        mAppbarLayout = view.findViewById(R.id.appbar_layout);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdShakePowerLayout = view.findViewById(R.id.id_shake_power_layout);
        mIdFloatLayout = view.findViewById(R.id.id_float_layout);
        mIdBindListview = view.findViewById(R.id.id_bind_listview);
        mIdBgLayout = view.findViewById(R.id.id_bg_layout);
        mIdNetscrollview = view.findViewById(R.id.id_netscrollview);

        //设置点击事件
        mIdRemindUser.setOnClickListener(this);
        // Each of the five clickable views, including mIdRemindUser above, uses this fragment as
        // its listener.
        mIdTitleAdd.setOnClickListener(this);
        mIdShowYun.setOnClickListener(this);
        mIdTitleSetting.setOnClickListener(this);
        mIdTipLayout.setOnClickListener(this);
        //根据appbarlayout的折叠状态显示图片布局
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Worked example: with the image hidden, an offset of -50 gives true != false, so the
            // image is shown. A later offset of 0 while it is visible gives false != true, so it
            // is hidden again. Repeated offsets in the same state do nothing.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // This listener acts only when the toolbar's state differs from the image layout's:
                // shown while collapsed, hidden while expanded. An offset of 0 or -1 still counts
                // as expanded.
                if ((verticalOffset < -1) != (mIdImgLayout.getVisibility() == View.VISIBLE)) {
                    //判断Toolbar完全显示的时候offset为0，折叠起来的时候offset为负值且不断变小
                    if (verticalOffset < -1) {
                        //Toolbar开始折叠
                        mIdImgLayout.setVisibility(View.VISIBLE);
                    } else {
                        //Toolbar展开
                        mIdImgLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // onCreateView can run again on the same instance, after onDestroyView unregistered it.
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置摇一摇控制
        setSwitchListener();
        return view;
    }


    /**
     * 收到刷新消息后更新绑定列表
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshBean msg) {
        // Runs on the main thread because setListView replaces the adapter of a view. Each event
        // repeats the full database query.
        setListView();
    }

    @Override
    public void onResume() {
        // The order matters. The permission tip is updated first, and the shake flag may be forced
        // off before the switches read the stored flags.
        super.onResume();
        //判断权限
        checkPermission();
        /**
         * 更新摇一摇开关
         */
        if (!YYPerUtils.hasSensors()) {
            // A device without sensors gets its stored shake flag cleared, so the switch below
            // shows off even if it was turned on earlier.
            DataUtil.setShakePower(BaseApp.getContext(), false);
        } else {
            // With sensors present, BaseApp.checkShake acts on the current stored flag.
            BaseApp.getInstance().checkShake();
        }
        //设置摇一摇
        mIdShakePowerLayout.setChecked(DataUtil.getShakePower(BaseApp.getContext()));
        //设置悬浮
        mIdFloatLayout.setChecked(DataUtil.getShowFloat(BaseApp.getContext()));
        //设置绑定的列表
        setListView();

    }

    /**
     * 判断权限有没有开启
     */
    private void checkPermission() {
        // The tip is hidden only when all three checks pass. For example, if floating-window
        // permission is missing while the other two pass, the tip stays visible, and tapping it
        // opens AppPerSetting.
        boolean checkAs = ActionAsSDK.getInstance().checkAs(BaseApp.getContext());
        boolean checkOp = CheckUtil.checkOp(BaseApp.getContext());
        boolean hasBgOp = YYPerUtils.hasBgOp();
        //三项权限都开启才隐藏提示
        if (checkAs && checkOp && hasBgOp) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so the next onCreateView can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a bottom menu with two entries: backup at index 0 and restore at index 1. Both require
     * VIP status and then storage permission before any file work starts.
     */
    private void choseMenu() {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.back_save, "备份数据(本地)", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.back_reset, "恢复数据(本地)", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // Positions follow the order in which the entries were added to menuBeans.
                switch (position) {
                    case 0:

                        //拥有会员才能打开
                        if (YYPaySDK.getVip(BaseApp.getContext())) {
                            /**
                             * 申请存储权限
                             */
                            YYPerUtils.sdThree(mContext, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                @Override
                                public void result(boolean success, String data) {
                                    if (success) {
                                        //保存文件夹
                                        saveFileMethod();
                                    }
                                }
                            });
                        } else {
                            // Without VIP only the prompt is shown, and no file is touched.
                            YYPaySDK.checkVIP(mContext,"此动作需要会员才可以支持哦！");
                        }

                        break;
                    case 1:
                        //拥有会员才能打开
                        if (YYPaySDK.getVip(BaseApp.getContext())) {
                            /**
                             * 申请存储权限
                             */
                            YYPerUtils.sdThree(mContext, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                @Override
                                public void result(boolean success, String data) {
                                    if (success) {
                                        backFileData();
                                    }
                                }
                            });
                        } else {
                            YYPaySDK.checkVIP(mContext,"此动作需要会员才可以支持哦！");
                        }

                        break;
                }
            }
        }, false);
    }

    /**
     * 保存文件
     */
    private void saveFileMethod() {
        // A successful folder pick passes the chosen path to zipFileData. A failure shows the
        // picker's own message.
        YYPickSDK.getInstance(mContext).choseFolder(new YYPickSDK.OnFolderListener() {
            @Override
            public void result(boolean success, String data, String path) {
                if (success) {
                    zipFileData(path);
                } else {
                    ToastUtil.err(data);
                }
            }
        });
    }

    /**
     * 保存备份文件
     *
     * @param path
     */
    private void zipFileData(String path) {
        // Each backup writes the whole bind table as one JSON file into the chosen folder. The
        // folder is created if it does not exist.
        try {
            //1.停止操作
            ZipSDK.setStopZipFlag(true);
            ZipSDK.setStopZipFlag(false);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            //2.文件
            File homeSaveFile = new File(file, "万能摇一摇备份文件" + MyTimeUtils.createID() + ".qc");
            // MyTimeUtils.createID is part of the file name, so each backup is written to its own
            // file.
            if (!homeSaveFile.exists()) {
                new File(homeSaveFile.getParent()).mkdirs();
                homeSaveFile.createNewFile();
            }
            // The whole table is serialized as a JSON array of BindBean. backFileData parses this
            // same shape with fromJsonList.
            List<BindBean> allBindItems = BindBeanSqlUtil.getInstance().searchAll();
            String saveString = new Gson().toJson(allBindItems);
            FileUtils.saveStringToFile(saveString, homeSaveFile);
            ToastUtil.success("备份成功：" + homeSaveFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from creating or writing the file ends the backup with an error
            // toast.
            ToastUtil.err("备份失败！");
        }


    }

    /**
     * 恢复文件备份
     */
    private void backFileData() {
        // The "qc" argument matches the extension zipFileData gives its backup files.
        YYPickSDK.getInstance(mContext).choseFile("qc", 1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean success, String data, List<String> files) {


                if (success) {
                    // Only the first picked file is read. An empty or null list does nothing and
                    // shows no message.
                    if (files != null && files.size() > 0) {
                        String filePath = files.get(0);
                        // Reading, parsing and inserting run on a new thread, away from the main
                        // thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String json=FileUtils.readFileToString(new File(filePath));
                                List<BindBean> bindBeans=new ArrayGson().fromJsonList(json,BindBean.class);
                                Log.d(TAG, "备份数据："+(bindBeans != null ? bindBeans.size() : 0));
                                //全部拿到了
                                if (bindBeans != null) {
                                    BindBeanSqlUtil.getInstance().addList(bindBeans);
                                    ToastUtil.success("数据恢复成功");
                                } else {
                                    ToastUtil.err("数据恢复失败");
                                }
                            }
                        }.start();

                    }
                } else {
                    ToastUtil.err(data);
                }
            }
        });
    }

    /**
     * Builds a new adapter over all stored bindings on every call, passing null as the second
     * argument as given.
     */
    private void setListView() {
        List<BindBean> allBindItems = BindBeanSqlUtil.getInstance().searchAll();
        ShakeBindAdapter adapter = new ShakeBindAdapter(mContext, null, true, allBindItems);
        mIdBindListview.setAdapter(adapter);
    }

    /**
     * 设置摇一摇和悬浮开关
     */
    private void setSwitchListener() {
        // Turning the switch on stores nothing until the sensor permission callback answers. A
        // grant stores true and calls checkShake; a denial stores false, and the next onResume
        // sets the switch from that stored value.
        mIdShakePowerLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    //需要开启摇一摇功能
                    YYPerUtils.sensorDouble(mContext, "打开摇一摇功能需要申请传感器权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean success, String data) {
                            try {

                                //有传感器权限才开启摇一摇
                                if (success) {
                                    DataUtil.setShakePower(BaseApp.getContext(), true);
                                    BaseApp.getInstance().checkShake();
                                } else {
                                    DataUtil.setShakePower(BaseApp.getContext(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    // Turning the switch off only clears the stored flag here.
                    DataUtil.setShakePower(BaseApp.getContext(), false);
                }
            }
        });
        // The floating-menu switch depends on floating-window permission, which is checked on
        // every change.
        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                //悬浮窗如果没有开启，则不可打开
                if (!CheckUtil.checkOp(BaseApp.getContext())) {
                    // Without floating-window permission the switch is turned back off, and the
                    // system settings page for that permission is opened.
                    mIdFloatLayout.setChecked(false);
                    ToastUtil.warning("请先打开悬浮权限！");
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(BaseApp.getContext());
                    return;
                }
                // Reached only with floating-window permission, so both on and off are stored as
                // chosen, and the ball is shown or hidden at once.
                DataUtil.setShowFloat(BaseApp.getContext(), isChecked);
                BaseApp.getInstance().showMenu(isChecked);
            }
        });
    }



    @Override
    public void onClick(View view) {
        // Three branches start activities through ActivityUtil, and the backup branch opens
        // choseMenu.
        switch (view.getId()) {
            case R.id.id_remind_user:
                //解除提醒
                ActivityUtil.skipActivity(mContext, BaseRemindUserActivity.class);
                break;
            case R.id.id_title_add:
                //添加
                ActivityUtil.skipActivity(mContext, AddAuActivity.class);
                break;
            case R.id.id_show_yun:
                //备份与恢复
                choseMenu();
                break;
            case R.id.id_title_setting:
                //设置
                ActivityUtil.skipActivity(mContext, BaseShakeSettingActivity.class);
                break;
            // The permission tip starts AppPerSetting directly with an explicit Intent stored in
            // mIntent.
            case R.id.id_tip_layout:
                mIntent = new Intent(mContext, AppPerSetting.class);
                mContext.startActivity(mIntent);
                break;

            default:
                break;
        }
    }
}
