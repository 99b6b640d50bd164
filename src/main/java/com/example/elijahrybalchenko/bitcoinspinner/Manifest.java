/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.example.elijahrybalchenko.bitcoinspinner;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="spinner.com.bit.permission.C2D_MESSAGE";
  }
}
