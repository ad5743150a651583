/*
 * Stand-in for the view-animation library's list of effects under the name MainActivity uses: it
 * hands on to AndroidViewAnimations 2.3, whose Techniques are indexed in the same order.
 */
package com.viewanimation;

import com.daimajia.androidanimations.library.Techniques;

public final class AnimationTechnique {

    private AnimationTechnique() {
    }

    public static Techniques[] values() {
        return Techniques.values();
    }
}
