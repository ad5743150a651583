/*
 * Stand-in for the view-animation library's handle of a started animation: it holds the handle of
 * AndroidViewAnimations 2.3.
 */
package com.viewanimation;

import com.daimajia.androidanimations.library.YoYo;

public final class AnimationHandle {

    final YoYo.YoYoString animation;

    AnimationHandle(YoYo.YoYoString animation) {
        this.animation = animation;
    }
}
