/*
 * Loads the current user's addresses, deletes one, or marks one as the default. Each is a single
 * HTTP request run on the IO scheduler, with its result observed on the main thread and its
 * Subscription kept in mCompositeSubscription. Deletion and setting a default both report back
 * through the same modifySuccess callback.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.AddressMvpView;

public class AddressPresenter extends BasePresenter<AddressMvpView> {
    public void getAddress() {

        Subscription subscription = AppService.getHttpApi()
                .getAddresses(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        // The list is passed on as received, with no filtering or sorting.
                        getMvpView().initList(addresses);
                    }
                }, new ThrowableAction());

        mCompositeSubscription.add(subscription);
    }

    public void deleteAddress(int addressId) {
        Subscription subscription = AppService.getHttpApi()
                .deleteAddress(GenApplication.sUid, addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().modifySuccess();
                    }
                }, new ThrowableAction());

        mCompositeSubscription.add(subscription);
    }

    public void defaultAddress(int addressId) {
        Subscription subscription = AppService.getHttpApi()
                .setDefaultAddress(GenApplication.sUid, addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Shares modifySuccess with deleteAddress, so the view cannot tell which
                        // change succeeded.
                        getMvpView().modifySuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

}
