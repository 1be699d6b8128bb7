/*
 * Receives the outcome of a shown ad; the controllers here pass one boolean.
 */
package com.elrenix.devsdk;

public interface AdFinishListener {
  void onFinished(Object... args);
}
