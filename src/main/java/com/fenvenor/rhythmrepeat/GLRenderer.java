package com.fenvenor.rhythmrepeat;

import android.app.Activity;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer {

  private boolean started = false; // has the native side been set up?
  public Activity activity;        // allow access to the assets library
  int nFrame = 0;                  // frame number
  float width, height;             // screen width, height
  boolean paused = false;          // is the game paused (but not exiting)?
  
  public native void Main(AssetManager am, float w, float h);
  public native void Draw(float w, float h);
  public native void Pause();
  public native void Resume();

  public void onDrawFrame(GL10 gl) {

    // Native setup runs on the GL thread, which holds the current context, and only after
    // onSurfaceChanged has supplied width and height.
    if (!started) {
      Main(activity.getResources().getAssets(), width, height);
      started = true;
    }

    // Wake any thread waiting on this renderer
    synchronized(this) {
      notify();
    }

    // and give it time to run
    Thread.yield();

    gl.glDisable(GL10.GL_DITHER);

    // Use the fastest perspective correction.
    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

    // Disable depth buffer operations
    gl.glDisable(GL10.GL_DEPTH_TEST);
    gl.glDepthMask(false);

    Draw(width, height);

    gl.glFlush();
    // glFinish blocks until all queued GL work has executed before the frame returns.
    gl.glFinish();
    
    GPlay.doBuy();
  }

  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    /* NO-OP */
  }

  public void onSurfaceChanged(GL10 gl, int width, int height) {
    this.width = width;
    this.height = height;
  }
  
  public void resume()
  {
    // Resume reaches native code only after a pause, so repeated calls do nothing.
    if (paused)
    {
      paused = false;
      Resume();
    }
  }
  
  public void pause()
  {
    // Same guard: Pause reaches native code once per pause.
    if (!paused)
    {
      paused = true;
      Pause();
    }
  }
  
}
