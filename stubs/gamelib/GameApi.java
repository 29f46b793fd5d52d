// Stand-in for the game itself (the host that loads this ad layer): logs what the ad layer hands it.
package gamelib;

import android.util.Log;

public class GameApi {
    /** The game's reward for a finished ad; param is what the game passed to show(). */
    public static void onRewardAdsSuccess(String param) {
        Log.i("GameApi", "onRewardAdsSuccess " + param);
    }
}
