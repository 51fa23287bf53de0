/*
 * Lists every AutoBean row from AutoBeanSqlUtil in a two-column grid through AutoAdapterSort.
 * onCreate binds the views, wires the back button and adds item spacing once. onResume rebuilds
 * the whole list each time the screen comes to the front, so rows changed elsewhere appear on
 * return.
 */
package com.syvolin.shaketool.BaseUI;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.shaketool.Adapter.AutoAdapterSort;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.DpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class SortAuListActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @Bind(R.id.id_yideng168_title_bar)
    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_au);
        ButterKnife.bind(this);
        setTitle();
        setDrag();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void setDrag() {
        // The decoration is added once here, not in showListView, so repeated resumes do not stack
        // extra spacing on the list. Both gaps are 10 dp values passed through DpUtil.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.translate)
                , DpUtil.dip2px(BaseApp.getContext(), 10.0F), DpUtil.dip2px(BaseApp.getContext(), 10.0F), 99);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including the first one right after onCreate.
        showListView();
    }

    public void showListView() {
        // Every row is fetched again, and a new adapter and layout manager replace the old ones
        // instead of updating the existing list.
        List<AutoBean> listData = AutoBeanSqlUtil.getInstance().searchAll();
        AutoAdapterSort adapter = new AutoAdapterSort(this, mRecyclerView, listData);
        // A span count of 2 lays the items out in two columns.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not pass its scrolling on to an
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }
}
