// Stand-in for mobius-android's MobiusAndroid: the served 1.3.0 lacks controller(factory, model,
// init). Hands on to mobius-core's controller with models delivered on the main thread.
package com.spotify.mobius.android;

import android.os.Handler;
import android.os.Looper;

import com.spotify.mobius.Init;
import com.spotify.mobius.Mobius;
import com.spotify.mobius.MobiusLoop;
import com.spotify.mobius.runners.WorkRunner;

public final class MobiusAndroid {
  private MobiusAndroid() {}

  public static <M, E, F> MobiusLoop.Controller<M, E> controller(
      MobiusLoop.Factory<M, E, F> loopFactory, M defaultModel, Init<M, F> init) {
    Handler handler = new Handler(Looper.getMainLooper());
    WorkRunner mainThread = new WorkRunner() {
      @Override
      public void post(Runnable runnable) {
        handler.post(runnable);
      }

      @Override
      public void dispose() {
        handler.removeCallbacksAndMessages(null);
      }
    };
    return Mobius.controller(loopFactory, defaultModel, init, mainThread);
  }
}
