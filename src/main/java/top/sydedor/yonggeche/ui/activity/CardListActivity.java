/*
 * Shows the user's bank cards in a pull-to-refresh list and lets them add or delete cards through
 * the presenter. The first load in initViews, each pull and each onResume ask the presenter for
 * the list, which comes back through initList. Adding opens AddBankCardActivity for a result and
 * forwards the returned card to the presenter. Delete requests arrive as DeleteCardEvent on the
 * app bus, which is registered in initViews and unregistered in onDestroy.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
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
import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.DeleteCardEvent;
import top.sydedor.yonggeche.ui.adapter.BankCardAdapter;
import top.sydedor.yonggeche.ui.mvpview.CardListMvpView;
import top.sydedor.yonggeche.ui.presenter.CardListPresenter;

/**
 * Description:银行卡列表
 */
public class CardListActivity extends BaseActivity<CardListMvpView, CardListPresenter>
        implements CardListMvpView, SwipeRefreshLayout.OnRefreshListener {

    private BankCardAdapter adapter;
    private List<BankCard> cardList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        txtTitle.setText("银行卡");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The display width minus 24dp is scaled by 54/86 with integer math: on a 1080-px display
        // where 24dp is 72 px, (1080 - 72) * 54 / 86 = 632.
        int cardHeight = (getWindowManager().getDefaultDisplay().getWidth()
                - CommonUtil.dpToPixel(24)) * 54 / 86;
        adapter = new BankCardAdapter(this,cardList, cardHeight);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        swipe.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        // First load; onResume also calls onRefresh, so the list is requested again whenever the
        // page resumes.
        mPresenter.fetchCardList();

        // imgAdd is the only view given this activity as its click listener, so onClick always
        // means add a card.
        imgAdd.setOnClickListener(this);
    }

    @Override
    protected CardListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CardListPresenter obtainPresenter() {
        mPresenter = new CardListPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        // Request code 666 is matched in onActivityResult.
        CommonUtil.startActivityForResult(this, view, AddBankCardActivity.class, null, 666);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void initList(List<BankCard> bankCards) {
        // Stops the spinner started by onRefresh; the list handed to the adapter at construction
        // is refilled in place rather than replaced.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        cardList.clear();
        cardList.addAll(bankCards);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-card screen is handled; the card comes back under
        // the "bankCard" extra.
        if (requestCode == 666 && resultCode==RESULT_OK){
            BankCard card=data.getExtras().getParcelable("bankCard");
            // If the card is null, the exception is thrown inside the try, so it is printed and
            // nothing is sent to the presenter.
            try {
                mPresenter.addCard(card.getName(),card.getNum(),card.getChannel());
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        mPresenter.fetchCardList();
    }

    // 删除银行卡
    @Subscribe
    public void deleteCard(DeleteCardEvent event){
        // Only forwards the card id; cardList itself is not touched here.
        mPresenter.deleteCard(event.getCardId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }
}
