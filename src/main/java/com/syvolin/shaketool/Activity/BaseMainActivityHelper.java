/*
 * Turns off the shifting mode of a BottomNavigationView by reflection. It clears the private
 * mShiftingMode flag on the inner menu view, then disables shifting on each item view. If the
 * field is missing or cannot be written, the exception is swallowed and the item loop is skipped.
 */
package com.syvolin.shaketool.Activity;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BaseMainActivityHelper {
    public static void disableShiftMode(BottomNavigationView navView) {
        // Assumes the first child is a BottomNavigationMenuView; any other type throws
        // ClassCastException, which is not caught here.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Access is set back to false once the flag has been written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

}
