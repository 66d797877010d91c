/*
 * Collects the fields of a service request form. A province, city and district picker fills the
 * city line, a bottom sheet with three fixed business types fills the type line, and text inputs
 * hold company, contact name, mobile, phone and mail. Chosen values live in fields and everything
 * is read back through public getters; province, city and type remain empty strings until the user
 * picks them.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.ui.base.BaseFragment;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.alert.PCDAddressSelector;
import top.sydedor.yonggeche.ui.mvpview.ServiceMvpView;
import top.sydedor.yonggeche.ui.presenter.ServicePresenter;

public class ServiceAddFragment extends BaseFragment<ServiceMvpView, ServicePresenter> implements ServiceMvpView {

    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_mail)
    EditText editMail;

    private String province = "";
    private String city = "";
    private String type = "";
    private PCDAddressSelector selector;
    private BottomSheet sheet;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_service_add;
    }

    @Override
    protected void initViews() {
        selector = new PCDAddressSelector(getContext(), new PCDAddressSelector.OnLocationPickedListener() {
            @Override
            public void onLocationPicked(String prov, String cit, String area) {
                province = prov;
                city = cit;
                // The label joins province, city and district without separators, but only
                // province and city are kept for getProvince and getCity.
                txtCity.setText(province + city + area);
            }
        });
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selector.show();
            }
        });

        // The sheet is built before the type row's listener is set, because that listener shows
        // it.
        initSheet();
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.show();
            }
        });

    }

    @Override
    protected ServiceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ServicePresenter obtainPresenter() {
        return mPresenter = new ServicePresenter();
    }


    @Override
    public void success() {

    }

    /**
     * Text getters trim surrounding whitespace, so a field holding only spaces yields an empty
     * string.
     */
    public String getCompanyName() {
        return editCompanyName.getText().toString().trim();
    }

    public String getName() {
        return editName.getText().toString().trim();
    }

    /**
     * getPhone reads the mobile input, while getTel reads the separate phone input.
     */
    public String getPhone() {
        return editMobile.getText().toString().trim();
    }

    public String getTel() {
        return editPhone.getText().toString().trim();
    }

    public String getMail() {
        return editMail.getText().toString().trim();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    private void initSheet() {
        View pView = LayoutInflater.from(getContext()).inflate(R.layout.sheet_service, null);

        TextView holiday = (TextView) pView.findViewById(R.id.holiday);
        TextView business = (TextView) pView.findViewById(R.id.business);
        TextView enterprise = (TextView) pView.findViewById(R.id.enterprise);

        // Each option writes the same text to the label and to type, then closes the sheet; these
        // listeners reach sheet only on a click, after the field is assigned at the end of this
        // method.
        holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("节假日租车");
                type = "节假日租车";
                sheet.dismiss();
            }
        });
        business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("商务包车");
                type = "商务包车";
                sheet.dismiss();
            }
        });
        enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("企业班车");
                type = "企业班车";
                sheet.dismiss();
            }
        });
        sheet = new BottomSheet.Builder(getContext())
                .setTitle("业务类型")
                .setCustomView(pView)
                .build();
    }
}
