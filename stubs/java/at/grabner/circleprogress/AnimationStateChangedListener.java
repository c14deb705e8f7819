// Stand-in for CircleProgressView (at.grabner.circleprogress, not served): told when the animation state changes.
package at.grabner.circleprogress;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState state);
}
