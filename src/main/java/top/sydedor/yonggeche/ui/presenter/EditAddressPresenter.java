/*
 * Creates or updates an address for the current user. Both paths send the same fields and call
 * editSuccess on success, so the view cannot tell them apart from the callback. The returned
 * Address is not used, and errors go to ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.EditAddressMvpView;

public class EditAddressPresenter extends BasePresenter<EditAddressMvpView> {
    public void addAddress(String name, String phone , String province , String city
                           , String district , String street , int isDefault){
        Subscription subscription = AppService.getHttpApi()
                .addAddress(GenApplication.sUid , name , "" , phone , province , city
                        , district , street , isDefault)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Address>() {
                    @Override
                    public void call(Address address) {
                        getMvpView().editSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void editAddress(int addressId , String name, String phone , String province , String city
            , String district , String street , int isDefault){
        Subscription subscription = AppService.getHttpApi()
                .modifyAddress(GenApplication.sUid ,addressId, name , "" , phone , province , city
                        , district , street , isDefault)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Address>() {
                    @Override
                    public void call(Address address) {
                        getMvpView().editSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
