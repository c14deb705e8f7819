// Stand-in for AppIntro (com.github.paolorotolo.appintro; only support-library builds are served): one slide with title, image and description on a colour.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {
    public static AppIntroFragment newInstance(String title, String description, int imageDrawable, int bgColor) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", description);
        args.putInt("drawable", imageDrawable);
        args.putInt("bg_color", bgColor);
        AppIntroFragment slide = new AppIntroFragment();
        slide.setArguments(args);
        return slide;
    }

    /**
     * AppIntro's slide inflates a layout resource, while this stub builds the page in code with
     * fixed padding, text sizes and text colour.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);
        page.setBackgroundColor(args.getInt("bg_color"));
        TextView title = new TextView(getContext());
        title.setText(args.getString("title"));
        title.setTextSize(24);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("drawable"));
        image.setAdjustViewBounds(true);
        TextView desc = new TextView(getContext());
        desc.setText(args.getString("desc"));
        desc.setTextSize(16);
        for (TextView t : new TextView[]{title, desc}) {
            t.setTextColor(Color.WHITE);
            t.setGravity(Gravity.CENTER);
        }
        page.addView(title);
        page.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
        page.addView(desc);
        return page;
    }
}
