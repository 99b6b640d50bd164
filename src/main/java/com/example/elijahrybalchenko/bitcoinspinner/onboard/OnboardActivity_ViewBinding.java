/*
 * Assigns OnboardActivity's bound view fields from the views with matching ids and nulls them
 * again on unbind; the activity's ButterKnife.bind(this) call uses it.
 */
package com.example.elijahrybalchenko.bitcoinspinner.onboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

public class OnboardActivity_ViewBinding implements Unbinder {
    private OnboardActivity target;

    @UiThread
    public OnboardActivity_ViewBinding(OnboardActivity target) {
        // Without an explicit root, views are looked up in the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnboardActivity_ViewBinding(OnboardActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is not of the
        // declared type. A layout mismatch therefore fails here instead of surfacing later as a
        // null.
        target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dotsLayout, "field 'dotsLayout'", RelativeLayout.class);
        target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
        target.onboardEndBtn = Utils.findRequiredViewAsType(source, R.id.onboardEndBtn, "field 'onboardEndBtn'", ImageButton.class);
        target.onboardBackBtn = Utils.findRequiredViewAsType(source, R.id.onboardBackBtn, "field 'onboardBackBtn'", ImageButton.class);
        target.startBtn = Utils.findRequiredViewAsType(source, R.id.startBtn, "field 'startBtn'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnboardActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dotsLayout = null;
        target.dot = null;
        target.onboardEndBtn = null;
        target.onboardBackBtn = null;
        target.startBtn = null;
        target.pager = null;
    }
}
