/*
 * A settings row built in code: a name, a grey detail line that hides itself when empty, and, if
 * the row is checkable, a switch. Two callbacks reach the listener. A tap on the row calls
 * onItemClick with the row view. A user toggle of the switch calls onChecked, through one shared
 * change listener. setChecked detaches that shared listener around its own change, so showing a
 * stored value sends no callback.
 */
package com.syvolin.shaketool.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: name, detail and, with android:checkable="true", a switch.
 * Layout attributes: android:text = name, android:hint = detail.
 * A row tap calls onItemClick; a switch change by the user calls onChecked (setChecked does not).
 */
public class MyNameDetailView extends LinearLayout {

    private final TextView mDetailView;
    private Switch mSwitch;
    private onItemClickListener mListener;

    /**
     * Kept in a field so that setChecked can remove this same instance and then attach it again.
     */
    private final CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mListener != null) {
                mListener.onChecked(isChecked);
            }
        }
    };

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.checkable});
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView nameView = new TextView(context);
        nameView.setText(a.getText(0));
        nameView.setTextSize(16);
        texts.addView(nameView);
        mDetailView = new TextView(context);
        mDetailView.setTextSize(12);
        mDetailView.setTextColor(Color.GRAY);
        texts.addView(mDetailView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        CharSequence detail = a.getText(1);
        // The hint goes through setDetail, so a missing or empty hint hides the detail line from
        // the start.
        setDetail(detail == null ? null : detail.toString());
        if (a.getBoolean(2, false)) {
            mSwitch = new Switch(context);
            // Unlike the permission row, this switch stays clickable: toggling it calls onChecked
            // and does not call onItemClick.
            mSwitch.setOnCheckedChangeListener(mCheckedListener);
            addView(mSwitch);
        }
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the row view itself, so one listener can tell rows apart.
                    mListener.onItemClick(v);
                }
            }
        });
    }

    public void setDetail(String detail) {
        mDetailView.setText(detail);
        // Both null and "" count as empty and collapse the line (GONE), so it takes no height.
        mDetailView.setVisibility(TextUtils.isEmpty(detail) ? GONE : VISIBLE);
    }

    /** Shows a stored value; does not call onChecked. */
    public void setChecked(boolean checked) {
        // Does nothing on a row that was not made checkable.
        if (mSwitch != null) {
            // While the listener is detached, the change made in code cannot reach onChecked;
            // attaching it again restores the callback for the user's own toggles.
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(checked);
            mSwitch.setOnCheckedChangeListener(mCheckedListener);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }
}
