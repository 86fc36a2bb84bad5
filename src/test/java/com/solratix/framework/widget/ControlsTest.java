/*
 * Drives framework widgets and dialogs from an empty FragmentActivity, as a caller would, and
 * checks what they show and which listeners fire. The first test works through one activity in a
 * fixed order: tab buttons, two menu grids, a loading dialog, a wait dialog, two confirm dialogs
 * sharing one listener, and two progress dialogs. Robolectric's ShadowDialog.getLatestDialog()
 * finds each dialog that the test gets no reference to. The second test parses a reply that
 * carries only resultCode and data, then checks the device id once Wi-Fi state access is granted.
 */
package com.solratix.framework.widget;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorridex.comframwork.utill.view.dialog.FmAlertDialog;
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.comframwork.utill.view.dialog.MyDialog;
import com.lorridex.test.AppTestRunner;
import com.solratix.framework.R;
import com.solratix.framework.widget.fragment.MenuItem;
import com.solratix.framework.widget.fragment.MenuItemFragment;
import com.solratix.framework.http.GsonHttpComExchange;
import com.solratix.framework.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The framework controls the app itself does not use, driven as a caller would. */
@RunWith(AppTestRunner.class)
public class ControlsTest {

    @Test
    public void tabsMenuGridAndDialogsWork() {
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed into android.R.id.content below.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ExpandTabView tabs = new ExpandTabView(a);
        List<Integer> clicked = new ArrayList<>();
        // The listener receives the index of the tapped button, so clicked collects the positions
        // in tap order.
        tabs.setOnButtonClickListener(clicked::add);
        tabs.setValue(new ArrayList<>(Arrays.asList("区域", "类型", "排序")));
        ToggleButton type = tabs.getSelectedButton(1);
        type.performClick();
        tabs.getSelectedButton(2).performClick();
        assertEquals(Arrays.asList(1, 2), clicked);
        assertEquals("类型", tabs.getTitle(1));
        // Tapping button 2 after button 1 moves the selection, so button 1 is expected back in the
        // normal text colour.
        assertEquals(a.getResources().getColor(R.color.expand_tab_button_normal), type.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.expand_tab_button_selected), tabs.getSelectedButton(2).getCurrentTextColor());

        MenuItemFragment menu = new MenuItemFragment();
        menu.setDataList(new ArrayList<>(Arrays.asList(new MenuItem(R.drawable.icon_function, "活动"), new MenuItem(R.drawable.icon_function, "商城"))));
        // Image and text sizes are set on this fragment only; the second fragment below leaves
        // them unset, so both paths of the grid item are built.
        menu.setImageSize(96, 96);
        menu.setTextSize(12);
        List<Integer> picked = new ArrayList<>();
        menu.setOnMenuItemClickListener((parent, view, position, id) -> picked.add(position));
        // commitNow runs the transaction at once, so getView() on the next line already has the
        // inflated grid.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        GridView grid = menu.getView().findViewById(R.id.gv_menu);
        assertEquals(2, grid.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh item view, here position 1, whose
        // label must be "商城".
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_menuType);
        assertEquals("商城", name.getText().toString());
        // A null item view still reaches the item-click listener with position 1, so picked
        // becomes [1].
        grid.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(1), picked);
        MenuItemFragment unsized = new MenuItemFragment();
        unsized.setDataList(new ArrayList<>(Arrays.asList(new MenuItem(R.drawable.icon_function, "活动"))));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unsized).commitNow();
        GridView plain = unsized.getView().findViewById(R.id.gv_menu);
        assertEquals("活动", ((TextView) plain.getAdapter().getView(0, null, plain).findViewById(R.id.tv_menuType)).getText().toString());

        LoadingDialog loading = new LoadingDialog(a);
        loading.setLoadingMessage("正在加载");
        loading.show();
        // The dialog appends "..." to the message, so "正在加载" shows as "正在加载...".
        assertEquals("正在加载...", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        loading.close();
        assertFalse(loading.isShowing());

        LoadDialog.showWaitDialog(a, "请稍候");
        // The wait dialog is reached through the last dialog Robolectric saw shown.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("请稍候", ((TextView) wait.findViewById(com.lorridex.comframwork.R.id.tipTextView)).getText().toString());
        LoadDialog.closeWaitDoalog();
        assertFalse(wait.isShowing());

        List<String> answers = new ArrayList<>();
        // One listener serves both confirm dialogs, so answers records their order: "sure" from
        // MyDialog, then "cancel" from FmAlertDialog.
        MyDialog.onSelectListener listener = new MyDialog.onSelectListener() {
            public void onSure() {
                answers.add("sure");
            }

            public void onCancer() {
                answers.add("cancel");
            }
        };
        MyDialog confirm = MyDialog.showDouble(a, "确定删除吗？", listener);
        assertEquals("确定删除吗？", ((TextView) confirm.findViewById(com.lorridex.comframwork.R.id.msg)).getText().toString());
        // The ensure button must run onSure and also close the dialog, which the check after both
        // taps covers.
        confirm.findViewById(com.lorridex.comframwork.R.id.ensure).performClick();
        FmAlertDialog.showDouble(a, "退出登录？", listener);
        // FmAlertDialog is reached as the latest dialog; its cancer button must run onCancer.
        ShadowDialog.getLatestDialog().findViewById(com.lorridex.comframwork.R.id.cancer).performClick();
        assertEquals(Arrays.asList("sure", "cancel"), answers);
        // The latest dialog here is the FmAlertDialog, the last one shown.
        assertFalse(confirm.isShowing() || ShadowDialog.getLatestDialog().isShowing());

        // The unqualified ProgressDialogView comes from this test's own package; the one below
        // lives in comframwork's view package, and each is shown and closed in turn.
        ProgressDialogView.showWaitDialog(a, "提交中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ProgressDialogView.closeWaitDoalog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        com.lorridex.comframwork.utill.view.ProgressDialogView.showWaitDialog(a, "上传中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        com.lorridex.comframwork.utill.view.ProgressDialogView.closeWaitDoalog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyWithoutOptionalFieldsKeepsItsDataAndPlaceholderMacIsNoDeviceId() {
        // A reply with no other fields must still parse, and getData() gives "ok" as a String.
        assertEquals("ok", GsonHttpComExchange.getInstance().formGson("{\"resultCode\":\"SUCCESS\",\"data\":\"ok\"}", String.class).getData());

        android.app.Application app = RuntimeEnvironment.getApplication();
        // Wi-Fi state access is granted first so the id is computed with it readable; the id must
        // still start with "DIMEI".
        shadowOf(app).grantPermissions("android.permission.ACCESS_WIFI_STATE");
        assertTrue(DeviceUtil.getDeviceIMEI(app).startsWith("DIMEI"));
    }
}
