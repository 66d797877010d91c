/*
 * Android screen for adding a new address or editing an existing one. initViews reads a "status"
 * flag from the launching intent; when it is true, the form is filled from a parcelled Address and
 * that address's id is kept. The province/city/area picker and the default toggle write into
 * activity fields. The submit button checks the input before calling the presenter's edit or add
 * method. The presenter reports back through editSuccess, which shows a tip and goes back.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.model.gen.pojo.Address;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.alert.PCDAddressSelector;
import top.sydedor.yonggeche.ui.mvpview.EditAddressMvpView;
import top.sydedor.yonggeche.ui.presenter.EditAddressPresenter;

public class EditAddressActivity extends BaseActivity<EditAddressMvpView, EditAddressPresenter>
        implements EditAddressMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.edit_detail)
    EditText editDetail;

    /**
     * True means an existing address is being edited; it is set once from the intent extras in
     * initViews and later picks between editAddress and addAddress.
     */
    private boolean status = false;
    /**
     * 1 marks the address as default and 0 as not; the toggle flips it with 1 - beDefault.
     */
    private int beDefault = 0;
    private PCDAddressSelector selector;

    /**
     * These start empty, so submitting is blocked until the picker fills them or edit mode copies
     * them from the passed Address.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Only read in edit mode, where it identifies the address to update.
     */
    private int addressId = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("编辑地址");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getExtras() must return a bundle here, so the launching intent has to carry extras or
        // this line throws.
        status = getIntent().getExtras().getBoolean("status");
        if(status){
            Address address = getIntent().getExtras().getParcelable("address");
            editName.setText(address.getName());
            editPhone.setText(address.getPhone());
            editDetail.setText(address.getAddress());
            // The parts are joined with no separator, the same way the picker callback below joins
            // them.
            txtAddress.setText(address.getProvince()+address.getCity()+address.getArea());
            if(address.getBeDefault() == 1) {
                imgCheck.setImageResource(R.mipmap.ic_check_s);
               }
            else {
                imgCheck.setImageResource(R.mipmap.ic_check);
            }
            addressId = address.getId();
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            beDefault = address.getBeDefault();
        }

        selector = new PCDAddressSelector(this,new PCDAddressSelector.OnLocationPickedListener(){
            @Override
            public void onLocationPicked(String provinceName,String cityName,String areaName) {
                province = provinceName;
                city = cityName;
                area = areaName;
                txtAddress.setText(province+city+area);
            }
        });
        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selector.show();
            }
        });
        // The activity itself handles the submit click; see onClick.
        button.setOnClickListener(this);
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two states: 0 becomes 1 and 1 becomes 0, and the icon follows
                // the new value.
                beDefault = 1 - beDefault;
                if(beDefault == 1){
                    imgCheck.setImageResource(R.mipmap.ic_check_s);
                }
                else {
                    imgCheck.setImageResource(R.mipmap.ic_check);
                }
            }
        });
    }

    @Override
    protected EditAddressMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected EditAddressPresenter obtainPresenter() {
        // Stored in mPresenter because onClick calls it directly.
        mPresenter = new EditAddressPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and only the first failure shows a tip. For example, an empty
        // name with a filled phone shows only the name prompt, and nothing is sent.
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String detail = editDetail.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showTipMessage("请输入姓名");
        }
        else if(TextUtils.isEmpty(phone)){
            showTipMessage("请输入手机号");
        }
        else {
            if(!CommonUtil.isPhoneNumber(phone)){
                showTipMessage("请输入正确的手机号");
            }
            else if(TextUtils.isEmpty(detail)){
                showTipMessage("请输入具体地址");
            }
            else if(TextUtils.isEmpty(province)){
                showTipMessage("请选择地址");
            }
            else {
                if(status){
                    mPresenter.editAddress(addressId,name,phone,province,city,area,detail,beDefault);
                }
                else {
                    mPresenter.addAddress(name,phone,province,city,area,detail,beDefault);
                }
            }
        }
    }

    @Override
    public void editSuccess() {
        // Both branches go back; only the tip text depends on whether the address was edited or
        // added.
        if(status){
            showTipMessage("修改成功");
            onBackPressed();
        }
        else {
            showTipMessage("添加成功");
            onBackPressed();
        }

    }
}
