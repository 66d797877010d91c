/*
 * Loads the user's service entries one page at a time. It turns the view's autoRefresh state on
 * before each request and off on both success and failure.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Service;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.ServiceListMvpView;

public class ServiceListPresenter extends BasePresenter<ServiceListMvpView> {
    public void getServices(int mPage) {
        getMvpView().autoRefresh(true);
        // The offset is mPage * 20 with 20 rows per page, so page 1 starts at row 20.
        Subscription mSubscription = AppService.getHttpApi().getServices(GenApplication.sUid, mPage * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Service>>() {
                    @Override
                    public void call(List<Service> services) {
                        getMvpView().autoRefresh(false);
                        getMvpView().initServices(services);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        // Clearing the state in onThrowable stops a failed load from leaving the
                        // refresh indicator running.
                        getMvpView().autoRefresh(false);

                    }
                });
        mCompositeSubscription.add(mSubscription);
    }
}
