/*
 * Turns off the shifting mode of a BottomNavigationView so its items are laid out without
 * shifting. It reads the first child as the menu view and sets that view's private mShiftingMode
 * flag to false by reflection. It then turns shifting off on each item and re-applies the item's
 * own checked state so the item is refreshed. If the field is missing or cannot be written, the
 * exception is caught before anything has changed.
 */
package com.syvolin.shaketool.BaseUI;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BaseMainActivityHelper {
    public static void disableShiftMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException ex) {

        } catch (IllegalAccessException ex) {

        }
    }
}
