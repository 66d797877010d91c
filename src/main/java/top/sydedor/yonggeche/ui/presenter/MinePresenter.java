/*
 * Fetches the user's profile, logs out and looks up the store linked to the user, with every
 * request keyed by GenApplication.sUid. The two profile requests show a progress indicator and
 * hide it on success or in onThrowable. fetchUserProfile and transToStorePage make the same
 * request and differ only in which view method receives the User. The two store lookups write the
 * store id into the static GenApplication.storeId, and firstSetBusinessId then also tells the
 * view. Every request subscribes on IO, observes on the main thread and is kept in
 * mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.MineMvpView;

public class MinePresenter extends BasePresenter<MineMvpView> {
    public void fetchUserProfile() {
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpApi().fetchUserProfile(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        getMvpView().setUpUserProfile(user);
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
     * Fetches a fresh profile instead of reusing an earlier one, so the store page opens with
     * current user data.
     */
    public void transToStorePage(){
        getMvpView().autoProgress(true, "");
        // This is the same request as fetchUserProfile; only the consumer differs, with the User
        // going to transToStorePage.
        Subscription subscription = AppService.getHttpApi().fetchUserProfile(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        getMvpView().transToStorePage(user);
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

    public void logout() {
        Subscription subscription = AppService.getHttpApi().logout(GenApplication.sUid, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The view is told about the logout first. The saved token is then
                        // overwritten with a fixed value, replacing whatever token the logged-in
                        // user had stored.
                        getMvpView().logOutSuccess();
                        AppService.getPreferencesHelper().saveConfig(AppService.TOKEN_KEY, "yonggeche MDo2WlRJRHdGcUh5NVZNak41cnNYSnNXb0NaTGF4N0l1bQ==");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Writes the store id without notifying the view; a caller that must act once the id is known
     * uses firstSetBusinessId instead.
     */
    public void fetchBusinessId(){
        Subscription subscription = AppService.getHttpApi().fetchStoreInfoByUid(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                    @Override
                    public void call(Store store) {
                        GenApplication.storeId = store.getId();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
    public void firstSetBusinessId(){
        Subscription subscription = AppService.getHttpApi().fetchStoreInfoByUid(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                    @Override
                    public void call(Store store) {
                        // storeId is written before onFirstSetBusinessId runs, so the view can
                        // already read GenApplication.storeId inside that callback.
                        GenApplication.storeId = store.getId();
                        getMvpView().onFirstSetBusinessId();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
