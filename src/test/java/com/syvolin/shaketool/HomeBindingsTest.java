/*
 * Exercises the bindings list on the home screen: how rows show, adding, running, editing,
 * deleting, and backup and restore. Each test stores BindBean rows first and then launches the
 * app, so the home ListView loads them. Row actions go through the id_more button, which opens a
 * list dialog, and through picks in that dialog. DoActionBean events posted on the EventBus are
 * collected to see what ran. reset puts the VIP flag, the app thread, the SDK running flag and the
 * app itself back in order after each test.
 */
package com.syvolin.shaketool;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.shaketool.APPShake.AcData.ActionEnum;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.BaseUI.AddAuActivity;
import com.syvolin.shaketool.BaseUI.ShakeFloatEditActivity;
import com.syvolin.shaketool.Bean.DoActionBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.syvolin.shaketool.wxapi.VipForTest;
import com.youyi.yypermissionlibrary.SDK.PerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home tab bindings: list, add, run now, remark, edit properties, delete, backup/restore, the non-VIP limit. */
@RunWith(RobolectricTestRunner.class)
public class HomeBindingsTest {
    /**
     * The Robolectric application that intents, permissions and the package manager are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Action types of each DoActionBean posted during a test, in posting order.
     */
    private final List<String> ran = new ArrayList<>();
    /**
     * The home bindings list, set by start and read by row.
     */
    private ListView list;

    /**
     * Called on the posting thread, so ran is filled as soon as a row posts its action.
     */
    @Subscribe
    public void onAction(DoActionBean bean) {
        ran.add(bean.getActionBean().getActionType());
    }

    /**
     * Overlay permission is granted and the bind database is opened before any test stores rows.
     */
    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().register(this);
        BindBeanSqlUtil.getInstance().initDbHelp(app);
    }

    @After
    public void reset() {
        EventBus.getDefault().unregister(this);
        // Turns VIP off again, since only the backup test switches it on.
        VipForTest.set(false);
        BaseApp.getInstance().stopThread();
        SDK.isRunning = false;
        StartTest.resetApp();
    }

    /**
     * The name is passed twice, so each binding's ID equals its name; this is why delByID("One")
     * below finds the row named One.
     */
    private static BindBean bind(String name, ActionEnum ac, String remark, String detail) {
        return new BindBean(name, name, new ActionBean(ac.name(), remark, detail, ac.isAs()));
    }

    private static BindBean web(String name) {
        return bind(name, ActionEnum.TOOL_WEB, "", "{}");
    }

    /**
     * An automation with no actions; icon is a Base64 bitmap string or "".
     */
    private static void auto(String id, String name, String icon, int sortNum) {
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, id, "", name, icon, "", "", "", 1, false, true, false,
                "", "", "", sortNum, null, new ArrayList<ActionBean>()));
    }

    /**
     * Rows are stored before launch, so the home list loads them as the app starts.
     */
    private View start(BindBean... binds) {
        BindBeanSqlUtil.getInstance().addList(Arrays.asList(binds));
        // The root of the scroll view is the whole home window, where the list and the cloud
        // button are found.
        View home = StartTest.launch().findViewById(R.id.id_netscrollview).getRootView();
        list = (ListView) home.findViewById(R.id.id_bind_listview);
        return home;
    }

    /**
     * Idles first, so a list reloaded by an earlier click has laid out its rows before a child is
     * read.
     */
    private View row(int i) {
        ShadowLooper.idleMainLooper();
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(int pos) {
        // Clicks the entry at pos in the latest dialog's list, with the row ID equal to the
        // position.
        dialog().getListView().performItemClick(null, pos, pos);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The row's more button opens a menu whose entries, by these tests, are 0 remark, 1 edit
     * properties and 2 delete.
     */
    private void menu(int row, int pos) {
        row(row).findViewById(R.id.id_more).performClick();
        pick(pos);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsNameRemarkAndIconByGroup() {
        // The automation icon is a 7×7 bitmap stored as Base64.
        auto("a1", "Morning", ImgUtil.bitmapToString(Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888)), 0);
        Bitmap red = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new BitmapDrawable(app.getResources(), red));
        // One row per kind: app open shows the app's label and icon, an automation shows its name
        // and icon, and web shows its remark.
        start(bind("打开APP", ActionEnum.APP_OPEN, "", "{\"packName\":\"" + app.getPackageName() + "\"}"),
                bind("Morning", ActionEnum.AUTO_NAME, "", "{\"autoID\":\"a1\"}"), bind("Web", ActionEnum.TOOL_WEB, "my site", "{}"));
        assertEquals(app.getString(R.string.app_name), text(row(0), R.id.id_detail_text));
        ImageView appIcon = (ImageView) row(0).findViewById(R.id.id_img_short);
        assertEquals(View.VISIBLE, appIcon.getVisibility());
        for (int i = 0; i < 100 && appIcon.getDrawable() == null; i++) { // Glide decodes off the main thread
            SystemClock.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The red bitmap set as this app's icon is the one shown.
        assertEquals(Color.RED, ((BitmapDrawable) appIcon.getDrawable()).getBitmap().getPixel(1, 1));
        assertEquals("Morning", text(row(1), R.id.id_name));
        // The automation icon is decoded from its stored string at its 7-pixel width.
        assertEquals(7, ((ImageView) row(1).findViewById(R.id.auto_icon)).getDrawable().getIntrinsicWidth());
        assertEquals("Web", text(row(2), R.id.id_name));
        assertEquals("my site", text(row(2), R.id.id_detail_text));
        // The web row shows its own image view.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.id_img).getVisibility());
    }

    /**
     * Sort numbers 2, 1 and 0; a3 is hidden, so the picker lists only a2 and then a1, in sort
     * order.
     */
    @Test
    public void addRowPicksAShownAutomationAndTheListReloads() {
        auto("a1", "Later", "", 2);
        auto("a2", "First", "", 1);
        auto("a3", "Hidden", "", 0);
        // Hides a3 in the picker.
        DataUtil.setShowAuto(app, "a3", false);
        start();
        // With no bindings stored, row 0 is the add row.
        row(0).findViewById(R.id.id_add).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShakeFloatEditActivity editor = Robolectric.buildActivity(ShakeFloatEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView autos = null;
        // The fragment whose position argument is 0 holds the automation list.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0) autos = (ListView) f.getView();
        }
        // Two entries, because the hidden a3 is left out.
        assertEquals(2, autos.getCount());
        // Later, with sort number 2, comes after First, with sort number 1.
        assertEquals("Later", text(autos.getChildAt(1), R.id.id_name));
        autos.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        ActionBean saved = BindBeanSqlUtil.getInstance().searchAll().get(0).getActionBean();
        // The new binding is an AUTO_NAME action whose detail names a1.
        assertEquals("AUTO_NAME {\"autoID\":\"a1\"}", saved.getActionType() + " " + saved.getJsonDetail());
        assertTrue(editor.isFinishing());
        // Back on home, the reloaded list shows the new binding in its first row.
        assertEquals("Later", text(row(0), R.id.id_name));
    }

    @Test
    public void detailTextRunsTheActionNow() {
        start(web("Web"));
        // A tap on a row's detail text posts that binding's action at once.
        row(0).findViewById(R.id.id_detail_text).performClick();
        assertEquals(Arrays.asList("TOOL_WEB"), ran);
    }

    /**
     * Menu entry 0 opens a dialog whose view is an EditText for the remark.
     */
    @Test
    public void remarkIsSavedAndShown() {
        start(web("Web"));
        menu(0, 0);
        ((EditText) shadowOf(dialog()).getView()).setText("my remark");
        // OK stores the remark on the binding's action and shows it as the row's detail.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("my remark", BindBeanSqlUtil.getInstance().searchAll().get(0).getActionBean().getActionRemark());
        assertEquals("my remark", text(row(0), R.id.id_detail_text));
    }

    /**
     * An automation binding opens the editor for that automation; a binding with a "null" detail
     * has nothing to edit.
     */
    @Test
    public void editPropertiesOpensTheAutomationOrSaysNoDetail() {
        auto("a1", "Morning", "", 0);
        start(bind("Morning", ActionEnum.AUTO_NAME, "", "{\"autoID\":\"a1\"}"), bind("Set", ActionEnum.SYSTEM_GOTO_SETTING, "", "null"));
        menu(0, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddAuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra("autoID"));
        // The editor is opened for the automation alone, with an empty group ID.
        assertEquals("", intent.getStringExtra("groupID"));
        // The second row is the settings binding.
        menu(1, 1);
        assertEquals("当前动作无属性可编辑！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Deleting one of the two bindings leaves one row in the database.
     */
    @Test
    public void deleteRemovesTheRow() {
        start(web("One"), web("Two"));
        menu(0, 2);
        assertEquals(1, BindBeanSqlUtil.getInstance().searchAll().size());
        // Two list rows remain: the binding Two and the add row after it.
        assertEquals(2, list.getCount());
        assertEquals("Two", text(row(0), R.id.id_name));
    }

    /**
     * Backup first asks for storage through the permission screen, then writes a file ending in
     * .qc. Restore reads that file back after both rows have been deleted.
     */
    @Test
    public void backupAsksForStorageThenRestoreTheWrittenFile() throws Exception {
        // VIP is turned on before launch. After launch, the intents it queued are drained, so the
        // next intent popped is the one for the permission screen.
        VipForTest.set(true);
        View home = start(bind("One", ActionEnum.TOOL_WEB, "r1", "{}"), web("Two"));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The cloud button opens a list dialog: entry 0 is backup and entry 1 is restore.
        home.findViewById(R.id.id_show_yun).performClick();
        pick(0);
        // The permission screen is built from the intent the backup pick started.
        PerActivity ask = Robolectric.buildActivity(PerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The first permission requested is external storage read.
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        shadowOf(app).grantPermissions(asked); // the user grants
        // Both results are reported as granted, as the user would do.
        ask.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        pick(0); // the folder picker, with no second tap on backup
        // Granting leads straight to the folder picker; choosing its first folder writes the
        // backup, and the toast ends with the .qc file name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".qc"));
        BindBeanSqlUtil.getInstance().delByID("One");
        BindBeanSqlUtil.getInstance().delByID("Two");
        // With the table emptied, entry 1 restores, and the first file in the next list is chosen.
        home.findViewById(R.id.id_show_yun).performClick();
        pick(1);
        pick(0);
        // The restore does not finish at once, so this polls for up to 100 × 50ms until both rows
        // are back.
        for (int i = 0; i < 100 && BindBeanSqlUtil.getInstance().searchAll().size() < 2; i++) Thread.sleep(50);
        List<BindBean> back = BindBeanSqlUtil.getInstance().searchAll();
        // Names, order and the remark r1 all survive the round trip.
        assertEquals("One r1 Two", back.get(0).getBindName() + " " + back.get(0).getActionBean().getActionRemark()
                + " " + back.get(1).getBindName());
    }

    /**
     * Without VIP, three bindings is the limit.
     */
    @Test
    public void nonVipStopsAtThreeBindings() {
        start(web("One"), web("Two"), web("Three"));
        // After three bindings, row 3 is the add row.
        row(3).findViewById(R.id.id_add).performClick();
        // No editor is started; a dialog gives the limit instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("非会员最多只能绑定3个动作哦！", shadowOf(dialog()).getMessage());
    }
}
