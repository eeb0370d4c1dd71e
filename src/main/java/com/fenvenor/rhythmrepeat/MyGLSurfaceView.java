/*
 * Forwards touches on this GL surface to native tap, release and move handlers, with Y flipped to
 * count up from the bottom edge; the constructor keeps the passed GPlay and keeps the EGL context
 * across pauses.
 */
package com.fenvenor.rhythmrepeat;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class MyGLSurfaceView extends GLSurfaceView {

  public native void onTap(float x, float y);
  public native void onRelease(float x, float y);
  public native void onTouch(float x, float y);

  GPlay _googlePlay = null;
  
  public MyGLSurfaceView(Context context, GPlay gp) {
    super(context);
    _googlePlay = gp;
    setPreserveEGLContextOnPause(true);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    int i = event.getActionIndex();
    
    switch(action)
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_POINTER_DOWN:
      // View Y grows downward, so with a height of 800 a touch at y=100 becomes 700.
      onTap(event.getX(i), getHeight() - event.getY(i));
      break; 
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_POINTER_UP:
      onRelease(event.getX(i), getHeight() - event.getY(i));
      break;
    case MotionEvent.ACTION_MOVE:
      onTouch(event.getX(i), getHeight() - event.getY(i));
      break;
    }
    // Returning true claims every event, so later events of the gesture keep arriving here.
    return true;
  }
}
