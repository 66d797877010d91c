/*
 * Tests the address book screens reached from Mine after signIn. It waits for the list or the
 * empty view, adds and edits through EditAddressActivity, sets a default and deletes with a
 * confirm dialog. Results are checked on the server through getAddresses and getDefaultAddress.
 * row returns a RecyclerView row only once it has been laid out, so the waits can poll it.
 */
package top.sydedor.yonggeche.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.AddressActivity;
import top.sydedor.yonggeche.ui.activity.EditAddressActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book from Mine → 我的地址: the empty view, adding, editing, the default and deleting.
 */
public class AddressTest extends AppTest {

    @Test
    public void addressIsAddedAndEdited() throws Exception {
        // The rejected driver has no address yet.
        ActivityController<AddressActivity> list = openAddresses("13800000003");
        // This phone is uid 3, which is why the server reads below ask for addresses of 3.
        AddressActivity addresses = list.get();
        // The empty view is shown once the empty list has loaded.
        waitFor(() -> addresses.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        tap(addresses, R.id.img_add);
        EditAddressActivity add = next(addresses, EditAddressActivity.class);
        type(add, R.id.edit_name, "张伟");
        type(add, R.id.edit_phone, "13800000003");
        type(add, R.id.edit_detail, "解放路100号");
        tap(add, R.id.rl_address);
        // The region picker opens as a dialog, and confirming it unchanged fills the region text
        // checked next.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_confirm);
        assertEquals("浙江省杭州市上城区", text(add, R.id.txt_address));
        tap(add, R.id.button);
        waitFor(() -> "添加成功".equals(toast()));
        assertTrue(add.isFinishing());
        List<Address> held = AppService.getHttpApi().getAddresses(3).toBlocking().first();
        assertEquals(1, held.size());
        assertEquals("浙江省", held.get(0).getProvince());
        assertEquals("上城区", held.get(0).getArea());
        // The first address becomes the default, stored as 1.
        assertEquals(1, held.get(0).getBeDefault());

        // The screen is not rebuilt; pausing and resuming the kept controller is what makes the
        // list load again.
        list.pause().resume();
        RecyclerView recycler = (RecyclerView) addresses.findViewById(R.id.recycler);
        // Waits until the list is shown and row 0 has a view holder.
        waitFor(() -> recycler.getVisibility() == View.VISIBLE && row(recycler, 0) != null);
        tap(row(recycler, 0), R.id.txt_edit);
        EditAddressActivity edit = next(addresses, EditAddressActivity.class);
        assertEquals("解放路100号", text(edit, R.id.edit_detail));
        type(edit, R.id.edit_detail, "解放路200号");
        tap(edit, R.id.button);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("解放路200号", AppService.getHttpApi().getAddresses(3).toBlocking().first().get(0).getAddress());
    }

    @Test
    public void defaultIsSetAndAddressDeleted() throws Exception {
        // The seed customer starts with at least two addresses.
        AddressActivity addresses = openAddresses(AccountTest.CUSTOMER).get();
        RecyclerView recycler = (RecyclerView) addresses.findViewById(R.id.recycler);
        waitFor(() -> row(recycler, 1) != null);
        // This is the id of the second address, in the order the server lists them.
        int second = AppService.getHttpApi().getAddresses(1).toBlocking().first().get(1).getId();
        tap(row(recycler, 1), R.id.ll_default);
        // The new default is confirmed on the server before the list is read.
        waitFor(() -> AppService.getHttpApi().getDefaultAddress(1).toBlocking().first().getId() == second);

        // The list reloads with the new default first.
        waitFor(() -> row(recycler, 0) != null
                && text(row(recycler, 0), R.id.txt_address).endsWith("江南大道3850号"));
        tap(row(recycler, 0), R.id.txt_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deleted row was the new default now at the top, which leaves one address.
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        List<Address> held = AppService.getHttpApi().getAddresses(1).toBlocking().first();
        assertEquals(1, held.size());
        assertTrue(held.get(0).getId() != second);
    }

    /** Signs in, then Mine → 我的地址, keeping the screen's controller to come back to it. */
    private ActivityController<AddressActivity> openAddresses(String phone) throws Exception {
        MainActivity main = (MainActivity) signIn(phone);
        // Clicked directly and the intent read here instead of through next, so the screen's
        // controller can be kept.
        AccountTest.mineTab(main).findViewById(R.id.rl_address).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller from setup() rather than the activity, so the test can pause and
        // resume it.
        return Robolectric.buildActivity(AddressActivity.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView recycler, int position) {
        // A position not laid out yet has no holder, so null lets waitFor keep polling.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
