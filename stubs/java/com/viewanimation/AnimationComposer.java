/*
 * Stand-in for the view-animation library's builder under the name MainActivity uses: it hands on
 * to AndroidViewAnimations 2.3 (YoYo).
 */
package com.viewanimation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class AnimationComposer {

    private final YoYo.AnimationComposer composer;

    private AnimationComposer(YoYo.AnimationComposer composer) {
        this.composer = composer;
    }

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(YoYo.with(technique));
    }

    public AnimationComposer duration(long millis) {
        composer.duration(millis);
        return this;
    }

    public AnimationComposer interpolate(Interpolator interpolator) {
        composer.interpolate(interpolator);
        return this;
    }

    public AnimationComposer withListener(Animator.AnimatorListener listener) {
        composer.withListener(listener);
        return this;
    }

    public AnimationHandle playOn(View view) {
        return new AnimationHandle(composer.playOn(view));
    }
}
