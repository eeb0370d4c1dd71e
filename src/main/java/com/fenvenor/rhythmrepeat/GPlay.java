/*
 * Hands a buy request from the native game to the store: doBuy clears the static flag and posts a
 * view intent for this app's store page to the UI thread.
 */
package com.fenvenor.rhythmrepeat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class GPlay {

  static Activity activity;                   // opens the store page
  public static boolean buyRequested = false; // set by the native game when the player chooses to buy

  /**
   * The activity goes into a static field, so the last GPlay built decides which activity doBuy
   * uses.
   */
  public GPlay(Activity a) {
    activity = a;
  }

  // Runs after every frame on the GL thread: each request opens the game's page once.
  static void doBuy() {
    if (!buyRequested)
      return;
    buyRequested = false;
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + activity.getPackageName())));
      }
    });
  }
}
