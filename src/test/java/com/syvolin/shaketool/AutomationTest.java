/*
 * Drives the automation editor and the screens around it under Robolectric with native graphics.
 * Most tests open AddAuActivity and add actions by posting ActionBean events on the default
 * EventBus. They then press the title bar's save item and read the result back through
 * AutoBeanSqlUtil, using AcData.mNowAddAutoID as the key of the automation just saved. Other tests
 * store automations directly and check the sort screen and the external run intent.
 * StartTest.resetApp runs after every test, so stored rows and app state do not carry over.
 */
package com.syvolin.shaketool;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AcData.ActionEnum;
import com.syvolin.shaketool.APPShake.AuUtils;
import com.syvolin.shaketool.APPShake.DetailBean;
import com.syvolin.shaketool.APPShake.FEnum;
import com.syvolin.shaketool.Activity.BaseIntentActivity;
import com.syvolin.shaketool.BaseUI.AddAuActivity;
import com.syvolin.shaketool.BaseUI.SortAuListActivity;
import com.syvolin.shaketool.Bean.DoAutoBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.ImgUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Automations: the editor from the home title's add button, its action list and icon, edit, sort/show, run from outside. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutomationTest {
    /**
     * The Robolectric application that the started intents and granted permissions are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects each DoAutoBean posted while this test object is registered; only the executeAuto
     * test registers it.
     */
    private final List<DoAutoBean> runs = new ArrayList<>();

    /**
     * The registration check is needed because only one test registers this object with the bus.
     */
    @After
    public void reset() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        StartTest.resetApp();
    }

    /**
     * Called by EventBus on the posting thread for each DoAutoBean, so runs is filled before post
     * returns.
     */
    @Subscribe
    public void onRun(DoAutoBean bean) {
        runs.add(bean);
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs any work it posted before the test looks at its views.
     */
    private AddAuActivity start(Intent intent) {
        AddAuActivity editor = Robolectric.buildActivity(AddAuActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** The launcher, then the home title's add button. */
    private AddAuActivity openNewEditor() {
        // Robolectric records the activity the add button starts instead of opening it;
        // getNextStartedActivity pops that intent so the editor can be built from it.
        StartTest.launch().findViewById(R.id.id_title_add).performClick();
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static void menu(AddAuActivity editor) {   // the title bar's menu item: 保存
        ((ViewGroup) editor.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    /**
     * Finds the item by its exact label rather than by position, so the test does not depend on
     * the order of a dialog's list.
     */
    private static void clickItem(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(text));
        ShadowLooper.idleMainLooper();
    }

    /**
     * An action with an empty remark, an empty JSON detail and the enum's own isAs flag.
     */
    private static ActionBean action(ActionEnum ac) {
        return new ActionBean(ac.name(), "", "{}", ac.isAs());
    }

    /**
     * Stores an automation directly with the given ID, name and sort number and one normal click
     * action, without going through the editor.
     */
    private static void store(String id, String name, int sortNum) {
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, id, "", name, "", "", "", "", 1, false, true, false, "", "", "",
                sortNum, null, new ArrayList<>(Arrays.asList(action(ActionEnum.ACTION_CLICK_NORMAL)))));
    }

    @Test
    public void createAndSaveFromTitleMenuStoresAndCloses() {
        AddAuActivity editor = openNewEditor();
        // Posting an ActionBean adds it to the open editor's action list.
        EventBus.getDefault().post(action(ActionEnum.AUTO_ADD));
        ((EditText) editor.findViewById(R.id.id_edit_name)).setText("晨间");
        ((EditText) editor.findViewById(R.id.id_edit_repeat)).setText("3");
        // Saves through the title bar's third child.
        menu(editor);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        AutoBean saved = AutoBeanSqlUtil.getInstance().searchByID(AcData.mNowAddAutoID);
        // The three values are joined so that one assertion checks them all: name 晨间, repeat count
        // 3, first action AUTO_ADD.
        assertEquals("晨间 3 AUTO_ADD", saved.getAutoName() + " " + saved.getRepeatNum() + " " + saved.getActionList().get(0).getActionType());
        assertTrue(editor.isFinishing());
    }

    /**
     * With an empty action list, saving stops at a toast: nothing is stored and the editor stays
     * open.
     */
    @Test
    public void savingWithNoActionKeepsTheEditorOpen() {
        AddAuActivity editor = openNewEditor();
        menu(editor);
        assertEquals("您还没添加动作哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void listShowsEachAddedAction() {
        AddAuActivity editor = openNewEditor();
        EventBus.getDefault().post(action(ActionEnum.ACTION_CLICK_NORMAL));
        // The same action type with a remark: its second line shows the remark instead of the
        // action's description.
        EventBus.getDefault().post(new ActionBean(ActionEnum.AUTO_ADD.name(), "我的备注", "{}", false));
        // Lets the action list lay out the rows for the two posted actions before they are
        // printed.
        ShadowLooper.idleMainLooper();
        StringBuilder rows = new StringBuilder();
        StartTest.print(editor.findViewById(R.id.id_action_listview), rows);
        // Each action gives two lines, its name and then its detail: the click action shows its
        // description, and AUTO_ADD shows the remark 我的备注.
        assertEquals("点击此位置\n点击瞄准点所在坐标\n添加自动化\n我的备注\n", rows.toString());
    }

    /**
     * Walks the whole add path: aim point, then the group, action and app dialogs, then save.
     */
    @Test
    public void addActionThroughAimPointAndDialogs() {
        AddAuActivity editor = openNewEditor();
        // Overlay permission lets the add button go on to the floating aim point.
        ShadowSettings.setCanDrawOverlays(true);
        editor.findViewById(R.id.id_add_action).performClick();
        FEnum.actionView.getView().performClick();
        // The dialog title counts the action being added, 1 for an empty list.
        assertEquals("添加第1个动作", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        clickItem(AcData.GroupEnum.APP.getGroupName());
        clickItem(ActionEnum.APP_OPEN.getActionName());
        // Picks this app by its label, so its own package becomes the action's target.
        clickItem(app.getString(R.string.app_name));
        menu(editor);
        ActionBean bean = AutoBeanSqlUtil.getInstance().searchByID(AcData.mNowAddAutoID).getActionList().get(0);
        assertEquals("APP_OPEN", bean.getActionType());
        // The detail is stored as JSON; Gson reads it back into a DetailBean to check the package
        // name.
        assertEquals(app.getPackageName(), new Gson().fromJson(bean.getJsonDetail(), DetailBean.class).getPackName());
        // AutoBackEdit (on by default) brings the editor back.
        assertEquals(AddAuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The photo is 60×30 with a 30-pixel green square at x 15 to 45. A centred square crop keeps
     * just that square, and scaling it to 100×100 leaves green at both x 0 and x 99. Any red at
     * those edges would mean the crop was not centred or not square.
     */
    @Test
    public void cameraIconIsCroppedSquareAndStoredAsBase64() throws Exception {
        AddAuActivity editor = openNewEditor();
        Bitmap photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);   // red sides, green centre square
        photo.eraseColor(Color.RED);
        Canvas centre = new Canvas(photo);
        centre.clipRect(15, 0, 45, 30);
        centre.drawColor(Color.GREEN);
        // The saved photo is put into preferences under camera_image before the camera item is
        // chosen.
        app.getSharedPreferences("stand_in", 0).edit().putString("camera_image", ImgUtil.saveBitmpToAPPFile(photo, "photo")).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.auto_icon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 前往拍照
        // An action is added first, because saving with no actions is refused.
        EventBus.getDefault().post(action(ActionEnum.AUTO_ADD));
        menu(editor);
        // The icon is stored as a Base64 string and decoded back to a Bitmap here.
        Bitmap icon = ImgUtil.stringToBitMap(AutoBeanSqlUtil.getInstance().searchByID(AcData.mNowAddAutoID).getAutoIcon());
        assertEquals(100, icon.getWidth());
        assertEquals(100, icon.getHeight());
        assertEquals(Color.GREEN, icon.getPixel(0, 50));
        assertEquals(Color.GREEN, icon.getPixel(99, 50));
    }

    /**
     * Opening an existing automation fills the editor from the stored record, and saving updates
     * that record instead of adding a second one.
     */
    @Test
    public void editLoadsTheAutomationAndSavingReplacesIt() {
        StartTest.launch();
        store("a1", "旧名", 0);
        // Opens the editor for stored ID a1 and group g1; the intent is popped on the next line.
        AuUtils.gotoAddActionActivity(app, "a1", "g1");
        AddAuActivity editor = start(shadowOf(app).getNextStartedActivity());
        EditText name = (EditText) editor.findViewById(R.id.id_edit_name);
        assertEquals("旧名", name.getText().toString());
        // Appended to the one stored click action, which gives the count of 2 checked below.
        EventBus.getDefault().post(action(ActionEnum.AUTO_ADD));
        name.setText("新名");
        menu(editor);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        // Still one record: the save replaced a1.
        assertEquals(1, all.size());
        assertEquals("新名 2", all.get(0).getAutoName() + " " + all.get(0).getActionList().size());
    }

    /**
     * Every event shares the down time, so they form one gesture; each event is stamped with the
     * current time, and the looper is idled so the touch handlers' posted work runs.
     */
    private static void move(View view, long down, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Two tiles: a with sort number 0 and b with sort number 1. Dragging a onto b swaps them, and
     * a tap toggles whether an automation is shown.
     */
    @Test
    public void sortDragReordersAndTapTogglesShow() {
        StartTest.launch();
        store("a", "甲", 0);
        store("b", "乙", 1);
        // The sort screen loads the two stored automations as the first two children of the
        // RecyclerView.
        SortAuListActivity sort = Robolectric.buildActivity(SortAuListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) sort.findViewById(R.id.recyclerView);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        float y = first.getY() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Press on the centre of the first tile.
        move(list, t, MotionEvent.ACTION_DOWN, first.getX() + first.getWidth() / 2f, y);
        // Holding for one second of main-looper time passes the long-press delay, so the press can
        // start a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The swipe list takes over a drag that starts downwards (a sideways start is left to the row's swipe menu).
        float x = second.getX() + second.getWidth() * 0.75f;
        // First a 20px step straight down, so the list treats the move as a drag.
        move(list, t, MotionEvent.ACTION_MOVE, first.getX() + first.getWidth() / 2f, y + 20);
        // Then the finger moves to three quarters across the second tile, at the first tile's
        // height, and lifts there.
        move(list, t, MotionEvent.ACTION_MOVE, x, y);
        move(list, t, MotionEvent.ACTION_UP, x, y);
        // Read back in sort order after the drop: b is now first, and a has moved to sort number
        // 1.
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals("b", all.get(0).getAutoID());
        assertEquals(1, all.get(1).getSortNum());

        // Lets the drag animations finish before the tile is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tile = list.findViewHolderForAdapterPosition(0).itemView;
        // The first tap hides b: the stored show flag turns false and the tile fades to alpha 0.3.
        // A second tap shows it again.
        tile.performClick();
        assertFalse(DataUtil.getShowAuto(app, "b"));
        assertEquals(0.3f, tile.getAlpha(), 0f);
        tile.performClick();
        assertTrue(DataUtil.getShowAuto(app, "b"));
    }

    /**
     * BaseIntentActivity with flag executeAuto finishes straight away from onCreate in both cases.
     */
    @Test
    public void executeAutoFromOutsideRunsStoredOrWarns() {
        StartTest.launch();
        store("a1", "甲", 0);
        // Registered so that the DoAutoBean posted by the run lands in runs.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(app, BaseIntentActivity.class).putExtra("flag", "executeAuto").putExtra("autoID", "a1");
        assertTrue(Robolectric.buildActivity(BaseIntentActivity.class, intent).create().get().isFinishing());
        // A stored ID posts one DoAutoBean of type 101 that carries the stored automation a1.
        assertEquals("101 a1", runs.get(0).getType() + " " + runs.get(0).getAutoBean().getAutoID());

        // The same intent again, now with an ID that was never stored.
        intent.putExtra("autoID", "nope");
        assertTrue(Robolectric.buildActivity(BaseIntentActivity.class, intent).create().get().isFinishing());
        // An unknown ID posts no run; only a toast with string ff10 is shown.
        assertEquals(1, runs.size());
        assertEquals(app.getString(R.string.ff10), ShadowToast.getTextOfLatestToast());
    }
}
