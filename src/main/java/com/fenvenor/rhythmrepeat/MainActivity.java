/*
 * Hosts the native game full screen: loading the class pulls in its library, onCreate wires a
 * renderer and a touch view that share a GPlay, and pause and resume reach the view before the
 * renderer.
 */
package com.fenvenor.rhythmrepeat;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

  static {
    System.loadLibrary("game"); // the native game
  }

  GLRenderer renderer;  // drives the native game
  MyGLSurfaceView view; // shows it and takes the touches

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    renderer = new GLRenderer();
    renderer.activity = this;
    // Building GPlay here also points its static activity at this activity.
    view = new MyGLSurfaceView(this, new GPlay(this));
    view.setRenderer(renderer);
    setContentView(view);
  }

  @Override
  protected void onPause() {
    super.onPause();
    view.onPause();
    renderer.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    view.onResume();
    renderer.resume();
  }
}
