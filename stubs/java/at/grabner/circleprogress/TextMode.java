// Stand-in for CircleProgressView (at.grabner.circleprogress, not served): what the centre text shows.
package at.grabner.circleprogress;

public enum TextMode {PERCENT, TEXT}
