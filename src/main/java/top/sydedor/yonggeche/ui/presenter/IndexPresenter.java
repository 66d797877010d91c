/*
 * Feeds the home screen with recommended cars, recommended stores, banners and unread message
 * counts. The first three each switch the view's progress indicator on before the request and off
 * again on both success and error, and all three share that single indicator. Message counts load
 * quietly with no indicator, and their errors go to an empty handler rather than to
 * ThrowableAction. All requests run on the io scheduler and report on the main thread.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.MsgCount;
import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.model.gen.pojo.RecStore;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.IndexMvpView;

public class IndexPresenter extends BasePresenter<IndexMvpView> {

    public void recCar() {
        getMvpView().autoProgress(true, "");
        // Asks for the first 20 recommended cars: offset 0, limit 20.
        Subscription subscription = AppService.getHttpApi().getRecCar(0, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<RecCar>>() {
                    @Override
                    public void call(List<RecCar> recCars) {
                        // The list is handed to the view before the indicator is cleared.
                        getMvpView().initCars(recCars);
                        getMvpView().autoProgress(false, "");
                    }
                }, new ThrowableAction() {
                    // Clearing the indicator on the error path keeps it from staying visible after
                    // a failed request.
                    @Override
                    public void onThrowable() {
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void recStore() {
        getMvpView().autoProgress(true, "");
        // Has the same shape as recCar, but for stores: offset 0, limit 20.
        Subscription subscription = AppService.getHttpApi().getRecStore(0, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<RecStore>>() {
                    @Override
                    public void call(List<RecStore> recStores) {
                        getMvpView().initStore(recStores);
                        getMvpView().autoProgress(false, "");
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void getBanner() {
        getMvpView().autoProgress(true, "");
        // Banners load in one call with the argument 0, and the response goes straight to
        // initBanner.
        Subscription subscription = AppService.getHttpApi().getBanner(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Banner>>() {
                    @Override
                    public void call(List<Banner> banners) {
                        getMvpView().initBanner(banners);
                        getMvpView().autoProgress(false, "");
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Uses the current GenApplication.sUid; the MsgCount goes to setUpMsgCounts for the view to
     * show.
     */
    public void fetchMsgCounts() {
        Subscription subscription = AppService.getHttpApi().fetchMsgCounts(GenApplication.sUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgCount>() {
                               @Override
                               public void call(MsgCount msgCount) {
                                   getMvpView().setUpMsgCounts(msgCount);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // errors are ignored silently
                               }
                           }

                );
        mCompositeSubscription.add(subscription);
    }

}
