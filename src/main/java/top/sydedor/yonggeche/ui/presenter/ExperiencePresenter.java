/*
 * Loads the recommended cars for the experience screen in a single request and hands the list to
 * the view.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.ui.mvpview.ExperienceMvpView;

public class ExperiencePresenter extends BasePresenter<ExperienceMvpView> {

    public void recCar() {
        // Offset 0 with a limit of Integer.MAX_VALUE asks for the whole list at once, unlike
        // IndexPresenter, which asks for the first 20. There is no paging here.
        Subscription subscription = AppService.getHttpApi().getRecCar(0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<RecCar>>() {
                    @Override
                    public void call(List<RecCar> recCars) {
                        getMvpView().initCars(recCars);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

}
