/*
 * View contract for showing tip messages and toggling progress with a message.
 */
package top.sydedor.ui.base;

public interface MvpView {

    void showTipMessage(String message);

    void autoProgress(boolean show, String message);
}
