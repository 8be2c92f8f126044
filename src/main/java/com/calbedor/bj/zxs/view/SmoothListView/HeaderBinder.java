/*
 * Base for ListView header builders. bindData rejects null or empty-list data, stores the rest,
 * and hands it to the subclass's populateHeader, returning whether a header was added.
 */
package com.calbedor.bj.zxs.view.SmoothListView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class HeaderBinder<T> {
    protected LayoutInflater inflater;
    protected Activity activity;
    protected T data;

    public HeaderBinder(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public boolean bindData(T data, ListView listView) {
        if (data == null) {
            return false;
        }
        // Any List value counts as absent when it is empty, so subclasses typed on lists never
        // receive zero items.
        if (data instanceof List) {
            if (((List) data).size() == 0) {
                return false;
            }
        }
        this.data = data;
        populateHeader(data, listView);
        return true;
    }

    protected abstract void populateHeader(T data, ListView listView);
}
