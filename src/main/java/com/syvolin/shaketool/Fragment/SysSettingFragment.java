/*
 * Builds the settings screen. onCreateView inflates the layout, binds its views, pads the top
 * container, writes the installed version into the update row, wires the row clicks through
 * setClick, and shows or hides the ad row depending on MYAD.mIsGDT. Each row handler then uses
 * mContext to launch something: an ad, a feedback mail, the permission screen, web pages for the
 * agreement and the privacy policy, an upgrade check, or a share chooser. The exit button is wired
 * separately by the generated binder to onViewClicked, which asks for confirmation before exiting.
 * mContext must be set, by the constructor or by onAttach, before onCreateView runs.
 */
package com.syvolin.shaketool.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.syvolin.intentsdklibrary.StateBarUtil;
import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Activity.AppPerSetting;
import com.syvolin.shaketool.BaseUI.H5MyWebViewActivity;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.Utils.MyPhoneUtil;
import com.syvolin.shaketool.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/***************************************************************
 * 功能描述： 设置
 ***************************************************************/
@SuppressLint("ValidFragment")
public class SysSettingFragment extends Fragment {

    private static final String TAG = SysSettingFragment.class.getSimpleName();
    /**
     * Set in onAttach and exposed through getMyActivity, so it stays null until the fragment is
     * attached.
     */
    private Activity mActivity;
    /**
     * Shared by the permission, agreement and privacy handlers, and each of them builds a fresh
     * Intent before starting it.
     */
    private Intent mIntent;
    private Context mContext;
    @SuppressLint("ValidFragment")
    public SysSettingFragment() {
    }

    /**
     * mContext is set here and again in onAttach, so a fragment that the system recreates with
     * the no-argument constructor has it too. Intents, the version lookup, the ad call, padding
     * and dialogs all use mContext, not mActivity.
     */
    @SuppressLint("ValidFragment")
    public SysSettingFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Binding has to come first because every following line in this method dereferences a
        // bound field.
        ButterKnife.bind(this, view);
        StateBarUtil.setPadding(mContext, mIdRemain);
        // Appends the version name to the label string, and if the lookup fails getVersion returns
        // an empty string, so only the label appears.
        mIdBtUpdate.setDetail(getString(R.string.now_version) + getVersion());
        setClick();
        // The ad row and its divider are hidden or shown together, so the divider never sits
        // alone.
        if (MYAD.mIsGDT) {//自带广告/广点通广告
            mIdBtAd.setVisibility(View.GONE);
            mIdBtAdLine.setVisibility(View.GONE);
        } else {//自带广告/广点通广告
            mIdBtAd.setVisibility(View.VISIBLE);
            mIdBtAdLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void setClick() {
        mIdBtAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows for either value of isShow, whether an ad appeared or not.
                MYAD.getInstance().showAD(mContext, false, new MYAD.OnADFinishListener() {
                    @Override
                    public void result(boolean isShow) {
                        ToastUtil.success("感谢支持！");
                    }
                });
            }
        });
        // Each detail row takes a listener with two callbacks, and these rows react only to
        // onItemClick, leaving onChecked empty.
        mIdBtEmail.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                SysSettingFragment.this.sendMail();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdPermission.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(mContext, AppPerSetting.class);
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(mContext, H5MyWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // Both web pages are served from MYAD.HOST, and the page title and address travel
                // as the title and url extras.
                mIntent.putExtra("url", MYAD.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(mContext, H5MyWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", MYAD.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The upgrade check is delegated to the Beta library, and no version comparison
                // happens in this class.
                Beta.checkUpgrade();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                SysSettingFragment.this.ShareApk();
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
    }

    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_bt_ad)
    MyNameDetailView mIdBtAd;
    @Bind(R.id.id_bt_ad_line)
    View mIdBtAdLine;
    @Bind(R.id.id_bt_update)
    MyNameDetailView mIdBtUpdate;
    @Bind(R.id.id_bt_share)
    MyNameDetailView mIdBtShare;
    @Bind(R.id.id_permission)
    MyNameDetailView mIdPermission;
    @Bind(R.id.id_server)
    MyNameDetailView mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    MyNameDetailView mIdPrivate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_bt_email)
    MyNameDetailView mIdBtEmail;


    private void sendMail() {
        try {
            // vipMark stays empty for non-VIP users. For example, a VIP user on system version 10
            // gets a version line ending in Android10V.
            String vipMark = "";
            if (DataUtil.getVip(BaseApp.getContext())) {
                vipMark = "V";
            }
            // ACTION_SENDTO with a mailto Uri limits the handlers to mail apps. The body lists
            // brand, model, Android version with the VIP mark, and the value from
            // MyPhoneUtil.getIMEI.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String message = this.getString(R.string.pbb) + MyPhoneUtil.getBrand() + "\n"
                    + this.getString(R.string.pdn) + MyPhoneUtil.getModel() + "\n"
                    + "【手机版本】: " + "Android" + MyPhoneUtil.getSystemVersion() + vipMark + "\n"
                    + "【用户信息】:" + MyPhoneUtil.getIMEI(BaseApp.getContext()) + "\n" + this.getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject is a string resource followed by the version name, which is empty if the
            // lookup failed.
            intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.bmd) + this.getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, message);
            this.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(this.getString(R.string.pnsp));
            e.printStackTrace();
        }
    }


    private void ShareApk() {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        // The shared text is a store page link built from this app's own package name.
        share_intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        share_intent.setType("text/plain");
        // createChooser shows the system picker on every share, with the share_to string as its
        // title.
        startActivity(Intent.createChooser(share_intent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName from this app's own package. Any exception, such as a null mContext or a
     * failed lookup, yields an empty string.
     */
    private String getVersion() {
        try {
            PackageManager manager;
            PackageInfo info;
            String pkName = mContext.getPackageName();
            manager = mContext.getPackageManager();
            info = manager.getPackageInfo(pkName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which nulls each bound field, so code must not touch those
        // views after this point.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.id_bt_exit})
    public void onViewClicked(View view) {
        // Only the exit id is routed here, and any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.id_bt_exit:
                // The confirmation dialog calls back with isSure. Only true exits through BaseApp,
                // and any other answer leaves the app running.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {

                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            BaseApp.getInstance().exit();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 判断网络是否已连接
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // reports whether the active network is available.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
