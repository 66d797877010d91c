/*
 * Shows the user's address list with pull-to-refresh, an empty-state panel and an add button. The
 * presenter loads the addresses and hands them to initList, which refills the shared addressList
 * that the adapter draws from. onResume and modifySuccess both reload through onRefresh. An
 * AddressEvent on the app bus either makes an address the default or asks for confirmation before
 * deleting it. The activity registers on the bus in initViews and unregisters in onDestroy.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.constant.GenConstant;
import top.sydedor.yonggeche.model.event.AddressEvent;
import top.sydedor.yonggeche.ui.adapter.AddressAdapter;
import top.sydedor.yonggeche.ui.mvpview.AddressMvpView;
import top.sydedor.yonggeche.ui.presenter.AddressPresenter;

public class AddressActivity extends BaseActivity<AddressMvpView, AddressPresenter>
        implements AddressMvpView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    private AddressAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so it is changed in place and never
     * replaced.
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Id from the latest AddressEvent, read later by the delete dialog's confirm handler.
     */
    int addressId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViews() {
        // Registration here is balanced by unregister in onDestroy.
        AppService.getBus().register(this);
        txtTitle.setText("我的地址");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgAdd.setOnClickListener(this);
        adapter = new AddressAdapter(this, addressList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mPresenter.getAddress();
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        imgAdd.setOnClickListener(this);
    }

    @Override
    protected AddressMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AddressPresenter obtainPresenter() {
        mPresenter = new AddressPresenter();
        return mPresenter;
    }

    /**
     * Every click opens EditAddressActivity with STATUS set to false, whatever the view. Only
     * imgAdd is given this listener.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(GenConstant.STATUS, false);
        CommonUtil.startActivity(this, v, EditAddressActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Stops the spinner, then swaps the contents. For an empty result the list is hidden with
     * INVISIBLE, which keeps its space, and the empty panel is shown. For a result with two
     * addresses the list shows and the panel hides.
     */
    @Override
    public void initList(List<Address> addresses) {
        if (swipe.isRefreshing())
            swipe.setRefreshing(false);
        addressList.clear();
        addressList.addAll(addresses);
        if (addressList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void modifySuccess() {
        onRefresh();
    }

    /**
     * Shows the spinner before fetching, so initList has it to turn off when the data arrives.
     */
    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        mPresenter.getAddress();
    }

    /**
     * Stores the id in a field so the dialog listener, which runs later, can read it. A true
     * status asks the presenter to make the address default at once. A false status asks for
     * confirmation, and only the confirm button deletes.
     */
    @Subscribe
    public void modifyAddress(AddressEvent event) {
        addressId = event.getId();
        if (event.isStatus()) {
            mPresenter.defaultAddress(addressId);
        } else {
            GenUIUtil.showTipDialog(this, "确定删除这条地址吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.deleteAddress(addressId);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GenUIUtil.dismissTipDialog();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }
}
