/*
 * Callback that receives an int item when one is selected.
 */
package top.sydedor.pickerview;

public interface LoopScrollListener {
    void onItemSelect(int item);
}
