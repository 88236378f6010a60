/*
 * Builds the wheel's text items from a layout resource plus the text from getItemText; a subclass
 * supplies that text and the item count. getItem inflates a new view when none is passed, finds
 * the text view, and sets its text and size. Each distinct text view it touches is recorded in
 * textViews, so callers can restyle them later. Registered observers are kept in a list.
 */
package com.eldero.teacher.views.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter of texts: each item is itemResource inflated, its text view (itemTextResource,
 * or the item itself when 0) showing getItemText. The first item gets the large text size, the
 * others the small one; getTestViews gives the text views made so far.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final int maxsize;
    private final int minsize;
    /**
     * Grows with each distinct text view; a view passed back as convertView is not added twice.
     */
    private final ArrayList<View> textViews = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        // With a text resource of 0, the inflated view itself must be a TextView, or the cast
        // fails.
        TextView text = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        if (!textViews.contains(text)) {
            textViews.add(text);
        }
        text.setText(getItemText(index));
        // Sizes are in sp, the TextView default unit; only index 0 gets maxsize, whichever item is
        // current.
        text.setTextSize(index == 0 ? maxsize : minsize);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
