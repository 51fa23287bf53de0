/*
 * Shows a list of autos in a SwipeMenuRecyclerView so they can be reordered and chosen for
 * display. The constructor sets up long-press drag on the given view and sorts the passed list in
 * place by sortNum, so the caller's list and the adapter share one order. Each drag step swaps two
 * entries, renumbers every entry's sortNum to its index and writes the list back through
 * AutoBeanSqlUtil. Tapping a row flips a per-auto shown flag kept by DataUtil, and bindView reads
 * that flag again on every bind.
 */
package com.syvolin.shaketool.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AutoAdapterSort extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * This is the list object the caller passed, or the one given to setData. sortList and
     * sortData reorder it in place, so the caller sees the new order too.
     */
    private List<AutoBean> mList;
    /**
     * The recycler view that initGridView configures; it must be non-null when the constructor
     * runs.
     */
    SwipeMenuRecyclerView mIdGridview;

    public AutoAdapterSort(Context context, SwipeMenuRecyclerView gridView, List<AutoBean> list) {
        mContext = context;
        mIdGridview = gridView;
        mList = list;

        // Sorting here means the positions reported by drag callbacks match sortNum order from the
        // first bind.
        initGridView();
        sortList(mList);
    }

    /**
     * Turns off swipe-to-dismiss, turns on long-press drag and sends each move to sortData.
     */
    private void initGridView() {
        mIdGridview.setItemViewSwipeEnabled(false);
        mIdGridview.setLongPressDragEnabled(true);
        OnItemMoveListener listener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Adapter positions are read when the move happens, after any earlier swaps in the
                // same drag, so each callback works from the current order.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                sortData(fromPosition, toPosition);
                // Returning true accepts the move.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
                viewHolder.getAdapterPosition();
            }
        };
        mIdGridview.setLongPressDragEnabled(true);
        mIdGridview.setOnItemMoveListener(listener);
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so no parent layout params are applied to its
        // root.
        View view = View.inflate(mContext, R.layout.item_auto_gridview_sort, null);
        return new AutoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }

    /**
     * 绑定数据和布局
     *
     * @param holder
     * @param position
     */
    private void bindView(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds AutoViewHolder, so the
        // cast holds.
        AutoViewHolder viewHolder = (AutoViewHolder) holder;

        AutoBean autoBean = mList.get(position);
        ImgUtil.setAutoIcon(viewHolder.autoIcon, autoBean.getAutoIcon());
        viewHolder.timeLayout.setVisibility(View.VISIBLE);
        //是否已选中显示
        if (DataUtil.getShowAuto(BaseApp.getInstance(), autoBean.getAutoID())) {
            // A shown auto is fully opaque with the chosen mark, and a hidden one fades to 30%
            // alpha with the unchosen mark. The click handler below sets the same two states.
            viewHolder.chose.setVisibility(View.VISIBLE);
            viewHolder.unChose.setVisibility(View.GONE);
            viewHolder.itemView.setAlpha(1.0f);
        } else {
            viewHolder.chose.setVisibility(View.GONE);
            viewHolder.unChose.setVisibility(View.VISIBLE);
            viewHolder.itemView.setAlpha(0.3f);
        }

        String autoName = autoBean.getAutoName();
        viewHolder.name.setText(autoName);
        // Summary of the action count and the repeat count; an auto with 3 actions and repeatNum 2
        // reads 详情：3动作，2次，.
        viewHolder.repeat.setText("详情：" + autoBean.getActionList().size() +
                "动作，" + autoBean.getRepeatNum() + "次，");

        // The listener captures this bean and holder. On each click it reads the stored flag
        // fresh, flips it, and updates the views directly without notifying the adapter.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.getShowAuto(BaseApp.getInstance(), autoBean.getAutoID())) {
                    DataUtil.setShowAuto(BaseApp.getInstance(), autoBean.getAutoID(), false);
                    viewHolder.chose.setVisibility(View.GONE);
                    viewHolder.unChose.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setAlpha(0.3f);
                } else {
                    DataUtil.setShowAuto(BaseApp.getInstance(), autoBean.getAutoID(), true);
                    viewHolder.chose.setVisibility(View.VISIBLE);
                    viewHolder.unChose.setVisibility(View.GONE);
                    viewHolder.itemView.setAlpha(1.0f);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // There is only one row layout, so every position reports type 0.
        return 0;
    }

    /**
     * 排序数据
     *
     * @param fromPosition
     * @param toPosition
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            // Exchanges the two entries and tells the view the row moved. When the two positions
            // are adjacent, a swap and a one-step move give the same order.
            Collections.swap(mList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

            // Renumbers sortNum to match each entry's new index, so list order and stored sortNum
            // stay equal; with three entries the values become 0, 1, 2. The full list is passed to
            // addList inside the loop, so after the last pass every renumbered entry has been
            // written.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSortNum(i);
                AutoBeanSqlUtil.getInstance().addList(mList);
            }
        } catch (Exception e) {
            // Any exception, such as one from a position of -1 or past the end of the list, is
            // printed, and the drag goes on.
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     *
     * @param list
     * @param search
     */
    public void setData(List<AutoBean> list, String search) {
        // Replaces the list reference without sorting it, so rows appear in the order given.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 根据排序Num排序列表
     *
     * @param list
     */
    private void sortList(List<AutoBean> list) {
        // Sorts in ascending sortNum order; entries with sortNums 2, 0, 1 end up ordered 0, 1, 2.
        // Collections.sort is stable, so entries with equal sortNums keep their relative order.
        Collections.sort(list, new Comparator<AutoBean>() {

            @Override
            public int compare(AutoBean o1, AutoBean o2) {
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                } else if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

    }

    /**
     * Looks up the row's child views once for each created row, so bindView can reuse them.
     */
    private class AutoViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView autoIcon;
        TextView name, repeat, detail;
        ImageView more, chose, unChose;
        LinearLayout lMain, timeLayout;

        public AutoViewHolder(View view) {
            super(view);
            autoIcon = view.findViewById(R.id.auto_icon);
            name = view.findViewById(R.id.id_name);
            repeat = view.findViewById(R.id.id_repeat);
            detail = view.findViewById(R.id.id_detail);
            more = view.findViewById(R.id.id_more);
            lMain = view.findViewById(R.id.id_lmain);
            chose = view.findViewById(R.id.id_chose);
            unChose = view.findViewById(R.id.id_unchose);
            timeLayout = view.findViewById(R.id.id_time_layout);
        }
    }
}
