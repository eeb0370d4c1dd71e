/* Stand-in for the native game (its engine and renderer are not rebuilt here):
   each JNI function only reports its call and arguments through android.util.Log,
   tag "game". */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, float a, float b) {
  char line[64];
  snprintf(line, sizeof line, format, a, b);
  jclass log = (*env)->FindClass(env, "android/util/Log");
  jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
  (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_GLRenderer_Main(JNIEnv *env, jobject self, jobject assets, jfloat w, jfloat h) {
  report(env, "Main %gx%g", w, h);
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_GLRenderer_Draw(JNIEnv *env, jobject self, jfloat w, jfloat h) {
  report(env, "Draw %gx%g", w, h);
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_GLRenderer_Pause(JNIEnv *env, jobject self) {
  report(env, "Pause", 0, 0);
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_GLRenderer_Resume(JNIEnv *env, jobject self) {
  report(env, "Resume", 0, 0);
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_MyGLSurfaceView_onTap(JNIEnv *env, jobject self, jfloat x, jfloat y) {
  report(env, "tap %g,%g", x, y);
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_MyGLSurfaceView_onRelease(JNIEnv *env, jobject self, jfloat x, jfloat y) {
  report(env, "release %g,%g", x, y);
}

JNIEXPORT void JNICALL Java_com_fenvenor_rhythmrepeat_MyGLSurfaceView_onTouch(JNIEnv *env, jobject self, jfloat x, jfloat y) {
  report(env, "touch %g,%g", x, y);
}
