package com.elrenix.devsdk;

class LogcatUploadCallback extends APICallback {
  @Override
  public void onFinished(Object... args) {
    // The next poll is scheduled one second later, but only while remote logging is not paused.
    if (!LogcatController.paused)
      LogcatController.handler.postDelayed(LogcatController.pollTask, 1000L); 
  }
}
