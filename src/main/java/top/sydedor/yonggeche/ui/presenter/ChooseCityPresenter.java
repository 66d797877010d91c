/*
 * Fetches the list of open areas on each getCity call and hands the whole list to the view's
 * initCity on the main thread. The request runs on the io scheduler and sends no user id. Errors
 * go to ThrowableAction, and nothing in the view is called on failure.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.openArea;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.ui.mvpview.ChooseCityMvpView;

public class ChooseCityPresenter extends BasePresenter<ChooseCityMvpView>{
    public void getCity(){
        Subscription subscription = AppService.getHttpApi()
                .getOpenArea()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<openArea>>() {
                    @Override
                    public void call(List<openArea> openAreas) {
                        getMvpView().initCity(openAreas);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
