// Stand-in for KToast (com.onurkaganaldemir.ktoastlib, not served): a Toast with an icon, shown at the given gravity.
package com.onurkaganaldemir.ktoastlib;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class KToast {
    public static void normalToast(Activity activity, String message, int gravity, int durationMillis, int iconRes) {
        Toast toast = Toast.makeText(activity, message, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(24, 16, 24, 16);
        box.setBackgroundColor(0xEE333333);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        box.addView(icon, new LinearLayout.LayoutParams(64, 64));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(16, 0, 0, 0);
        box.addView(text);
        toast.setView(box);
        toast.setGravity(gravity, 0, 96);
        toast.show();
    }
}
