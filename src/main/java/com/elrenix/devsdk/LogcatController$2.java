package com.elrenix.devsdk;

class LogcatController$2 extends APICallback {
  @Override
  public void onFinished(Object... args) {
    // The next poll is scheduled one second later, but only while remote logging is not paused.
    if (!LogcatController.paused)
      LogcatController.handler.postDelayed(LogcatController.pollTask, 1000L); 
  }
}
