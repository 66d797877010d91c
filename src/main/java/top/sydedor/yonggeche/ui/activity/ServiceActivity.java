/*
 * Company service screen with two tabs, a service detail page and a submission form, plus a cover
 * image and an icon that opens the service list. The submit button reads every field from the form
 * fragment, checks the required ones in a fixed order and passes the values to the presenter;
 * success() then shows a tip and closes the activity.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.ServiceAddFragment;
import top.sydedor.yonggeche.ui.fragment.ServiceDetailFragment;
import top.sydedor.yonggeche.ui.mvpview.ServiceMvpView;
import top.sydedor.yonggeche.ui.presenter.ServicePresenter;

public class ServiceActivity extends BaseActivity<ServiceMvpView,ServicePresenter>
        implements ServiceMvpView {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.button)
    Button button;

    /**
     * fragments and titles are parallel lists: index 0 is the detail tab and index 1 the form tab,
     * and the adapter pairs them by position.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    private TabViewPagerAdapter adapter;
    private ServiceDetailFragment detailFragment;
    /**
     * Kept as a field because onClick reads the form values straight from it.
     */
    private ServiceAddFragment addFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_list)
    ImageView img;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("企业服务");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titles.add("服务详情");
        titles.add("提交服务");

        detailFragment=new ServiceDetailFragment();
        addFragment=new ServiceAddFragment();

        fragments.add(detailFragment);
        fragments.add(addFragment);

        adapter=new TabViewPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so the tab labels follow
        // the order of titles.
        tab.setupWithViewPager(viewpager);
        // Only the submit button is routed to onClick, so onClick does not check the view id.
        button.setOnClickListener(this);

        Glide.with(this)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1501667832253&di=daa194306e9acaf8810ac852476b01da&imgtype=0&src=http%3A%2F%2Fimg01.taopic.com%2F140930%2F240402-1409300G44854.jpg")
                .dontAnimate()
                .centerCrop()
                .into(imgCover);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.startActivity(ServiceActivity.this,view,ServiceListActivity.class,null);
            }
        });
    }

    @Override
    protected ServiceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ServicePresenter obtainPresenter() {
        mPresenter = new ServicePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        String companyName=addFragment.getCompanyName();
        String name=addFragment.getName();
        String phone=addFragment.getPhone();
        String tel=addFragment.getTel();
        String mail=addFragment.getMail();
        String province=addFragment.getProvince();
        String city=addFragment.getCity();
        String type=addFragment.getType();

        // Required fields are checked one at a time in this order: company name, contact name,
        // mobile number, business type, province. Only the first missing one is reported, and city
        // is never checked.
        if(TextUtils.isEmpty(companyName)){
            CommonUtil.showToastTip("请输入公司名称");
        }else if (TextUtils.isEmpty(name)){
            CommonUtil.showToastTip("请输入联系人名称");
        }else if (TextUtils.isEmpty(phone)){
            CommonUtil.showToastTip("请输入联系人手机号");
        }else{
            // A blank landline is sent as null rather than as an empty string.
            if(TextUtils.isEmpty(tel))tel=null;
            if (TextUtils.isEmpty(type)){
                CommonUtil.showToastTip("请选择业务类型");
            }else if(TextUtils.isEmpty(province)){
                CommonUtil.showToastTip("请选择城市");
            }else{
                if(TextUtils.isEmpty(mail))mail=null;
                // After the blank-to-null step, TextUtils.isEmpty treats null as empty, so the
                // format check runs only for a non-empty address and a blank email is accepted.
                if (!TextUtils.isEmpty(mail)&&!CommonUtil.isEmail(mail)){
                    showTipMessage("邮箱不正确");
                }else{
                    mPresenter.postService(companyName,name,phone,tel,type,province,city,mail);
                }
            }
        }
    }

    @Override
    public void success() {
        CommonUtil.showToastTip("提交成功");
        finish();
    }
}
