/*
 * Wheel adapter that shows a list of strings owned by the caller, using the item_list_text layout
 * and its item_text view.
 */
package com.eldero.teacher.views.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.teacher.R;

import java.util.ArrayList;

public class CalendarTextAdapter extends AbstractWheelTextAdapter {

    /**
     * Kept by reference, so refills made by the owner show up in the count and the item texts.
     */
    ArrayList<String> list;
    public CalendarTextAdapter(Context context, ArrayList<String> list, int i, int j) {
        super(context, R.layout.item_list_text, 0,i,j);
        this.list=list;
        setItemTextResource(R.id.item_text);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Appending "" turns a null entry into "null". An index outside the list throws
        // IndexOutOfBoundsException.
        return list.get(index)+"";
    }
}
