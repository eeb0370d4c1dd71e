package com.fenvenor.rhythmrepeat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
