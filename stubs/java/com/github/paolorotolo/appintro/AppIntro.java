// Stand-in for AppIntro (com.github.paolorotolo.appintro; only support-library builds are served): the old init(Bundle) API on AndroidX, a pager of slides with Skip, Next and Done.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private Button skip, next, done;
    private TextView indicator;
    private boolean skipShown = true;

    public abstract void init(Bundle savedInstanceState);

    public abstract void onSkipPressed();

    public abstract void onNextPressed();

    public abstract void onDonePressed();

    public abstract void onSlideChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBar();
                onSlideChanged();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        skip = button("SKIP", bar);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setGravity(Gravity.CENTER);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        next = button("NEXT", bar);
        done = button("DONE", bar);
        root.addView(bar);
        setContentView(root);
        skip.setOnClickListener(v -> onSkipPressed());
        next.setOnClickListener(v -> {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            onNextPressed();
        });
        done.setOnClickListener(v -> onDonePressed());
        init(savedInstanceState);
        updateBar();
    }

    private Button button(String text, LinearLayout bar) {
        Button b = new Button(this);
        b.setText(text);
        bar.addView(b);
        return b;
    }

    private void updateBar() {
        int position = pager.getCurrentItem(), count = slides.size();
        boolean last = position >= count - 1;
        // Position is shown as text, for example position 1 of 3 slides gives "2 / 3", where the
        // library draws a row of dots.
        indicator.setText(count == 0 ? "" : (position + 1) + " / " + count);
        skip.setVisibility(skipShown && !last ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last && count > 0 ? View.VISIBLE : View.GONE);
    }

    public void addSlide(Fragment slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        updateBar();
    }

    public void showSkipButton(boolean show) {
        skipShown = show;
        updateBar();
    }

    public void setFadeAnimation() {
        pager.setPageTransformer(false, (page, position) -> page.setAlpha(1f - Math.min(1f, Math.abs(position))));
    }
}
