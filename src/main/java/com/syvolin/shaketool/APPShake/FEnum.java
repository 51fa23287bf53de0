/*
 * Manages a set of overlay windows, one per constant, each keyed by the constant's name in
 * YYFloatViewSDK. Each constant builds its view on the first getView and keeps it afterwards, and
 * show and hide add or remove that view's window. menu and actionView are draggable images whose
 * clicks run the float-click bindings or add an action. circleView and pathView are shown with the
 * last flag false, through showCenter or updateView, and both of those schedule a hide one second
 * after the latest call. Positions are computed from BaseApp's screen width and height.
 */
package com.syvolin.shaketool.APPShake;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.PathView;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.DpUtil;

/**
 * The app's float views, each kept in an overlay window under its name: the float ball (menu),
 * the run's pause bar, the aim point for adding actions, and the click circle and swipe path
 * shown for a moment where an action acts.
 */
public enum FEnum {
    /**
     * Each constant's toString is the key the overlay SDK stores its window under.
     */
    menu, pause, actionView, circleView, pathView;

    /**
     * The view is created once per constant and reused across show and hide, so its listeners and
     * drag state persist.
     */
    private View mView;
    /**
     * Each constant has its own Runnable, so removeCallbacks in hideLater cancels only that
     * constant's pending hide.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide(FEnum.this);
        }
    };

    public View getView() {
        if (mView == null) {
            mView = createView(BaseApp.getContext());
        }
        return mView;
    }

    private View createView(Context context) {
        switch (this) {
            case pause:
                // Inflated with no parent; the overlay SDK supplies the window's layout params.
                return LayoutInflater.from(context).inflate(R.layout.float_pause, null);
            case pathView:
                return new PathView(context);
            case circleView:
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // Draws a red 3 dp ring with no fill, shown over the point where an action clicks.
                circle.setStroke(DpUtil.dip2px(context, 3), Color.RED);
                ImageView circleView = new ImageView(context);
                circleView.setImageDrawable(circle);
                return circleView;
            default:
                ImageView img = new ImageView(context);
                // menu and actionView share this branch; only the icon and the click result
                // differ.
                img.setImageResource(this == menu ? R.drawable.icon_small : R.drawable.click01);
                img.setOnTouchListener(new Drag(toString()));
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FEnum.this == menu) {
                            BindAcUtil.resloveAction(AcData.BindEnum.B_FLOAT_CLICK);
                        } else {
                            BaseApp.getInstance().addAction();
                        }
                    }
                });
                return img;
        }
    }

    public static void show(FEnum f) {
        YYFloatViewSDK sdk = YYFloatViewSDK.getInstance();
        // A view that is already shown is left in place, so a second call adds no second window.
        if (sdk.isShow(f.toString())) {
            return;
        }
        Context c = BaseApp.getContext();
        int wrap = WindowManager.LayoutParams.WRAP_CONTENT;
        switch (f) {
            case menu:
                int w = BaseApp.getInstance().getMenuWidth();
                // Places the ball at the right edge, centred vertically; with a 1080 px screen and
                // a 150 px ball, x = 1080 - 150 = 930.
                sdk.show(c, f.toString(), f.getView(), BaseApp.mWidth - w, BaseApp.mHeight / 2, w, w, true);
                // The stored alpha is a percentage, so a value of 80 becomes 0.8.
                sdk.updateAlphaAndshow(f.toString(), DataUtil.getMenuAlaph(c) / 100f);
                break;
            case actionView:
                int p = BaseApp.getInstance().getFloatPointWidth();
                // Centres the point on screen; on a 1080x1920 screen with a 100 px point, x = 490
                // and y = 910.
                sdk.show(c, f.toString(), f.getView(), (BaseApp.mWidth - p) / 2, (BaseApp.mHeight - p) / 2, p, p, true);
                break;
            case pause:
                sdk.show(c, f.toString(), f.getView(), 0, BaseApp.mHeight / 8, wrap, wrap, true);
                break;
            case circleView:
                sdk.show(c, f.toString(), f.getView(), 0, 0, DpUtil.dip2px(c, 40), DpUtil.dip2px(c, 40), false);
                break;
            case pathView:
                int match = WindowManager.LayoutParams.MATCH_PARENT;
                sdk.show(c, f.toString(), f.getView(), 0, 0, match, match, false);
                break;
        }
    }

    public static void hide(FEnum f) {
        YYFloatViewSDK.getInstance().hide(f.toString());
    }

    /** Shows the view centred on x, y for a moment. */
    public static void showCenter(FEnum f, int x, int y) {
        Context c = BaseApp.getContext();
        int s = DpUtil.dip2px(c, 40);
        // The top-left corner is moved back by half the size so the centre lands on x, y; with s =
        // 120, a point at 500,800 puts the corner at 440,740.
        YYFloatViewSDK.getInstance().show(c, f.toString(), f.getView(), x - s / 2, y - s / 2, s, s, false);
        f.hideLater();
    }

    /** Shows (or redraws) the view for a moment. */
    public static void updateView(FEnum f, PathView pathView) {
        if (YYFloatViewSDK.getInstance().isShow(f.toString())) {
            YYFloatViewSDK.getInstance().updateView(f.toString(), pathView);
        } else {
            // The first call shows the window; later calls made while it is shown pass the given
            // view to the SDK's update.
            show(f);
        }
        f.hideLater();
    }

    private void hideLater() {
        // Each new call within the second pushes the hide back, so the view stays until one second
        // after the last call.
        getView().removeCallbacks(mHide);
        getView().postDelayed(mHide, 1000);
    }

    /** Moves the window with the finger; a touch that does not move is a click. */
    private static class Drag implements View.OnTouchListener {
        private final String mTag;
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mMoved;

        Drag(String tag) {
            mTag = tag;
        }

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // Only views inside an overlay window are moved; for any other view the touch passes
            // on.
            if (!(v.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                return false;
            }
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
            // These offsets are computed before the switch, so on ACTION_DOWN they use the
            // previous gesture's start point and go unused.
            int dx = (int) (e.getRawX() - mDownX);
            int dy = (int) (e.getRawY() - mDownY);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getRawX();
                    mDownY = e.getRawY();
                    mStartX = p.x;
                    mStartY = p.y;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging starts once the sum of the x and y offsets exceeds the touch slop;
                    // after that every move follows the finger with no threshold.
                    if (mMoved || Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        mMoved = true;
                        // New position is start plus finger offset; a window at 930,960 moved by
                        // -200,+50 goes to 730,1010.
                        p.x = mStartX + dx;
                        p.y = mStartY + dy;
                        YYFloatViewSDK.getInstance().updateView(mTag, v);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!mMoved) {
                        // A touch that never passed the slop counts as a click and fires the click
                        // listener.
                        v.performClick();
                    }
                    break;
            }
            // Every event is consumed, so the click listener runs only through performClick above.
            return true;
        }
    }
}
