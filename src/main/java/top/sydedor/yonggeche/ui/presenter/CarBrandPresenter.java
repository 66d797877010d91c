/*
 * Loads the car brand catalogue from AppService.getHttpCarApi(), a different client from the
 * getHttpApi() used elsewhere, and passes it to CarBrandMvpView.setUpBrands.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarBrands;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.ui.mvpview.CarBrandMvpView;

public class CarBrandPresenter extends BasePresenter<CarBrandMvpView> {

    public void setUpBrands() {
        // Progress is shown before subscribing and hidden on both success and failure, so it never
        // stays on screen after the request ends.
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpCarApi()
                .fetchCarBrands()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CarBrands>() {
                    @Override
                    public void call(CarBrands carBrands) {
                        getMvpView().autoProgress(false, "");
                        getMvpView().setUpBrands(carBrands);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only hides the progress; the view gets no brands and no error
                        // message.
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

}
