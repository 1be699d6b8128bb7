/*
 * An APICallback whose onFinished ignores every response it gets.
 */
package com.elrenix.devsdk;

class AdLogCallback extends APICallback {
  @Override
  public void onFinished(Object... requestResponse) {}
}
