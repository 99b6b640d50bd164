/*
 * Wires the withdrawal fragment's root layout, header, three text lines and cancel button from an
 * inflated view into the fragment's fields, and clears them again on unbind. The constructor needs
 * a view that already holds every id it looks up, and unbind may run only once, because it empties
 * the target before nulling the fields.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  @UiThread
  public WithdrawalFragment_ViewBinding(WithdrawalFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // view has another type.
    target.mainLayoutWithdrawal = Utils.findRequiredViewAsType(source, R.id.mainLayoutWithdrawal, "field 'mainLayoutWithdrawal'", RelativeLayout.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.withdrawalHeader, "field 'textHeader'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.textTop, "field 'textTop'", TextView.class);
    target.textCenter = Utils.findRequiredViewAsType(source, R.id.textCenter, "field 'textCenter'", TextView.class);
    target.textBottom = Utils.findRequiredViewAsType(source, R.id.textBottom, "field 'textBottom'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mainLayoutWithdrawal = null;
    target.textHeader = null;
    target.textTop = null;
    target.textCenter = null;
    target.textBottom = null;
    target.cancelButton = null;
  }
}
