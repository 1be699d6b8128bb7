package com.elrenix.devsdk;

/**
 * The same token handling as ConnectionAuthTokenCallback. Here the player details are captured
 * directly instead of through a parent reference.
 */
class LoginAuthTokenCallback implements AdFinishListener {
  private final String playerId;
  private final String playerName;
  private final String playerAvatarUrl;

  LoginAuthTokenCallback(String playerId, String playerName, String playerAvatarUrl) { this.playerId = playerId; this.playerName = playerName; this.playerAvatarUrl = playerAvatarUrl; }
  
  @Override
  public void onFinished(Object... args) {
    String token = (String) args[0];
    Log.v("Google Play Token received: " + (token != null && !token.equals("")));
    if (token != null && !token.equals("")) {
      GoogleGameController.finishLogin(true, this.playerId, this.playerName, this.playerAvatarUrl, token);
    } else {
      GoogleGameController.finishLogin(false, null, null, null, null);
    } 
  }
}
