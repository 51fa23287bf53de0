/*
 * Shows and edits a list of ActionBean rows in a SwipeMenuRecyclerView. The constructor sets the
 * layout manager and the drag and swipe callbacks. Those callbacks change the same list the
 * adapter binds from, so the list passed in is edited in place, and getData returns it with the
 * user's order and removals. Rows are built in code as a vertical LinearLayout with two TextViews.
 * Binding fills the name from the action's enum and the remark from AuUtils.getRemark.
 */
package com.syvolin.shaketool.APPShake.Adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AuUtils;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Utils.DpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

/**
 * The action list of the automation editor: one row per action (name, remark below). A long
 * press drags a row to another place; a swipe removes it.
 */
public class AcAdapter extends RecyclerView.Adapter<AcAdapter.Holder> {
    /**
     * This is the list given to the constructor and it is not copied; moves, swipes and addBean
     * all change it directly.
     */
    private final List<ActionBean> mList;

    public AcAdapter(SwipeMenuRecyclerView recyclerView, List<ActionBean> list) {
        mList = list;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setItemViewSwipeEnabled(true);
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                // A drag reports one swap each time it passes a row, so adjacent swaps keep the
                // list in the order shown; dragging row 0 over row 1 swaps them and reports a move
                // from 0 to 1.
                Collections.swap(mList, from, to);
                notifyItemMoved(from, to);
                // Returning true tells the library the move was accepted.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
                // The item is removed from the backing list before notifying, so getItemCount
                // already matches the new size.
                mList.remove(position);
                notifyItemRemoved(position);
            }
        });
    }

    public List<ActionBean> getData() {
        return mList;
    }

    public void addBean(ActionBean bean) {
        mList.add(bean);
        // The bean is appended, so its position is size - 1; a fourth action lands at position 3.
        notifyItemInserted(mList.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 10 dp to pixels for the current screen density.
        int pad = DpUtil.dip2px(parent.getContext(), 10);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ActionBean bean = mList.get(position);
        // valueOf throws IllegalArgumentException if the stored actionType is not the name of an
        // ActionEnum constant.
        holder.name.setText(AcData.ActionEnum.valueOf(bean.getActionType()).getActionName());
        holder.remark.setText(AuUtils.getRemark(bean));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView remark;

        /**
         * name is added before remark, so the name sits on top in the vertical row.
         */
        Holder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            name.setTextSize(16);
            remark = new TextView(row.getContext());
            remark.setTextSize(12);
            row.addView(name);
            row.addView(remark);
        }
    }
}
