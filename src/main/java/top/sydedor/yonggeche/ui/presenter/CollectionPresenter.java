/*
 * Lists the user's collected cars of two kinds, rent and hire, and removes a collected car. Both
 * list calls send the user id, a page window and the stored GenApplication longitude and latitude,
 * so location must be set first. Both feed the same refresh and initCars pair on the view.
 * Deletion only reports deleteSuccess; the list is not reloaded here.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.CollectionMvpView;

public class CollectionPresenter extends BasePresenter<CollectionMvpView> {


    public void rentCars(int mPage){
        // The refresh flag is set before the request and cleared on both success and error.
        getMvpView().refresh(true);
        Subscription subscription = AppService.getHttpApi()
                .collectionRent(GenApplication.sUid , mPage*20 , 20 , GenApplication.sLng , GenApplication.sLat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Car>>() {
                    @Override
                    public void call(List<Car> carList) {
                        getMvpView().refresh(false);
                        getMvpView().initCars(carList);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().refresh(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void hireCars(int mPage){
        getMvpView().refresh(true);
        // Same flow as rentCars but against collectionHire. initCars gets no marker of which kind
        // the list is, so the view must keep track of which one it asked for.
        Subscription subscription = AppService.getHttpApi()
                .collectionHire(GenApplication.sUid , mPage*20 , 20 ,GenApplication.sLng , GenApplication.sLat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Car>>() {
                    @Override
                    public void call(List<Car> carList) {
                        getMvpView().refresh(false);
                        getMvpView().initCars(carList);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().refresh(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void deleteCar(int id , final int status){
        // status is forwarded with id unchanged. deleteSuccess receives neither, so the view must
        // remember which item it asked to remove.
        Subscription subscription = AppService.getHttpApi()
                .deleteCollection(GenApplication.sUid , id , status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().deleteSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

}
