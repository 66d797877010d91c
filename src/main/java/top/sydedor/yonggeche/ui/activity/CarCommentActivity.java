/*
 * Shows a store's comments page by page. initViews reads the "storeId" extra and requests page 0.
 * onLoadMore bumps mPage and requests the next page. The presenter's initList callback fills the
 * shared comments list, clearing it only for page 0.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.CarCommentAdapter;
import top.sydedor.yonggeche.ui.mvpview.CarCommentMvpView;
import top.sydedor.yonggeche.ui.presenter.CarCommentPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class CarCommentActivity extends BaseActivity<CarCommentMvpView, CarCommentPresenter> implements CarCommentMvpView, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CarCommentAdapter adapter;
    private List<CarComment> comments = new ArrayList<>();
    private int businessId;
    /**
     * Zero-based page counter; it only grows in this class, and initList compares it to 0 to
     * choose between replacing and appending.
     */
    private int mPage = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_comment;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getExtras must be non-null here; a missing "storeId" key reads as 0.
        businessId=getIntent().getExtras().getInt("storeId");

        txtTitle.setText("评论");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new CarCommentAdapter(this, comments);
        recycler.setAdapter(adapter);

        // This activity is registered as the listener's OnLoadMoreListener, which is how
        // onLoadMore is reached.
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this,0));
        recycler.addItemDecoration(new LinearItemDecoration(12));
        mPresenter.getComment(businessId,mPage);
    }

    @Override
    protected CarCommentMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CarCommentPresenter obtainPresenter() {
        mPresenter = new CarCommentPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        mPage++;
        mPresenter.getComment(businessId,mPage);
    }

    @Override
    public void initList(List<CarComment> carComments) {
        // mPage is read when results arrive, so page 0 replaces old comments and each later page
        // appends; pages 0 then 1 leave both pages' comments in sequence.
        if(mPage==0){
            comments.clear();
        }

        comments.addAll(carComments);
        adapter.notifyDataSetChanged();
    }
}
