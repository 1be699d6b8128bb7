// Stand-in for the Facebook SDK's CallbackManager. The stand-in's login and dialogs answer on the main
// looper rather than through activity results, so no activity result is ever theirs.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
