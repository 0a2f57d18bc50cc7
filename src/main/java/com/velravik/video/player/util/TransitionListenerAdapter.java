/*
 * Every Transition.TransitionListener callback here is an empty method, so a subclass overrides
 * only the transition events it reacts to, and the others pass without effect.
 */
package com.velravik.video.player.util;

import android.transition.Transition;

/**
 * Transition listener with empty methods, to override only those needed.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
