/*
 * Presenter contract that attaches to and detaches from one MvpView subtype.
 */
package top.sydedor.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
