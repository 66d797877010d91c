/*
 * Fetches one car's CarSelectDetail from AppService.getHttpCarApi() and reports through
 * onCarDetail on both paths: the server's detail on success, or a locally built detail carrying
 * only the given name on failure. Progress is shown before the request and hidden on both paths.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarSelectDetail;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.ui.mvpview.CarTypeMvpView;

public class CarTypePresenter extends BasePresenter<CarTypeMvpView> {

    /**
     * carName is final so the anonymous failure handler can capture it.
     */
    public void fetchCarDetail(String carId, final String carName) {
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpCarApi()
                .fetchCarDetail(carId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CarSelectDetail>() {
                    @Override
                    public void call(CarSelectDetail carSelectDetail) {
                        getMvpView().autoProgress(false, "");
                        getMvpView().onCarDetail(carSelectDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getMvpView().autoProgress(false, "");
                        // on failure, still deliver a detail that carries only the car name
                        CarSelectDetail carSelectDetail = new CarSelectDetail();
                        CarSelectDetail.ResultBean resultBean = new CarSelectDetail.ResultBean();
                        resultBean.setName(carName);
                        carSelectDetail.setResult(resultBean);
                        // Every field other than the name keeps the defaults of a newly
                        // constructed object, so the view receives only the name on this path.
                        getMvpView().onCarDetail(carSelectDetail);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

}
