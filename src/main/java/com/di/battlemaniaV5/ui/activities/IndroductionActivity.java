package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.di.battlemaniaV5.R;

/** The intro slides, then sign in or create an account. */
public class IndroductionActivity extends AppCompatActivity {
    private String[] pages;
    private TextView dotsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indroduction);
        pages = getResources().getStringArray(R.array.intro_pages);
        dotsText = findViewById(R.id.introdots);
        ViewPager pager = findViewById(R.id.intropager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(IndroductionActivity.this);
                page.setText(pages[position]);
                page.setTextSize(22);
                page.setPadding(48, 48, 48, 48);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new IntroPageChangeListener(this));
        handlePageSelected(0);
        findViewById(R.id.introsignin).setOnClickListener(new IntroMainClickListener(this));
        findViewById(R.id.introcreate).setOnClickListener(new OpenCreateAccountListener(this));
    }

    /** Marks the selected page in the row of dots. */
    public void handlePageSelected(int position) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pages.length; i++) dots.append(i == position ? "● " : "○ ");
        dotsText.setText(dots.toString().trim());
    }
}
