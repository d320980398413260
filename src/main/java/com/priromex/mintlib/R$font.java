/*
 * Holds one font resource id as a compile-time int constant.
 */
package com.priromex.mintlib;

public final class R$font {
  public static final int roboto_medium_numbers = 0x7f090000;
  
  private R$font() {}
}
