/*
 * Extends fj, passing its bytes to fj's constructor and overriding b() to return j.a's result for
 * an empty string.
 */
package com.google.android.gms.common;

final class hp extends fj {

      hp(final byte[] by) {
            super(by);
      }

      @Override
      protected byte[] b() {
            return j.a("");
      }
}
