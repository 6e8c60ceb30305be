/*
 * Thin wrapper over PopupMenu that turns a list of strings into menu items and reports the picked
 * item through a callback.
 */
package com.raltenia.yyfixedshots.Tools;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public class Pop_tools {

    public interface OnPopListener {
        void result(boolean success, MenuItem menuItem);
    }

    /** Pops a menu of the lines at the anchor; a picked line calls result(true, item). */
    public static void showPopupMenu(Activity activity, View anchor, List<String> lines, OnPopListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        for (String line : lines) {
            popupMenu.getMenu().add(line);
        }
        // result is only ever called with true. Dismissing the menu without picking calls nothing.
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.result(true, item);
            return true;
        });
        popupMenu.show();
    }
}
