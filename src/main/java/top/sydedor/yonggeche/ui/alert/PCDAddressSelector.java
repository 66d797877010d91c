/*
 * Shows a three-column province, city and district picker in a bottom sheet, filled from the XML
 * asset province_data.xml, and hands the chosen names to a listener on confirm. The constructor
 * has to run three steps in order: initProvinceData parses the asset into mData and mProvinceList,
 * init inflates and binds the layout and fills the pickers from those lists, and only then is
 * mContentView wrapped in a BottomSheet. Scrolling a column stores its index and rebuilds the
 * columns below it, so the three position fields select names in the lists currently shown.
 * Confirm reads the three names at those positions, reports them and dismisses the sheet.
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

import top.sydedor.pickerview.CityModel;
import top.sydedor.pickerview.DistrictModel;
import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.pickerview.ProvinceModel;
import top.sydedor.pickerview.XmlParserHandler;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

/**
 * 地址选取器
 */

public class PCDAddressSelector extends AlertSheet {

    @BindView(R.id.picker_province)
    LoopView pickerProvince;
    @BindView(R.id.picker_city)
    LoopView pickerCity;
    @BindView(R.id.picker_area)
    LoopView pickerArea;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;

    /**
     * Parsed tree of provinces, each holding cities that hold districts; it is replaced by the
     * handler's list after a successful parse and stays this empty list when the asset cannot be
     * read or parsed.
     */
    private List<ProvinceModel> mData = new ArrayList<>();
    private List<String> mProvinceList = new ArrayList<>();
    /**
     * The city and district name lists are cleared and refilled in place on each change, so each
     * picker keeps being given the same list object.
     */
    private List<String> mCityList = new ArrayList<>();
    private List<String> mDistrictList = new ArrayList<>();

    private OnLocationPickedListener mListener;
    private Context mContext;

    /**
     * Indexes into mProvinceList, mCityList and mDistrictList; all start at 0, so the first
     * province, its first city and that city's first district are shown at the start.
     */
    private int mProvincePos = 0;
    private int mCityPos = 0;
    private int mDistrictPos = 0;

    public PCDAddressSelector(Context context, OnLocationPickedListener listener) {
        mContext = context;
        mListener = listener;
        // Must come before init, because init ends in initPickerViews, which reads mProvinceList
        // and mData.
        initProvinceData();
        init(context);
        // mContentView is only set inside init, so the sheet is built after it.
        mSheet = new BottomSheet.Builder(mContext).setCustomView(mContentView).build();
    }

    protected void initProvinceData() {
        AssetManager asset = mContext.getAssets();
        try {
            // The SAX parse streams the asset through XmlParserHandler, which collects the
            // ProvinceModel list returned by getDataList.
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            mData = handler.getDataList();

            // Names are copied in parse order, so index i in mProvinceList and index i in mData
            // refer to the same province.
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

    /**
     * Rebuilds mCityList from the province at mProvincePos. If the old city index no longer fits
     * it is clamped to the last city, e.g. mCityPos 5 with a new province of 3 cities becomes 2,
     * and the picker is moved there; an index that still fits is kept unchanged.
     */
    private void setUpCityData() {
        mCityList.clear();
        for (int i = 0; i < mData.get(mProvincePos).getCityList().size(); i++) {
            mCityList.add(mData.get(mProvincePos).getCityList().get(i).getName());
        }
        pickerCity.setDataList(mCityList);
        if (mCityPos >= mCityList.size()) {
            mCityPos = mCityList.size() - 1;
            pickerCity.setInitPosition(mCityPos);
        }
    }

    /**
     * Same rebuild and clamp for districts, looked up through mCityPos, so it must run after
     * setUpCityData has clamped that index.
     */
    private void setUpDistrictData() {
        mDistrictList.clear();
        for (int j = 0; j < mData.get(mProvincePos).getCityList().get(mCityPos).getDistrictList().size(); j++) {
            mDistrictList.add(mData.get(mProvincePos).getCityList().get(mCityPos).getDistrictList()
                    .get(j).getName());
        }
        pickerArea.setDataList(mDistrictList);
        if (mDistrictPos >= mDistrictList.size()) {
            mDistrictPos = mDistrictList.size() - 1;
            pickerArea.setInitPosition(mDistrictPos);
        }
    }

    /**
     * Inflates picker_location, binds the views, attaches the scroll and button listeners and then
     * fills the pickers.
     */
    private void init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.picker_location, null, false);
        ButterKnife.bind(this, mContentView);
        // A province change refreshes cities first and districts second, since the district lookup
        // depends on the clamped city index.
        pickerProvince.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mProvincePos = item;
                setUpCityData();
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
                if (mListener != null) {
                    String strProvince = mProvinceList.get(mProvincePos);
                    String strCity = mCityList.get(mCityPos);
                    // The district index is taken from the picker's selected item at this moment,
                    // while province and city use the positions saved by the scroll listeners.
                    mDistrictPos = pickerArea.getSelectedItem();
                    String strDistrict = mDistrictList.get(mDistrictPos);
                    mListener.onLocationPicked(strProvince, strCity, strDistrict);
                }
                // The sheet is dismissed whether or not a listener was given.
                mSheet.dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no listener call is made.
                mSheet.dismiss();
            }
        });
        initPickerViews();
    }

    /**
     * Fills the columns top-down from the current positions: provinces, then the cities of
     * mProvincePos, then the districts of mCityPos.
     */
    private void initPickerViews() {
        pickerProvince.setDataList(mProvinceList);
        setUpCityData();

        pickerCity.setDataList(mCityList);
        setUpDistrictData();

        pickerArea.setDataList(mDistrictList);
    }

    /**
     * Receives the three names exactly as they appear in the pickers.
     */
    public interface OnLocationPickedListener {
        void onLocationPicked(String province, String city, String district);
    }
}
