// Stand-in for the analytics provider, which can't be had here: each event goes to logcat under
// the tag "Analytics", where a run can read it.
package com.pelbetra.base.stubs;

import android.util.Log;

import java.util.Map;

public final class AnalyticsStandIn {
  public static final String TAG = "Analytics";

  private AnalyticsStandIn() {}

  public static void track(String name, Map<String, ?> params) {
    Log.i(TAG, params == null ? name : name + " " + params);
  }
}
