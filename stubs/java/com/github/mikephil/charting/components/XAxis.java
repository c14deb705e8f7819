// Stand-in for MPAndroidChart (not served): the x axis, labelled with each bar's index.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
