/*
 * Receives a Google Play auth token and completes the login through
 * GoogleGameController.finishLogin. A non-empty token is passed along with the stored player id,
 * name and avatar URL; otherwise a failure with all nulls is reported.
 */
package com.elrenix.devsdk;

class ConnectionAuthTokenCallback implements AdFinishListener {
  final GameConnectionCallbacks parent;
  private final String playerId;
  private final String playerName;
  private final String playerAvatarUrl;

  ConnectionAuthTokenCallback(GameConnectionCallbacks parent, String playerId, String playerName, String playerAvatarUrl) {
    this.parent = parent;
    this.playerId = playerId;
    this.playerName = playerName;
    this.playerAvatarUrl = playerAvatarUrl;
  }
  
  @Override
  public void onFinished(Object... args) {
    String token = (String) args[0];
    Log.v("Google Play Token received: " + (token != null && !token.equals("")));
    // A null token and an empty token both count as failure.
    if (token != null && !token.equals("")) {
      GoogleGameController.finishLogin(true, playerId, playerName, playerAvatarUrl, token);
    } else {
      GoogleGameController.finishLogin(false, null, null, null, null);
    } 
  }
}
