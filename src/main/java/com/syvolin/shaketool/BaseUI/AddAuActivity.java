/*
 * Screen for creating or editing an automation, which is a named list of actions with a repeat
 * count and an icon. initView reads the automation ID and group from the intent, loads a stored
 * record or starts a new one, and puts the actions in an AcAdapter. New actions arrive as EventBus
 * events and are appended, and the same bus lets the action dialog ask for the current list. The
 * ID is kept in the static AcData.mNowAddAutoID rather than in this activity. Saving writes one
 * AutoBean through AutoBeanSqlUtil, hides the floating action view and closes the screen.
 */
package com.syvolin.shaketool.BaseUI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AcDialog;
import com.syvolin.shaketool.APPShake.Adapter.AcAdapter;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SendMsgGetActionListBean;
import com.syvolin.shaketool.R;
import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.Utils.MathUtils;
import com.syvolin.shaketool.Utils.MyPhoneUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：添加自动化界面（新界面）
 */
public class AddAuActivity extends BaseActivity {
    private static final String TAG = "AddAuActivity";
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_edit_name)
    EditText mIdEditName;
    @Bind(R.id.id_edit_name_clear)
    ImageView mIdEditNameClear;
    @Bind(R.id.auto_icon)
    RoundedImageView mAutoIcon;
    @Bind(R.id.id_edit_repeat)
    EditText mIdEditRepeat;
    @Bind(R.id.top_layout)
    LinearLayout mTopLayout;
    @Bind(R.id.id_full)
    ImageView mIdFull;
    @Bind(R.id.id_action_listview)
    SwipeMenuRecyclerView mIdActionListview;
    @Bind(R.id.id_add_action)
    TextView mIdAddAction;
    /**
     * Holds the action list on screen. Each showListView call replaces it, and saveData and the
     * list-request event both read it.
     */
    private AcAdapter mAcAdapter;
    /**
     * True while the id_full toggle has hidden the top layout.
     */
    private boolean isFull;
    /**
     * Group taken from the intent. saveData stores it as mGroupID + "", so a missing extra is
     * saved as the text "null".
     */
    private String mGroupID;
    /**
     * mAutoIconString is an image encoded by ImgUtil, or empty when no icon is set. Whether it is
     * empty decides if setAutoIcon offers the edit entry.
     */
    private String mAutoName, mAutoIconString;
    /**
     * saveData sets this when any action in the list is marked isAs.
     */
    private boolean mIsAs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_add_au);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
        // Registered after initView has built the adapter. onDestroy unregisters, so no events
        // reach the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

                // Leaving needs confirmation. Only the confirm button hides the floating action
                // view and finishes, so cancel keeps the unsaved edits.
                LayoutDialogUtil.showSureDialog(AddAuActivity.this, "温馨提示", "您是否要退出本次编辑么？", true, true, "取消", "确定退出", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean b) {
                        if (b) {
                            FEnum.hide(FEnum.actionView);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onMenuClick(View view) {

                saveData();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        mIdEditNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdEditName.setText("");
            }
        });

        // Registered before the edit path calls setText on the name, so a loaded name also makes
        // the clear button visible.
        mIdEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIdEditNameClear.setVisibility(View.GONE);//清空按钮隐藏
                } else {
                    mIdEditNameClear.setVisibility(View.VISIBLE);//清空按钮显示
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // An empty or missing autoID extra means a new automation, with a fresh ID from
        // MyTimeUtils and an empty list. Otherwise the stored record is loaded, and its name,
        // repeat count, icon and actions fill the form.
        AcData.mNowAddAutoID = getIntent().getStringExtra("autoID");
        mGroupID = getIntent().getStringExtra("groupID");
        if (TextUtils.isEmpty(AcData.mNowAddAutoID)) {
            //新建自动化
            AcData.mNowAddAutoID = MyTimeUtils.createAutoID();
            showListView(new ArrayList<ActionBean>());
            mAutoIconString = "";
            ImgUtil.setAutoIcon(mAutoIcon,mAutoIconString);
        } else {
            //编辑自动化
            AutoBean bean = AutoBeanSqlUtil.getInstance().searchByID(AcData.mNowAddAutoID);
            mIdEditName.setText(bean.getAutoName());
            // + "" turns the int repeat count into text, for example 3 becomes "3".
            mIdEditRepeat.setText(bean.getRepeatNum() + "");
            mAutoIconString = bean.getAutoIcon();
            ImgUtil.setAutoIcon(mAutoIcon,mAutoIconString);
            showListView(bean.getActionList());
        }
    }


    /**
     * 把当前动作列表回传给动作弹窗
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMsgGetActionListBean bean) {
        // With no listener set on AcDialog the request is dropped, and without an adapter no reply
        // is sent.
        if (AcDialog.mOnActionListenerRes == null) return;
        if (mAcAdapter != null) {
            AcDialog.mOnActionListenerRes.result(mAcAdapter.getData());
        }
    }

    /**
     * 添加新动作到列表
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionBean bean) {
        // The action joins the adapter's list, which saveData later reads, so it is saved with the
        // rest.
        if (mAcAdapter != null) {
            mAcAdapter.addBean(bean);
        }
    }

    /**
     * 显示演示列表
     *
     * @param actions
     */
    private void showListView(List<ActionBean> actions) {

        // A new adapter replaces any earlier one, so the list shown is exactly the one passed in.
        mAcAdapter = new AcAdapter(mIdActionListview, actions);
        mIdActionListview.setAdapter(mAcAdapter);
    }


    /**
     * 保存页面数据。返回上一个页面
     */
    private void saveData() {

        List<ActionBean> actionList = mAcAdapter.getData();
        // An empty list blocks saving with an error toast and keeps the screen open.
        if (actionList.size() == 0) {
            ToastUtil.err("您还没添加动作哦！");
            return;
        }
        mAutoName = mIdEditName.getText().toString();
        String repeatText = mIdEditRepeat.getText().toString();
        // Blank fields get defaults. For example, both fields empty with two actions saves a name
        // built from the current time and a repeat count of 1.
        if(TextUtils.isEmpty(mAutoName)){
            mAutoName ="新自动化"+MyTimeUtils.getCurrentTime();
        }
        if(TextUtils.isEmpty(repeatText)){
            repeatText ="1";
        }

        int repeat =  MathUtils.getInt(repeatText);
        // Reset on each call. The loop then sets it at the first action marked isAs and stops, so
        // actions [false, true, false] give true after two checks.
        mIsAs = false;

        //查看演示序列中是否有序列演示
        for(ActionBean actionBean:actionList){
            if(actionBean.isAs()){
                mIsAs = true;
                break;
            }
        }

        // Uses the ID chosen in initView, which for an edit is the loaded one. The current time
        // and the device IMEI are stored with the record.
        AutoBean autoBean = new AutoBean(null, AcData.mNowAddAutoID,"", mAutoName,mAutoIconString,"",mGroupID+"", "", repeat, mIsAs,true,false, MyTimeUtils.getCurrentTime(), MyPhoneUtil.getIMEI(BaseApp.getContext()), "", -1,null,actionList);

        AutoBeanSqlUtil.getInstance().add(autoBean);
        ToastUtil.success("保存成功！");
        // Hides the floating action view before finishing, as the confirmed back path does.
        FEnum.hide(FEnum.actionView);
        finish();
    }

    @OnClick({R.id.auto_icon, R.id.id_add_action, R.id.id_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auto_icon:
                setAutoIcon();
                break;
            case R.id.id_add_action:
                // Picking actions uses a floating view, so the overlay permission is checked
                // first. Without it the user is sent to the permission settings and nothing is
                // shown.
                if (!CheckUtil.checkOp(BaseApp.getContext())) {
                    ToastUtil.warning("请先打开悬浮权限！");
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(BaseApp.getContext());
                    return;
                }
                ToastUtil.warning("请拖动瞄准图标，然后点击并选择动作！！");
                // Shows the floating aiming view. Actions posted as ActionBean events are then
                // appended by onMessageEvent.
                FEnum.show(FEnum.actionView);
                break;
            case R.id.id_full:
                // Each click flips the state. Full mode rotates the icon 180 degrees and hides the
                // top layout, and the next click restores both.
                isFull = !isFull;
                if (isFull) {
                    mIdFull.setRotation(180);
                    mTopLayout.setVisibility(View.GONE);
                } else {
                    mIdFull.setRotation(0);
                    mTopLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置图标
     */
    private void setAutoIcon() {
        // The menu index selects the case below, so the entry order matters: camera, album, app
        // icon, and the edit entry at index 3 only when an icon exists.
        List<LayoutDialogUtil.MenuBean> lis = new ArrayList<>();
        if(TextUtils.isEmpty(mAutoIconString)){
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera,"前往拍照",null));
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic,"选择相册",null));
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app,"应用图标",null));
        }else{
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera,"前往拍照",null));
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic,"选择相册",null));
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app,"应用图标",null));
            lis.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time,"编辑图片",null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(AddAuActivity.this, lis, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                // Camera and album ask for their permission first and do nothing if it is refused.
                // A taken or chosen picture then goes through resloveIcon to be cropped.
                switch (index){
                    case 0:
                        //照相获取图片
                        YYPerUtils.camera(new OnPerListener() {
                            @Override
                            public void result(boolean b, String s) {
                                if(b){
                                    YYImgSDK.getInstance(AddAuActivity.this).camera("", new YYImgSDK.OnPicListener() {
                                        @Override
                                        public void result(boolean b, String s, List<ImageBean> list) {
                                            resloveIcon(b,list);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 1:
                        //从相册选择图片
                        YYPerUtils.sd(new OnPerListener() {
                            @Override
                            public void result(boolean b, String s) {
                                if(b){
                                    YYImgSDK.getInstance(AddAuActivity.this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                                        @Override
                                        public void result(boolean b, String s, List<ImageBean> list) {
                                            resloveIcon(b,list);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    // An app icon is converted to a bitmap and stored as is, with no cropping or
                    // scaling.
                    case 2:
                        YYSDK.getInstance().choseAPP(AddAuActivity.this, "请选择一个图标", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean b, AppBean appBean) {
                                if(b){
                                    Bitmap bitmap = drawableToBitamp(appBean.getAppIcon());

                                    mAutoIconString = ImgUtil.bitmapToString(bitmap);
                                    ImgUtil.setAutoIcon(mAutoIcon,mAutoIconString);
                                }
                            }
                        });
                        break;
                    // Edit starts from the current icon. The string is decoded and written as a
                    // JPG named temp to the app files, and that path is cropped to a square and
                    // scaled to width 100, like a new picture.
                    case 3:
                        String path = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(mAutoIconString),"temp");
                        YYCutSDK.getInstance(AddAuActivity.this).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean b, String s, Bitmap bitmap) {
                                if(b){
                                    bitmap = ImgUtil.zoomImgWidth(bitmap,100);
                                    mAutoIconString = ImgUtil.bitmapToString(bitmap);

                                    ImgUtil.setAutoIcon(mAutoIcon,mAutoIconString);
                                }
                            }
                        });
                        break;
                }
            }
        },false);
    }

    /**
     * 处理图标。请求打开截图界面
     * @param b
     * @param list
     */
    private void resloveIcon(boolean b, List<ImageBean> list) {
        // On failure nothing changes. On success only the first image is used: it is cropped to a
        // square, scaled to width 100 and stored as the icon string, which the icon view then
        // shows.
        if(b){
            String path = list.get(0).getImagePath();
            YYCutSDK.getInstance(AddAuActivity.this).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                @Override
                public void result(boolean b, String s, Bitmap bitmap) {
                    if(b){
                        bitmap = ImgUtil.zoomImgWidth(bitmap,100);
                        mAutoIconString = ImgUtil.bitmapToString(bitmap);

                        ImgUtil.setAutoIcon(mAutoIcon,mAutoIconString);
                    }
                }
            });
        }
    }

    /**
     * Drawable 转 Bitmap
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Uses the drawable's own size, so the bitmap matches the icon pixel for pixel.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888 but has no alpha, so it is used
        // only for opaque drawables. A 96 by 96 opaque icon needs 18432 bytes, and a translucent
        // one needs 36864.
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole bitmap before drawing, or the drawable paints at
        // whatever bounds it already has.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
