/*
 * Searches rentable cars with filters and loads the brand list used by those filters. getCars
 * turns the view's refresh indicator on before the request. It turns it off again in both the
 * success handler and the onThrowable hook, so a finished call does not leave it on.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Brand;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.SelectCarMvpView;

public class SelectCarPresenter extends BasePresenter<SelectCarMvpView> {
    /**
     * mPage is zero-based and becomes an offset with a fixed page size of 20, so page 0 asks for
     * rows 0 to 19 and page 3 starts at offset 60. The stored longitude and latitude are sent with
     * the filters, and times, brand, city, price range and send flag pass through unchanged.
     */
    public void getCars(int type, int mPage, long startTime, long endTime, String brandId, String city, int minPrice, int maxPrice, int send) {
        getMvpView().setRefresh(true);
        Subscription mSubscription = AppService.getHttpApi().queryCars(GenApplication.sUid, type, mPage * 20, 20, GenApplication.sLng, GenApplication.sLat, startTime, endTime, brandId, city, minPrice, maxPrice, send)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Car>>() {
                    @Override
                    public void call(List<Car> cars) {
                        // The indicator is cleared before the list is handed over, even when the
                        // list is empty.
                        getMvpView().setRefresh(false);
                        getMvpView().initCar(cars);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().setRefresh(false);
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }


    public void getBrands() {
        Subscription mSubscription = AppService.getHttpApi().fetchBrandsAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Brand>>() {
                    @Override
                    public void call(List<Brand> brands) {
                        // Brands come from a separate request that does not depend on getCars.
                        getMvpView().initBrands(brands);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

}
