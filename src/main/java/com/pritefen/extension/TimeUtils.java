package com.pritefen.extension;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {

  /**
   * One day in milliseconds, 86400000.
   */
  private static final long MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1);

  /** Returns whether the given time plus one day is still after the current time. */
  public static final boolean isRecent(Long millisSinceEpoch) {
    return isWithinWindow(millisSinceEpoch, MILLIS_PER_DAY);
  }

  /**
   * Returns whether the given start plus the window duration is still after the current time.
   * A null start gives false; a null duration counts as zero.
   */
  public static final boolean isWithinWindow(Long millisEventStart, Long windowDurationMillis) {
    if (millisEventStart == null) {
      return false;
    }
    long windowDuration = windowDurationMillis != null ? windowDurationMillis : 0L;
    // Example: a start of 1000 with a window of 500 ends at 1500, so this is true only while the
    // clock reads below 1500.
    long windowEnd = millisEventStart + windowDuration;
    return windowEnd > System.currentTimeMillis();
  }
}
