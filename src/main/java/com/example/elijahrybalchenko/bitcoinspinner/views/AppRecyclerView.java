/*
 * RecyclerView subclass that adds no behaviour; its two constructors only pass their arguments to
 * RecyclerView.
 */
package com.example.elijahrybalchenko.bitcoinspinner.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AppRecyclerView extends RecyclerView {

    public AppRecyclerView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public AppRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
