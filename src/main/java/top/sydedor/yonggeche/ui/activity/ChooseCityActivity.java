/*
 * Shows a list of provinces read from a bundled XML asset and lets the user pick a city, which is
 * accepted only if it is among the open cities. The open-city list starts as one default name and
 * is replaced when the presenter answers `getCity` through `initCity`. A pick arrives as a
 * `SelectCityEvent` on the event bus, which is registered in `initViews` and unregistered in
 * `onDestroy`. A valid pick is returned to the caller as the "city" extra with `RESULT_OK`. While
 * the list scrolls, a header shows the name of the topmost row.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.greenrobot.eventbus.Subscribe;
import org.xml.sax.SAXException;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.openArea;
import top.sydedor.pickerview.ProvinceModel;
import top.sydedor.pickerview.XmlParserHandler;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.event.SelectCityEvent;
import top.sydedor.yonggeche.ui.adapter.ProvinceAdapter;
import top.sydedor.yonggeche.ui.mvpview.ChooseCityMvpView;
import top.sydedor.yonggeche.ui.presenter.ChooseCityPresenter;

public class ChooseCityActivity extends BaseActivity<ChooseCityMvpView, ChooseCityPresenter> implements ChooseCityMvpView {

    @BindView(R.id.currentcity)
    TextView current;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private ProvinceAdapter adapter;
    /**
     * Adapter position of the first child row, updated on every scroll.
     */
    int position;
    /**
     * Comma-joined names of open cities, matched by substring in `selectCity`. It keeps this
     * default unless `initCity` receives at least one area.
     */
    String openCities="杭州市";
    /**
     * Replaced as a whole by the parsed list. It stays this empty list if parsing fails.
     */
    private List<ProvinceModel> mData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initViews() {
        // Must be registered before the list can deliver a `SelectCityEvent`; `onDestroy`
        // unregisters it.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("选择城市");
        // Runs before the adapter is made, because `initProvinceDatas` replaces the `mData`
        // reference. The adapter must get the filled list, not the initial empty one.
        initProvinceDatas();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProvinceAdapter(this, mData);
        recycler.setAdapter(adapter);
        current.setText("当前城市  " + GenApplication.sCity);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            View view=    recyclerView.getChildAt(0);
                 position = recyclerView.getChildAdapterPosition(view);
                name.setText(mData.get(position).getName());
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个可见view的位置
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

                // 获取第一个可见的View
                View firstItemView = layoutManager.findViewByPosition(firstItemPosition);

                int itemHeight = firstItemView.getHeight();
                // The height of the first visible row times its position, minus its top offset.
                // With position 0 and top -30, the result is 30, so the header is shown. With
                // position 0 and top 0, the result is 0, so the header is hidden.
                int scrolled = (firstItemPosition) * itemHeight - firstItemView.getTop();
                if(position==0&&scrolled==0){
                    name.setVisibility(View.GONE);
                }else{
                    name.setVisibility(View.VISIBLE);
                }
            }
        });
        // The open-city list is asked for last. Until `initCity` runs, picks are checked against
        // the default.
        mPresenter.getCity();
    }
    /**
     * Parses the asset with SAX. The handler collects the province models, and they are read only
     * after `parse` returns.
     */
    protected void initProvinceDatas() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("undelete_province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            mData = handler.getDataList();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected ChooseCityMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ChooseCityPresenter obtainPresenter() {
        mPresenter = new ChooseCityPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {

    }

    @Subscribe
    public void selectCity(SelectCityEvent event){
        String city = event.getCity();
        // Strips a trailing "市" so "杭州市" becomes "杭州". The length check keeps a lone "市" from
        // turning into an empty string.
        if (city.length()>1&&city.substring(city.length()-1).equals("市"))
        city = city.substring(0,city.length()-1);
        // A substring test on the joined list: "杭州" is found in the default "杭州市", so the pick is
        // accepted.
        if(openCities.contains(city)){
            showTipMessage("选择了"+city);
            Bundle bundle=new Bundle();
            bundle.putString("city",city);
            Intent intent=new Intent();
            intent.putExtras(bundle);
            // The caller receives the stripped name under the key "city".
            setResult(RESULT_OK,intent);
            finish();
        }else{
            GenUIUtil.showTipDialog(this, "所选城市暂未开通");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }

    @Override
    public void initCity(List<openArea> openAreas) {
        // Two areas A and B give "A,B,". An empty list leaves the builder empty, so `openCities`
        // keeps its previous value.
        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<openAreas.size();i++){
            stringBuilder.append(openAreas.get(i).getCity()+",");
        }
        if(!TextUtils.isEmpty(stringBuilder.toString()))
        openCities=stringBuilder.toString();
    }
}
