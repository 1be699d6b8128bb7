/*
 * Extends fj, handing its bytes to fj's constructor, and its b() override returns what j.a gives
 * for an empty string.
 */
package com.google.android.gms.common;

final class hr extends fj {

      hr(final byte[] by) {
            super(by);
      }

      @Override
      protected byte[] b() {
            return j.a("");
      }
}
