/*
 * Forwards androidx lifecycle events to an AppLifeCycleObserver: ON_START calls onEnterForeground,
 * ON_STOP calls onEnterBackground, and every other event does nothing.
 */
package com.elnetec.kotlinextensions.lifeCycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final AppLifeCycleObserver mReceiver;

  AppLifeCycleObserver_LifecycleAdapter(AppLifeCycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The any-event pass is skipped, so the receiver is called only on the pass for the specific
    // event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is supplied it must approve the call first, which lets it refuse a repeat
      // invocation of the same method.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        mReceiver.onEnterForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        mReceiver.onEnterBackground();
      }
      return;
    }
  }
}
