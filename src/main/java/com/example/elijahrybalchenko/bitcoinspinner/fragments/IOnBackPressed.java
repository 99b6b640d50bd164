/*
 * Lets a fragment handle a back press; both fragments shown here return true.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

public interface IOnBackPressed {
    boolean onBackPressed();
}
