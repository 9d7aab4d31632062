/*
 * Wraps a content root view and caches child lookups by id, so that repeated binds skip
 * findViewById. The setters return this so calls chain.
 */
package com.cq.lib.open.natives.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.anythink.nativead.api.ATNativeImageView;

public class ViewHolder {

    public View rootView;
    public SparseArray<View> viewCache = new SparseArray<View>();

    public ViewHolder(View convertView) {
        this.rootView = convertView;
    }

    /**
     * Unchecked cast: a wrong T does not fail here but with a ClassCastException where the caller
     * uses the result.
     */
    public final <T extends View> T findView(@IdRes int viewId) {
        return (T) rootView.findViewById(viewId);
    }

    public final <T extends View> T getView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        // A missing id stores null, and a stored null reads back as null, so that id is searched
        // again on every call.
        if (view == null) {
            view = findView(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setViewGone(@IdRes int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The view must be an ATNativeImageView or the cast throws.
     */
    public ViewHolder setImageUrl(@IdRes int viewId, String url) {
        ((ATNativeImageView) getView(viewId)).setImage(url);
        return this;
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
