/*
 * Drives MainActivity under Robolectric with a recording fake GL and synthetic touches, then
 * checks what the native game received by reading the messages logged under the tag game. Each
 * test starts from a freshly set-up activity, and the helpers are static so Play can reuse them.
 */
package com.fenvenor.rhythmrepeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  ActivityController<MainActivity> controller;
  MainActivity activity;
  /**
   * Filled by the gl proxy with one entry per GL call: the method name followed by its arguments
   * in brackets.
   */
  List<String> glCalls = new ArrayList<>();

  @Before
  public void start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  // The device's GL, as its GL thread would hand it to the renderer: records each call.
  static GL10 gl(List<String> calls) {
    // Every method returns null, which suits void calls; a method with a primitive result would
    // throw NullPointerException on unboxing.
    return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (proxy, method, args) -> {
          calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
          return null;
        });
  }

  // A touch event; pointers are x, y pairs.
  static MotionEvent touch(int action, float... xy) {
    // An odd trailing value is dropped, so five floats give two pointers.
    int n = xy.length / 2;
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
    for (int i = 0; i < n; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    // Down and event times are 0, x and y precision are 1, and every other field is 0.
    return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  // What reached the native game.
  static List<String> game() {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
      lines.add(item.msg);
    return lines;
  }

  @Test
  public void startShowsTheGameView() {
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertSame(activity.view, content.getChildAt(0));
    assertSame(activity, activity.renderer.activity);
    // the view already draws with the renderer
    assertThrows(IllegalStateException.class, () -> activity.view.setRenderer(activity.renderer));
    assertTrue(game().isEmpty());
  }

  @Test
  public void framesSetUpTheGameOnceThenDraw() {
    GL10 gl = gl(glCalls);
    activity.renderer.onSurfaceChanged(gl, 480, 800);
    // One surface change followed by two frames gives one Main and two Draw messages, each
    // carrying the 480x800 size.
    activity.renderer.onDrawFrame(gl);
    activity.renderer.onDrawFrame(gl);
    assertEquals(Arrays.asList("Main 480x800", "Draw 480x800", "Draw 480x800"), game());
    assertTrue(glCalls.contains("glDisable[" + GL10.GL_DITHER + "]"));
    assertTrue(glCalls.contains("glDisable[" + GL10.GL_DEPTH_TEST + "]"));
    assertTrue(glCalls.containsAll(Arrays.asList("glFlush", "glFinish")));
  }

  @Test
  public void touchesReachTheGameWithYFlipped() {
    MyGLSurfaceView view = activity.view;
    view.layout(0, 0, 480, 800);
    // Layout gave the view a height of 800, which the flip subtracts from: y 430 becomes 800 - 430
    // = 370.
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 430));
    // Pointer index 1 in the action bits marks the second pointer as the new one, so only 300,200
    // is reported, as 800 - 200 = 600.
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 430, 300, 200));
    // Only the first pointer's move is logged, at 110, 800 - 440 = 360.
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 440, 300, 200));
    view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 110, 440));
    assertEquals(Arrays.asList("tap 100,370", "tap 300,600", "touch 110,360", "release 110,360"), game());
  }

  @Test
  public void pauseAndResumeReachTheGameOncePerPause() {
    controller.pause();
    assertEquals(Arrays.asList("Pause"), game());
    // A second renderer pause while already paused adds nothing.
    activity.renderer.pause();
    controller.resume();
    assertEquals(Arrays.asList("Pause", "Resume"), game());
    // A resume with no pause before it adds nothing, just as setup's resume logged nothing.
    activity.renderer.resume();
    assertEquals(Arrays.asList("Pause", "Resume"), game());
  }

  @Test
  public void buyOpensTheStorePageOncePerRequest() {
    GL10 gl = gl(glCalls);
    activity.renderer.onSurfaceChanged(gl, 480, 800);
    // The flag is static, so the test sets it directly in the native game's place.
    GPlay.buyRequested = true;
    activity.renderer.onDrawFrame(gl);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(Uri.parse("market://details?id=com.fenvenor.rhythmrepeat"), intent.getData());
    activity.renderer.onDrawFrame(gl);
    // The first frame cleared the flag, so the second frame opens nothing more.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
