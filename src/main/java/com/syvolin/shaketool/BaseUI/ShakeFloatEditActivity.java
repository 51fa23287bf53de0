/*
 * Presents a tabbed pager with one ShakeBindFragment per tab. Each fragment is created with the
 * "bindID" extra and its tab index. The tabs array decides both how many pages there are and what
 * they are titled. The tab strip is linked to the pager so that tabs and pages follow each other,
 * and the page change listener is registered but does nothing.
 */
package com.syvolin.shaketool.BaseUI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.shaketool.Fragment.ShakeBindFragment;
import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ShakeFloatEditActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;

    private MyPagerAdapter adapter;
    private String mBindID;

    /**
     * The order here is the order of the pages, so each string's index is the position passed to
     * its fragment. Adding an entry adds a page and a tab.
     */
    private int[] tabs = {R.string.sys_user, R.string.user_app, R.string.kuai
            , R.string.action, R.string.sys_set};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_float_edit);
        ButterKnife.bind(this);

        // Set before the adapter exists, so every fragment that getItem creates receives this
        // value, which is null if the extra is absent.
        mBindID = getIntent().getStringExtra("bindID");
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

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With five pages, a limit of 4 keeps every page alive from whichever one is shown; for
        // example, from page 0 the limit covers pages 1 to 4.
        mIdViewpager.setOffscreenPageLimit(4);
        mIdViewpager.setAdapter(adapter);
        // This comes after setAdapter, because the tabs are built from the adapter's count and
        // page titles.
        mTabLayout.setupWithViewPager(mIdViewpager);
        // Unselected tabs use the gray text colour and the selected tab uses the accent colour.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray)
                , getResources().getColor(R.color.colorAccent));

        // 状态改变时
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The manager calls this only when it holds no fragment for the position yet. The
            // position tells the new fragment which tab it serves.
            return new ShakeBindFragment(ShakeFloatEditActivity.this, mBindID, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run from 0 to getCount() - 1, which is tabs.length - 1, so this index
            // always stays inside the array.
            return getString(tabs[position]);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }
}
