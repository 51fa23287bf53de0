/*
 * Shows a list of saved autos, each with its icon and name, and lets the user tick up to a given
 * number of them. Ticked items are kept as auto IDs in one set, which each row reads when it is
 * drawn and changes when it is tapped. The caller reads the picks through getSet.
 */
package com.syvolin.shaketool.APPShake.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChoseAuAdapter extends BaseAdapter {
    private Context mContext;
    private List<AutoBean> mList;
    /**
     * Holds the auto IDs that are ticked now. It starts empty for each adapter, and getSet hands
     * out this same set rather than a copy.
     */
    private Set<String> mSet = new HashSet<>();
    /**
     * The most IDs the set may hold. With 0, the clear step always runs, so one tap still leaves a
     * single ID.
     */
    private int mPickNum;

    public ChoseAuAdapter(Context mContext, List<AutoBean> mList, int mPickNum) {
        this.mContext = mContext;
        this.mList = mList;
        mSet.clear();
        this.mPickNum = mPickNum;
    }

    public Set<String> getSet() {
        return mSet;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(mContext, R.layout.base_item_chose_group_auto, null);
        TextView nameView = itemView.findViewById(R.id.id_name);
        ImageView checkedView = itemView.findViewById(R.id.id_checked);
        ImageView uncheckedView = itemView.findViewById(R.id.id_unchecked);
        final RoundedImageView iconView = itemView.findViewById(R.id.auto_icon);

        final AutoBean bean = mList.get(position);
        ImgUtil.setAutoIcon(iconView, bean.getAutoIcon());
        nameView.setText(bean.getAutoName());


        final String autoID = bean.getAutoID();
        // Draws the tick state again from the set on every bind, because each row is a newly
        // inflated view.
        if (mSet.contains(autoID)) {
            checkedView.setVisibility(View.VISIBLE);
            uncheckedView.setVisibility(View.GONE);
        } else {
            checkedView.setVisibility(View.GONE);
            uncheckedView.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSet.contains(autoID)) {
                    mSet.remove(autoID);
                } else {
                    // A full set is emptied before the new ID goes in, so it does not refuse the
                    // pick. With mPickNum 1, tapping B while A is ticked leaves only B.
                    if (mSet.size() >= mPickNum) {
                        mSet.clear();
                    }
                    mSet.add(autoID);
                }
                // Redraws every row so the old ticks clear at once.
                notifyDataSetChanged();
            }
        });
        return itemView;
    }


    @Override
    public Object getItem(int position) {
        // The list is not read by position from outside; getItem and getItemId are placeholders.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
