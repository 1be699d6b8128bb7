/*
 * Extends fj, passing the given bytes to fj's constructor, and b() returns j.a applied to an empty
 * string.
 */
package com.google.android.gms.common;

final class hs extends fj {

      hs(final byte[] by) {
            super(by);
      }

      @Override
      protected byte[] b() {
            return j.a("");
      }
}
