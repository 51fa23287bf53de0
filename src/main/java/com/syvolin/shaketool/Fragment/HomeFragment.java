/*
 * Shows a home screen with a collapsing app bar, a switch backed by the stored shake-power flag in
 * DataUtil, a list of BindBean records, and a tip bar shown unless checks from ActionAsSDK and
 * CheckUtil pass. onCreateView inflates the layout, binds views through ButterKnife and installs
 * the app bar and switch listeners. onResume rechecks those checks and sensor support, syncs the
 * switch and the list's dimming with the stored flag, and reloads the list. The flag is shared
 * with BaseApp, whose checkShake runs only after sensors are known to exist. Taps on five header
 * views all go through onViewClicked, which starts other screens or opens a menu.
 */
package com.syvolin.shaketool.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.shaketool.BaseUI.BaseShakeSettingActivity;
import com.syvolin.shaketool.BaseUI.AddAuActivity;
import com.syvolin.shaketool.Activity.AppPerSetting;
import com.syvolin.shaketool.Activity.BaseRemindUserActivity;
import com.syvolin.shaketool.Adapter.BindAdapter;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ActivityUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.syvolin.shaketool.Utils.MyPhoneUtil;
import com.syvolin.shaketool.View.BaseMyListView;
import com.syvolin.shaketool.View.MyNameDetailView;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {
    /**
     * Starting context for every screen launched from onViewClicked and for the menu dialog.
     */
    private Context mContext;
    /**
     * Null until onAttach runs; getMyActivity returns it unchanged.
     */
    private Activity mActivity;

    @SuppressLint("ValidFragment")
    public HomeFragment() {
    }

    /**
     * This constructor and onAttach set mContext, so a fragment that the system recreates with
     * the no-argument constructor has it too. The click handlers start activities from it.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This keeps the attached activity for getMyActivity() and as mContext.
        this.mActivity = activity;
        this.mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Bound fields are package-visible so the view binder can assign them; they are set in
     * onCreateView and nulled again in onDestroyView.
     */
    @Bind(R.id.id_remind_user)
    LinearLayout mIdRemindUser;
    @Bind(R.id.id_title_add)
    LinearLayout mIdTitleAdd;
    @Bind(R.id.id_show_yun)
    LinearLayout mIdShowYun;
    @Bind(R.id.id_title_setting)
    LinearLayout mIdTitleSetting;
    @Bind(R.id.id_img_layout)
    LinearLayout mIdImgLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;
    @Bind(R.id.id_shake_power_layout)
    MyNameDetailView mIdShakePowerLayout;
    @Bind(R.id.id_bind_listview)
    BaseMyListView mIdBindListview;
    @Bind(R.id.id_bg_layout)
    LinearLayout mIdBgLayout;
    @Bind(R.id.id_netscrollview)
    NestedScrollView mIdNetscrollview;

    /**
     * Holds only the last intent built for the tip bar's screen; the other clicks go through
     * ActivityUtil instead.
     */
    private Intent mIntent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the returned view is not attached here and the root's layout_
        // attributes are not resolved against container; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Must come before the next lines, which use mAppbarLayout and, through setSwitchListener,
        // mIdShakePowerLayout.
        ButterKnife.bind(this, view);
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the image layout is visible this listener never hides it again; while it is
                // hidden, an offset below -1 (for example -40 as the bar scrolls up) shows it,
                // while 0 or -1 keeps it gone.
                if (mIdImgLayout.getVisibility() != View.VISIBLE) {
                    if (verticalOffset < -1) {
                        mIdImgLayout.setVisibility(View.VISIBLE);
                    } else {
                        mIdImgLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        setSwitchListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made while another screen was in front show up when the
        // user returns.
        checkPermission();
        // Without sensors the stored flag is forced off, so the switch below reads false; with
        // sensors BaseApp.checkShake runs, as it does when the switch is turned on.
        if (!YYPerUtils.hasSensors()) {
            DataUtil.setShakePower(BaseApp.getContext(), false);
        } else {
            BaseApp.getInstance().checkShake();
        }
        mIdShakePowerLayout.setChecked(DataUtil.getShakePower(BaseApp.getContext()));
        // Same rule as the switch listener: the list is fully opaque while the flag is on and half
        // transparent (0.5) while it is off.
        mIdBindListview.setAlpha(DataUtil.getShakePower(BaseApp.getContext()) ? 1 : .5f);
        setListView();
    }

    /**
     * The tip bar is hidden only when both checkAs and checkOp pass. On "xiaomi" devices
     * checkXiaoMiOp also applies: if it fails, the tip bar is always shown.
     */
    private void checkPermission() {
        boolean checkAs = ActionAsSDK.getInstance().checkAs(BaseApp.getContext());
        boolean checkOp = CheckUtil.checkOp(BaseApp.getContext());

        String phoneCompany = MyPhoneUtil.getPhoneCompany();
        // The match is exact and case-sensitive, so only the string "xiaomi" takes the extra
        // check.
        if (phoneCompany.equals("xiaomi")) {
            boolean checkXiaoMiOp = CheckUtil.checkXiaoMiOP(BaseApp.getContext());
            if (checkXiaoMiOp) {
                if (checkAs && checkOp) {
                    mIdTipLayout.setVisibility(View.GONE);
                } else {
                    mIdTipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (checkAs && checkOp && checkXiaoMiOp) {
                    mIdTipLayout.setVisibility(View.GONE);
                } else {
                    mIdTipLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (checkAs && checkOp) {
                mIdTipLayout.setVisibility(View.GONE);
            } else {
                mIdTipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.id_remind_user, R.id.id_title_add, R.id.id_show_yun, R.id.id_title_setting, R.id.id_tip_layout})
    public void onViewClicked(View view) {
        // Each case matches one of the five ids given to @OnClick; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.id_remind_user:
                ActivityUtil.skipActivity(mContext, BaseRemindUserActivity.class);

                break;
            case R.id.id_title_add:

                ActivityUtil.skipActivity(mContext, AddAuActivity.class);
                break;
            case R.id.id_show_yun:
                choseMenu();
                break;
            case R.id.id_title_setting:
                ActivityUtil.skipActivity(mContext, BaseShakeSettingActivity.class);


                break;
            case R.id.id_tip_layout:
                // Unlike the other cases, this builds the intent here and starts it directly from
                // mContext.
                mIntent =new Intent(mContext, AppPerSetting.class);
                mContext.startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView, so any callback that
        // touches them must run only while the view exists.
        ButterKnife.unbind(this);
    }

    private void choseMenu() {
        List<LayoutDialogUtil.MenuBean> data = new ArrayList<>();
        data.add(new LayoutDialogUtil.MenuBean(R.drawable.back_save, "备份数据(本地)", null));
        data.add(new LayoutDialogUtil.MenuBean(R.drawable.back_reset, "恢复数据(本地)", null));

        // The position passed to the listener is the menu index in the order of data: 0 is the backup
        // entry and 1 is the restore entry.
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, data, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // Both entries ask YYPerUtils.sd and receive the answer later in an
                        // OnPerListener callback.
                        YYPerUtils.sd(new OnPerListener() {
                            @Override
                            public void result(boolean hasPermission, String msg) {
                                if (hasPermission) {
                                }
                            }
                        });
                        break;
                    case 1:
                        YYPerUtils.sd(new OnPerListener() {
                            @Override
                            public void result(boolean hasPermission, String msg) {
                                if (hasPermission) {
                                }
                            }
                        });

                        break;
                }
            }
        }, false);
    }

    private void setListView() {

        // Reads every BindBean row with no filter; a fresh adapter is built each time, so an empty
        // table just gives an empty list.
        List<BindBean> listData = BindBeanSqlUtil.getInstance().searchAll();
        BindAdapter adapter = new BindAdapter(mContext, true, listData);
        mIdBindListview.setAdapter(adapter);

    }

    private void setSwitchListener() {
        // Only onChecked carries behaviour; item taps are ignored.
        mIdShakePowerLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean check) {
                if (check) {
                    // Turning the switch on sets the flag only if the sensor callback reports a
                    // sensor; otherwise the flag is written false and the list stays dimmed.
                    YYPerUtils.sensor(new OnPerListener() {
                        @Override
                        public void result(boolean hasSensor, String msg) {
                            if (hasSensor) {
                                DataUtil.setShakePower(BaseApp.getContext(), true);
                                mIdBindListview.setAlpha(1f);
                                // checkShake runs only after the flag is stored as true, the same
                                // order onResume uses.
                                BaseApp.getInstance().checkShake();
                            } else {
                                DataUtil.setShakePower(BaseApp.getContext(), false);
                                mIdBindListview.setAlpha(.5f);

                            }
                        }
                    });

                } else {
                    // Turning the switch off needs no check: the flag is written false and the
                    // list dimmed at once.
                    DataUtil.setShakePower(BaseApp.getContext(), false);
                    mIdBindListview.setAlpha(.5f);
                }

            }
        });
    }

}
