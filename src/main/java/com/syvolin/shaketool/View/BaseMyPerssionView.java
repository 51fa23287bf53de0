/*
 * A settings row for one permission, built in code: a name line, an optional grey detail line and,
 * at the right end, either a text label or a display-only switch. The layout attributes are read
 * once in the constructor. After that, showType sets what the row shows and remembers the state. A
 * tap anywhere on the row sends that remembered state to the listener, so the caller can tell from
 * it whether the permission still needs turning on.
 */
package com.syvolin.shaketool.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A permission row: name, detail and its state. With android:checkable="true" the state is a switch
 * (YES on, NO off), else a label (the NORMAL name, or 已开启/去开启). Layout attributes:
 * android:text = name, android:hint = detail. A tap hands the shown state to the listener.
 */
public class BaseMyPerssionView extends LinearLayout {

    public enum ShowType {
        NO, NORMAL, YES
    }

    /**
     * Holds the state label; it is hidden when the row is checkable, so a checkable row shows only
     * its switch.
     */
    private final TextView mStateView;
    private Switch mSwitch;
    /**
     * Starts as NORMAL, so a tap before any showType call reports NORMAL.
     */
    private ShowType mShowType = ShowType.NORMAL;
    private onItemClickListener mListener;

    public BaseMyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels: at a density of 2.0 the padding is 24px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.checkable});
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView nameView = new TextView(context);
        // Indices follow the positions in the attribute array above: 0 is text, 1 is hint, 2 is
        // checkable.
        nameView.setText(a.getText(0));
        nameView.setTextSize(16);
        texts.addView(nameView);
        TextView detailView = new TextView(context);
        detailView.setText(a.getText(1));
        detailView.setTextSize(12);
        detailView.setTextColor(Color.GRAY);
        detailView.setVisibility(TextUtils.isEmpty(a.getText(1)) ? GONE : VISIBLE);
        texts.addView(detailView);
        // With a width of 0 and a weight of 1, the text column takes all the width left over,
        // which pushes the label or switch to the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mStateView = new TextView(context);
        addView(mStateView);
        if (a.getBoolean(2, false)) {
            mSwitch = new Switch(context);
            // The switch only displays the state; since it takes neither clicks nor focus, a tap
            // on it reaches the row's own click listener.
            mSwitch.setClickable(false);
            mSwitch.setFocusable(false);
            addView(mSwitch);
            mStateView.setVisibility(GONE);
        }
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mShowType);
                }
            }
        });
    }

    /**
     * NORMAL leaves the label text as it is, so a name given through setNormalName stays shown;
     * the switch is on only for YES.
     */
    public void showType(ShowType showType) {
        mShowType = showType;
        if (mSwitch != null) {
            mSwitch.setChecked(showType == ShowType.YES);
        }
        if (showType != ShowType.NORMAL) {
            mStateView.setText(showType == ShowType.YES ? "已开启" : "去开启");
        }
    }

    public void setNormalName(String name) {
        mStateView.setText(name);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(ShowType showType);
    }
}
