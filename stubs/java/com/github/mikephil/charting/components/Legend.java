// Stand-in for MPAndroidChart (not served): the legend of colours and data set labels.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
