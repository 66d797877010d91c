package top.sydedor.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the requests started for it; detaching cancels them.
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private V mMvpView;

    @Override
    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mCompositeSubscription.clear();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
