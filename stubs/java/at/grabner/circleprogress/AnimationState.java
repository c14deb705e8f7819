// Stand-in for CircleProgressView (at.grabner.circleprogress, not served): the state of the value animation.
package at.grabner.circleprogress;

public enum AnimationState {IDLE, SPINNING, START_ANIMATING_AFTER_SPINNING, ANIMATING}
