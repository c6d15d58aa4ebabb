package com.eldero.android.product.shaanxi.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** My addresses, adding one: the phone check, one default at a time, deleting the default. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static final String HOME = "陕西省西安市新城区新城大院1号";
    private static final String WORK = "陕西省西安市雁塔区科技路2号";

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void myAddressesMoveTheDefault() throws Exception {
        RecyclerView list = myAddresses().findViewById(R.id.address_mylist_rv);
        assertTrue(Steps.row(list, HOME).findViewById(R.id.address_default_rb).isSelected());
        assertTrue(AppHost.texts(list).contains("138****0001"));
        Steps.row(list, WORK).findViewById(R.id.address_default_rb).performClick();
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(list, WORK).findViewById(R.id.address_default_rb).isSelected()));
        assertFalse(Steps.row(list, HOME).findViewById(R.id.address_default_rb).isSelected());
        assertEquals(List.of("2"), defaults("u1001"));
    }

    @Test
    public void deletingTheDefaultLeavesNone() throws Exception {
        RecyclerView list = myAddresses().findViewById(R.id.address_mylist_rv);
        Steps.row(list, HOME).findViewById(R.id.address_delete_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要删除该地址？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(list, HOME) == null));
        assertFalse(Steps.row(list, WORK).findViewById(R.id.address_default_rb).isSelected());
        assertEquals(List.of(), defaults("u1001"));
    }

    @Test
    public void addedDefaultAddressShowsInTheList() throws Exception {
        AddressMyListActivity mine = myAddresses();
        AddressAddActivity add = openAdd(mine, "王五", "13912345678");
        add.findViewById(R.id.add_linkaddress_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertEquals("陕西省西安市新城区", ((TextView) add.findViewById(R.id.add_linkaddress_tv)).getText().toString());
        ((SwitchCompat) add.findViewById(R.id.default_status_switch)).setChecked(true);
        Steps.tapLater(add.findViewById(R.id.add_save_btn));
        assertTrue(AppHost.runUntil(10000, add::isFinishing));

        RecyclerView list = mine.findViewById(R.id.address_mylist_rv);
        String added = "陕西省西安市新城区长乐路9号";
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 3));
        assertFalse(Steps.scrollTo(list, HOME).findViewById(R.id.address_default_rb).isSelected());
        assertTrue(Steps.scrollTo(list, added).findViewById(R.id.address_default_rb).isSelected());
        assertEquals(List.of("4"), defaults("u1001"));
    }

    @Test
    public void invalidPhoneIsRefused() throws Exception {
        AddressAddActivity add = openAdd(myAddresses(), "王五", "1391234");
        ((TextView) add.findViewById(R.id.add_linkaddress_tv)).setText("陕西省西安市新城区");
        Steps.tapLater(add.findViewById(R.id.add_save_btn));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        AppHost.run(500);
        assertFalse(add.isFinishing());
        assertEquals(3, server.state("address/addresses.json").getAsJsonArray("addresses").size());
    }

    /** logged in as zhangsan, Mine's "我的地址": the list once shown */
    private static AddressMyListActivity myAddresses() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        Steps.tab(main, 2).getView().findViewById(R.id.mine_address_tv).performClick();
        AddressMyListActivity mine = (AddressMyListActivity) AppHost.start(AppHost.nextStarted());
        RecyclerView list = mine.findViewById(R.id.address_mylist_rv);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 2));
        AppHost.run(200);
        return mine;
    }

    /** "新增地址" with recipient, phone and detail typed, the city picker ready */
    private static AddressAddActivity openAdd(AddressMyListActivity mine, String name, String phone) {
        mine.findViewById(R.id.address_add_tv).performClick();
        AddressAddActivity add = (AddressAddActivity) AppHost.start(AppHost.nextStarted());
        ((EditText) add.findViewById(R.id.add_name_et)).setText(name);
        ((EditText) add.findViewById(R.id.add_phone_et)).setText(phone);
        ((EditText) add.findViewById(R.id.add_detailaddress_et)).setText("长乐路9号");
        AppHost.run(600);
        return add;
    }

    /** the iids of the user's default addresses on the server */
    private List<String> defaults(String userid) throws Exception {
        List<String> iids = new ArrayList<>();
        for (JsonElement e : server.state("address/addresses.json").getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userid").getAsString().equals(userid) && a.get("status").getAsInt() == 2) iids.add(a.get("iid").getAsString());
        }
        return iids;
    }
}
