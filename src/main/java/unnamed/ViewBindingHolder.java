/*
 * A plain holder of view references; which fields get filled depends on the layout, and the rest
 * stay null.
 */
package unnamed;

import android.view.View;

/**
 * A view binding's views. list_item_entry fills root and child1..child5 (card, image progress,
 * image, primary, secondary and supporting text); fragment_search fills first..sixth (clear,
 * list, message, progress, query, toolbar).
 */
public final class ViewBindingHolder {
    public View root;
    public View child1;
    public View child2;
    public View child3;
    public View child4;
    public View child5;
    public View first;
    public View second;
    public View third;
    public View fourth;
    public View fifth;
    public View sixth;
}
