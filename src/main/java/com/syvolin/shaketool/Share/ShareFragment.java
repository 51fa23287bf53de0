/*
 * Shows shared files by category with a search box, paging the list in from the server. Creating
 * the view binds the widgets, sets up pull-to-refresh and load-more, configures the RecyclerView
 * and then clicks the top category, which sets mShareType, empties mShareList and calls getData.
 * getData asks HttpUtilXYNew.searchByType for the current type and page; its asynchronous callback
 * drops stale replies, turns load-more on or off, advances the page and merges new items by file
 * id. mShareType, mShareList and mPageNum are shared by the tap, refresh and load-more paths and
 * by those callbacks. A bottom menu can also trade a watched ad for points once per day's
 * allowance.
 */
package com.syvolin.shaketool.Share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.XyProBean.Upload.FileBean;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ActivityUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.HttpUtilXYNew;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.Utils.LogUtil;
import com.syvolin.intentsdklibrary.StateBarUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.syvolin.shaketool.Base.OnBasicListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The lint suppression allows the extra constructor taking a Context. When the platform recreates
 * the fragment it uses the no-argument constructor, so mContext starts null and onCreateView falls
 * back to the attached activity.
 */
@SuppressLint("ValidFragment")
public class ShareFragment extends Fragment {
    /**
     * Filled by the view binder in onCreateView and set to null again in onDestroyView; the same
     * holds for every field annotated with Bind below.
     */
    @Bind(R.id.bt_search_edit)
    EditText mBtSearchEdit;

    @SuppressLint("ValidFragment")
    public ShareFragment() {
    }

    /**
     * A context passed here takes precedence over the activity in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public ShareFragment(Context context) {
        mContext = context;
    }

    @Bind(R.id.bt_search_clear)
    ImageView mBtSearchClear;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_top)
    RadioButton mIdTop;
    @Bind(R.id.id_tool)
    RadioButton mIdTool;
    @Bind(R.id.id_life)
    RadioButton mIdLife;
    @Bind(R.id.id_work)
    RadioButton mIdWork;
    @Bind(R.id.id_game)
    RadioButton mIdGame;
    @Bind(R.id.id_read)
    RadioButton mIdRead;
    @Bind(R.id.id_video)
    RadioButton mIdVideo;
    @Bind(R.id.id_buy)
    RadioButton mIdBuy;
    @Bind(R.id.id_location)
    RadioButton mIdLocation;
    @Bind(R.id.id_music)
    RadioButton mIdMusic;
    @Bind(R.id.id_other)
    RadioButton mIdOther;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_netscrollview)
    NestedScrollView mIdNetscrollview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The inflated root is cached; onCreateView detaches and drops it before inflating a new one.
     */
    private View mView;
    /**
     * Stored in onAttach so a context exists even after the no-argument constructor.
     */
    Activity mActivity;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    /**
     * Either "top" or one of "0" to "9", passed unchanged to searchByType; getData also uses it to
     * recognise replies for a tab that is no longer selected.
     */
    private String mShareType;
    /**
     * Items gathered across pages for the current type; an empty list makes the next request ask
     * for page 1.
     */
    private List<FileBean> mShareList = new ArrayList<>();
    /**
     * Next page to request; it only moves forward when a reply holds a full page.
     */
    private int mPageNum = 1;
    private Intent mIntent;
    private static final String TAG = "ShareFragment";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes an earlier root from its old parent so it is not left attached there; a new root
        // is inflated anyway.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
            mView = null;
        }
        if (mContext == null) {
            mContext = getMyActivity();
        }
        // Inflated with no parent; the fragment manager attaches the returned view to its
        // container.
        mView = View.inflate(mContext, R.layout.fragment_share, null);
        // Must come before setRefresh, setEdit and performClick, which all use the bound fields.
        ButterKnife.bind(this, mView);
        StateBarUtil.setPadding(mContext, mIdRemain);
        setRefresh();
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1,
                20, 99);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Keeps the list from taking focus, which would make the surrounding scroll view jump to
        // it when the layout is first drawn.
        mRecyclerView.setFocusable(false);
        setEdit();
        // The initial load goes through the same listener as a user tap: the top button becomes
        // checked and onViewClicked loads the "top" category from page 1.
        mIdTop.performClick();
        return mView;
    }

    /**
     * Shows the clear button only while the search box holds text.
     */
    private void setEdit() {
        mBtSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs when the clear button sets the text to "", so that click hides the
                // button again.
                if (TextUtils.isEmpty(s.toString())) {
                    mBtSearchClear.setVisibility(View.GONE);
                } else {
                    mBtSearchClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every category case empties mShareList before getData, which makes getData restart at page 1
     * and lets the merge start from no known ids.
     */
    @OnClick({R.id.id_top, R.id.id_tool, R.id.id_life, R.id.id_work, R.id.id_game, R.id.id_read, R.id.id_video, R.id.id_buy, R.id.id_location, R.id.id_music, R.id.id_other, R.id.bt_search_clear, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_top:
                // Switching tabs changes mShareType before the request, so a reply still pending
                // for the old tab is dropped in getData's callback.
                mShareType = "top";
                mShareList.clear();
                getData();
                break;
            case R.id.bt_search_clear:
                mBtSearchEdit.setText("");
                break;
            case R.id.id_tool:
                mShareType = "0";
                mShareList.clear();
                getData();
                break;
            case R.id.id_life:
                mShareType = "1";
                mShareList.clear();
                getData();
                break;
            case R.id.id_work:
                mShareType = "2";
                mShareList.clear();
                getData();
                break;
            case R.id.id_game:
                mShareType = "3";
                mShareList.clear();
                getData();
                break;
            case R.id.id_read:
                mShareType = "4";
                mShareList.clear();
                getData();
                break;
            case R.id.id_video:
                mShareType = "5";
                mShareList.clear();
                getData();
                break;
            case R.id.id_buy:
                mShareType = "6";
                mShareList.clear();
                getData();
                break;
            case R.id.id_location:
                mShareType = "7";
                mShareList.clear();
                getData();
                break;
            case R.id.id_music:
                mShareType = "8";
                mShareList.clear();
                getData();
                break;
            case R.id.id_other:
                mShareType = "9";
                mShareList.clear();
                getData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume99");
    }

    /**
     * Builds a three-entry bottom menu; the third entry's subtitle shows the points stored by
     * DataUtil.getShareFen.
     */
    private void showMenu() {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_up, "上传动作", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_my, "我的上传", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_fen, "赚取积分", "当前积分:" + DataUtil.getShareFen(BaseApp.getContext())));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                // pos is the index into menuBeans: 0 is the first entry, 2 the points entry; entry
                // 1 does nothing here.
                switch (pos) {
                    case 0:
                        // DataUtil.scriptBean is shared state. It is reset here, where a new upload
                        // started (its screen is not in this build).
                        DataUtil.scriptBean = null;
                        break;
                    case 1:
                        break;
                    case 2:
                        addPoint();
                        break;
                }
            }
        }, false);
    }

    /**
     * Shows an ad, then in its callback runs the same checks whatever isSuccess reports. A
     * non-member only gets a warning. A member with a daily allowance left gets a success toast,
     * the stored allowance for today goes down by one, and the server is asked to add 100 points
     * and then to refresh the point count.
     */
    private void addPoint() {
        MYAD.getInstance().showAD(mContext, false, new MYAD.OnADFinishListener() {
            @Override
            public void result(boolean isSuccess) {
                // The allowance is read and written under the same day key, so it starts over once
                // MyTimeUtils.getAlarmTimeDay() returns a new day.
                int freeNum = DataUtil.getFreePoint(MyTimeUtils.getAlarmTimeDay());
                LogUtil.d(TAG, "freeNum:" + freeNum);
                if (DataUtil.getVip(BaseApp.getContext())) {
                    if (freeNum > 0) {
                        ToastUtil.success("赚取积分成功！");
                        // The prefix decrement stores the reduced value: an allowance of 3 is
                        // written back as 2, and at 0 the else branch runs instead.
                        DataUtil.setFreePoint(MyTimeUtils.getAlarmTimeDay(), --freeNum);
                        // The success toast has already shown before this request; freshPoint is
                        // called whatever addPoint reports.
                        HttpUtilXYNew.getInstance().addPoint(100, new OnBasicListener() {
                            @Override
                            public void result(boolean isSuccess, String msg) {
                                HttpUtilXYNew.getInstance().freshPoint(new OnBasicListener() {
                                    @Override
                                    public void result(boolean isSuccess, String msg) {

                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.warning("今天赚积分次数已超，请明天再试！");
                    }
                } else {
                    ToastUtil.warning("请开通会员再赚积分！");
                }
            }
        });
    }

    /**
     * After unbind, mRefreshLayout is null, which getData's callback checks so that a reply
     * arriving later does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh reloads from an empty list, so from page 1 (see getData). Load-more keeps the list
     * and appends to it. Both spinners close after 1000 ms, whatever the request does.
     */
    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Schedules the spinner to close after the delay without waiting for the request.
                mRefreshLayout.finishRefresh(1000);
                // Emptying the list first resets the page to 1 and discards items from earlier
                // pages.
                mShareList.clear();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore(1000);
                // The list is kept, so mPageNum continues from where the last full page left it.
                getData();
            }
        });
    }

    /**
     * A reply with 10 or more items counts as a full page: load-more stays on and the page number
     * advances. Fewer items, or none, turns load-more off. An empty list (a new tab or a refresh)
     * asks for page 1; a reply for a tab that is no longer selected is dropped.
     */
    private void getData() {
        if (mShareList.isEmpty()) {
            mPageNum = 1;
        }
        // Copied so the callback can compare the type it asked for with the type selected when the
        // reply arrives.
        final String shareType = mShareType;
        HttpUtilXYNew.getInstance().searchByType(mShareType, mPageNum, new HttpUtilXYNew.OnFileListener() {
            @Override
            public void result(boolean isSuccess, String msg, List<FileBean> fileBeans) {
                // Drops the reply if the view was destroyed or the tab changed. Example: tap tool
                // ("0"), then life ("1") before the first reply arrives; that reply has shareType
                // "0" while mShareType is "1", so it is ignored.
                if(mRefreshLayout == null || !shareType.equals(mShareType)){
                    return;
                }
                // A null reply is handled as an empty one: load-more is turned off and nothing is
                // added.
                if (fileBeans == null) {
                    fileBeans = new ArrayList<>();
                }
                // Example: page 1 returns 10 items, so load-more stays on and mPageNum becomes 2;
                // page 2 then returns 4 items, so load-more turns off and mPageNum stays 2.
                if (fileBeans.size() >= 10) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageNum++;
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // skip items already in the list
                Set<String> keys = new HashSet<String>();
                for (FileBean existingBean : mShareList) {
                    keys.add(existingBean.getFile_id());
                }
                for (FileBean fileBean : fileBeans) {
                    if (!keys.contains(fileBean.getFile_id())) {
                        mShareList.add(fileBean);
                    }
                }
                // Runs after every accepted reply, including one that added nothing.
                showListView();
            }
        });
    }

    /**
     * Turns off the list's own nested scrolling so it scrolls together with the enclosing
     * NestedScrollView; any exception is printed and ignored.
     */
    private void showListView() {
        try {
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
