// Stand-in for MPAndroidChart (not served): the bar that was tapped.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
