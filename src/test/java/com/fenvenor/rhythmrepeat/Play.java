/*
 * Runs a scripted session against the game with its log echoed to standard output: three frames at
 * 480x800, one tap, a pause and resume, then a buy request whose store link is printed.
 */
package com.fenvenor.rhythmrepeat;

import static com.fenvenor.rhythmrepeat.MainActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts the game: mvn -B -ntp test -Dtest=Play. GL is supplied here, as the device's GL thread would.
@RunWith(RobolectricTestRunner.class)
public class Play {

  @Test
  public void play() {
    // Echoes every logged message, the game's included, to standard output.
    ShadowLog.stream = System.out;
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    GL10 gl = gl(new ArrayList<>());
    activity.renderer.onSurfaceChanged(gl, 480, 800);
    // Touch y is flipped against the view's laid-out height, so the layout matches the surface
    // size.
    activity.view.layout(0, 0, 480, 800);
    for (int frame = 0; frame < 3; frame++)
      activity.renderer.onDrawFrame(gl);
    activity.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 430));
    // The tap at 100,430 reaches the game flipped to 100,370.
    activity.view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 430));
    controller.pause().resume();
    GPlay.buyRequested = true; // the player chooses to buy, in the game's place
    activity.renderer.onDrawFrame(gl);
    System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
  }
}
