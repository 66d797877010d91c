/*
 * A single Robolectric test runs the enterprise service screen from the Mine tab: its two tabs,
 * the request form's checks fired one by one by repeated submits, the saved request as the API
 * returns it, and the list screen showing it above the seeded one. It reuses QualifyTest's mine
 * and dialog helpers to reach the entry and the pickers.
 */
package top.sydedor.yonggeche.qualify;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Service;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.ServiceActivity;
import top.sydedor.yonggeche.ui.activity.ServiceListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Mine → 企业服务: the description, the request form with its checks, and the list of requests.
 */
public class ServiceTest extends AppTest {

    @Test
    public void requestIsCheckedSentAndListed() throws Exception {
        MainActivity main = (MainActivity) signIn("13800000001");
        ServiceActivity service = open(main);
        assertEquals("企业服务", text(service, R.id.txt_title));
        TabLayout tab = (TabLayout) service.findViewById(R.id.tab);
        assertEquals("服务详情", tab.getTabAt(0).getText().toString());
        assertEquals("提交服务", tab.getTabAt(1).getText().toString());
        tab.getTabAt(1).select();
        // The form lives on the second tab, whose page is created only after the tab is selected,
        // so the test waits for its field.
        waitFor(() -> service.findViewById(R.id.edit_company_name) != null);

        // The checks in order; the e-mail only when given.
        tap(service, R.id.button);
        assertEquals("请输入公司名称", toast());
        type(service, R.id.edit_company_name, "杭州远景物流有限公司");
        tap(service, R.id.button);
        assertEquals("请输入联系人名称", toast());
        type(service, R.id.edit_name, "王小明");
        tap(service, R.id.button);
        assertEquals("请输入联系人手机号", toast());
        type(service, R.id.edit_mobile, "13800000001");
        tap(service, R.id.button);
        assertEquals("请选择业务类型", toast());
        tap(service, R.id.ll_type);
        // The type dialog's enterprise entry fills the field with its label.
        QualifyTest.dialog().findViewById(R.id.enterprise).performClick();
        assertEquals("企业班车", text(service, R.id.txt_type));
        tap(service, R.id.button);
        assertEquals("请选择城市", toast());
        tap(service, R.id.ll_city);
        tap(QualifyTest.dialog(), R.id.txt_confirm);
        assertEquals("浙江省杭州市上城区", text(service, R.id.txt_city));
        // An invalid address is rejected, but an empty mail field skips that check, so clearing it
        // lets the submit through.
        type(service, R.id.edit_mail, "wang@");
        tap(service, R.id.button);
        assertEquals("邮箱不正确", toast());
        type(service, R.id.edit_mail, "");
        tap(service, R.id.button);
        waitFor(() -> "提交成功".equals(toast()));
        assertTrue(service.isFinishing());
        // Uid 1 now has two requests; index 0 is the new one, and only the city part of the picked
        // region is stored.
        List<Service> held = AppService.getHttpApi().getServices(1, 0, 20).toBlocking().first();
        assertEquals(2, held.size());
        assertEquals("企业班车", held.get(0).getType());
        assertEquals("杭州市", held.get(0).getCity());

        // The list, newest first.
        ServiceActivity again = open(main);
        tap(again, R.id.img_list);
        ServiceListActivity list = next(again, ServiceListActivity.class);
        assertEquals("服务列表", text(list, R.id.txt_title));
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        // Waiting for position 1 ensures both rows are bound before their names are read.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals("杭州远景物流有限公司", name(recycler, 0));
        assertEquals("杭州云栖科技有限公司", name(recycler, 1));
    }

    private ServiceActivity open(MainActivity main) throws Exception {
        QualifyTest.mine(main).findViewById(R.id.rl_service).performClick();
        return next(main, ServiceActivity.class);
    }

    /**
     * This throws if the position has no bound view holder, so callers must wait for the row
     * first.
     */
    private static String name(RecyclerView recycler, int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.txt_name)).getText().toString();
    }
}
