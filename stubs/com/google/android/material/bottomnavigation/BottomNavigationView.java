// Stand-in for Material's BottomNavigationView: a horizontal bar at the foot of the screen with one
// button per menu item; a tap selects the item and tells the listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class BottomNavigationView extends LinearLayout {
    /** NavigationBarView.OnItemSelectedListener, given the item's id. */
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(int itemId);
    }

    private OnItemSelectedListener listener;
    /**
     * Starts at NO_ID, so no item is selected until one is set, whereas the library checks the
     * first menu item.
     */
    private int selectedItemId = View.NO_ID;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the menu with items of the given ids and titles. */
    public void setMenu(int[] itemIds, CharSequence[] titles) {
        // The library has no such method; its items come from a menu resource as MenuItems.
        removeAllViews();
        for (int i = 0; i < itemIds.length; i++) {
            Button button = new Button(getContext());
            button.setId(itemIds[i]);
            button.setText(titles[i]);
            int itemId = itemIds[i];
            button.setOnClickListener(v -> setSelectedItemId(itemId));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        markSelected();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the item when the listener accepts it (as a tap does); the selected item again is a no-op. */
    public void setSelectedItemId(int itemId) {
        if (itemId == this.selectedItemId) {
            return;
        }
        if (this.listener == null || this.listener.onNavigationItemSelected(itemId)) {
            this.selectedItemId = itemId;
            markSelected();
        }
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child.getId() == this.selectedItemId);
        }
    }
}
