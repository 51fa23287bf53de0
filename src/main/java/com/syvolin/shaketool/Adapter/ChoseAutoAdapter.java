/*
 * Lists autos with a check mark and tracks which auto IDs the user picked, up to mPickNum at a
 * time. Each tap flips that ID in mSet and redraws all rows from it, and callers read the picks
 * through getSet.
 */
package com.syvolin.shaketool.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Util.ImgUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChoseAutoAdapter  extends BaseAdapter {

    private Context mContext;
    private List<AutoBean> mList;
    /**
     * Cap on picks; once it is reached, picking another auto clears the set first.
     */
    private int mPickNum;
    /**
     * IDs of the picked autos. getSet hands out this same set, so it reflects later taps.
     */
    private Set<String> mSet = new HashSet<>();

    public ChoseAutoAdapter(Context context, List<AutoBean> list, int pickNum) {
        mContext = context;
        mList = list;
        mSet.clear();
        mPickNum = pickNum;
    }

    public Set<String> getSet() {
        return mSet;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.item_chose_group_auto, null);
        TextView name = view.findViewById(R.id.id_name);
        ImageView checked = view.findViewById(R.id.id_checked);
        ImageView unchecked = view.findViewById(R.id.id_unchecked);
        RoundedImageView autoIcon = view.findViewById(R.id.auto_icon);

        final AutoBean bean = mList.get(position);
        ImgUtil.setAutoIcon(autoIcon, bean.getAutoIcon());
        name.setText(bean.getAutoName());
        final String autoID = bean.getAutoID();
        if (mSet.contains(autoID)) {
            checked.setVisibility(View.VISIBLE);
            unchecked.setVisibility(View.GONE);
        } else {
            checked.setVisibility(View.GONE);
            unchecked.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSet.contains(autoID)) {
                    mSet.remove(autoID);
                } else {
                    // When the cap is reached, the new pick replaces all earlier ones instead of
                    // being refused. With pickNum 1 this is single choice: picking B while A is
                    // set leaves only B. With pickNum 3 and three picked, a fourth tap leaves just
                    // the fourth. A pickNum of 0 still allows one pick, since a size of 0 already
                    // meets the cap.
                    if (mSet.size() >= mPickNum) {
                        mSet.clear();
                    }
                    mSet.add(autoID);
                }
                // Redraws every row so the check marks match mSet.
                notifyDataSetChanged();
            }
        });


        return view;
    }
}
