/*
 * Adapts the generic onFinished call to onLogin by casting five positional arguments in order:
 * result as Boolean, then user id, user name, avatar URL and access token as strings.
 */
package com.elrenix.devsdk;

public abstract class LoginCallback implements AdFinishListener {
    public abstract void onLogin(boolean result, String userId, String userName, String avatarUrl, String accessToken);

    @Override
    public void onFinished(Object... args) {
        Boolean result = (Boolean) args[0];
        String userId = (String) args[1];
        String userName = (String) args[2];
        String avatarUrl = (String) args[3];
        String accessToken = (String) args[4];
        onLogin(result, userId, userName, avatarUrl, accessToken);
    }
}
