/*
 * Lets the user pick a province, city and district from three linked wheels and returns their
 * names. initProvinceData parses the province_data.xml asset with SAX into mData, a tree of
 * provinces holding cities holding districts, and collects the province names. init then inflates
 * the layout, wires the wheels and the confirm and cancel texts, and fills the wheels. Scrolling
 * the province wheel rebuilds the cities and then the districts, while scrolling the city wheel
 * rebuilds only the districts. Confirm sends the three names to the listener and dismisses; cancel
 * only dismisses.
 */
package top.sydedor.yonggeche.ui.alert;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.pickerview.ProvinceModel;
import top.sydedor.pickerview.XmlParserHandler;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

public class PCAddressSelector extends AlertSheet {


    public interface OnLocationPickedListener {
        void onLocationPicked(String province, String city, String district);
    }

    /**
     * 所有省
     */
    private List<ProvinceModel> mData = new ArrayList<>();
    /**
     * 所有省的数据
     */
    private List<String> mProvinceList = new ArrayList<>();
    /**
     * 所有市的数据
     */
    private List<String> mCityList = new ArrayList<>();
    /**
     * 所有区的数据
     */
    private List<String> mDistrictList = new ArrayList<>();

    @BindView(R.id.picker_province) LoopView pickerProvince;
    @BindView(R.id.picker_city) LoopView pickerCity;
    @BindView(R.id.picker_area) LoopView pickerArea;

    @BindView(R.id.txt_cancel) TextView txtCancel;
    @BindView(R.id.txt_confirm) TextView txtConfirm;

    /**
     * Set first in the constructor, because initProvinceData opens the asset through it.
     */
    private Context mContext;

    private int mProvincePos = 0;
    private int mCityPos = 0;
    private int mDistrictPos = 0;

    private OnLocationPickedListener mListener;

    public PCAddressSelector(Context context, OnLocationPickedListener mListener) {
        this.mContext = context;
        this.mListener = mListener;
        // Province data must load before init, since initPickerViews builds the city and district
        // lists from mData.
        initProvinceData();
        init(context);

        mSheet = new BottomSheet.Builder(context).setCustomView(mContentView).build();
    }

    protected void initProvinceData() {
        AssetManager asset = mContext.getAssets();
        // If opening or parsing fails, the exception is printed and mData and mProvinceList stay
        // empty.
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            mData = handler.getDataList();
            for (int i = 0; i < mData.size(); i++) {
                mProvinceList.add(mData.get(i).getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    private void setUpCityData() {
        // 城市数组
        mCityList.clear();
        // Reads mData at mProvincePos, so at least one province must be loaded.
        for (int i = 0; i < mData.get(mProvincePos).getCityList().size(); i++) {
            mCityList.add(mData.get(mProvincePos).getCityList().get(i).getName());
        }

        pickerCity.setDataList(mCityList);

        // Example: mCityPos 5 and a new province with 3 cities gives mCityPos 2, and the wheel is
        // moved there. When the old index still fits, it is kept and the wheel position is left as
        // it was.
        if(mCityPos >= mCityList.size()) {
            mCityPos = mCityList.size() - 1;
            pickerCity.setInitPosition(mCityPos);
        }
    }

    /**
     * 根据当前的市，更新区信息
     */
    private void setUpDistrictData() {
        // 地区数组
        mDistrictList.clear();
        // Indexes cities with mCityPos, so when the province changes setUpCityData has to run
        // first.
        for (int i = 0; i < mData.get(mProvincePos).getCityList().get(mCityPos).getDistrictList().size(); i++) {
            mDistrictList.add(mData.get(mProvincePos).getCityList().get(mCityPos).getDistrictList().get(i).getName());
        }

        pickerArea.setDataList(mDistrictList);

        if(mDistrictPos >= mDistrictList.size()) {
            mDistrictPos = mDistrictList.size() - 1;
            pickerArea.setInitPosition(mDistrictPos);
        }
    }

    private void init(Context context) {
        // 创建弹出目标
        mContentView = LayoutInflater
                .from(context)
                .inflate(R.layout.picker_location_pc, null, false);
        ButterKnife.bind(this, mContentView);

        pickerProvince.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Cities are rebuilt before districts because setUpDistrictData uses mCityPos,
                // which setUpCityData may have just clamped.
                mProvincePos = item;
                // city
                setUpCityData();
                // district
                setUpDistrictData();
            }
        });

        pickerCity.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mCityPos = item;
                setUpDistrictData();
            }
        });

        pickerArea.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mDistrictPos = item;
            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    String strProvince = mProvinceList.get(mProvincePos);
                    String strCity = mCityList.get(mCityPos);
                    // The district index is taken from the wheel's current selection at confirm
                    // time, not only from the last scroll callback.
                    mDistrictPos = pickerArea.getSelectedItem();

                    String strDistrict = mDistrictList.get(mDistrictPos);

                    mListener.onLocationPicked(strProvince, strCity, strDistrict);
                }
                // Dismissed whether or not a listener was given.
                mSheet.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheet.dismiss();
            }
        });

        // Runs last, after ButterKnife has bound the three wheels and their listeners are set.
        initPickerViews();
    }

    /**
     * 初始化3SpinnerView
     */
    private void initPickerViews() {

        // province
        pickerProvince.setDataList(mProvinceList);

        // city
        setUpCityData();
        pickerCity.setDataList(mCityList);

        // district
        setUpDistrictData();
        pickerArea.setDataList(mDistrictList);
    }

}
