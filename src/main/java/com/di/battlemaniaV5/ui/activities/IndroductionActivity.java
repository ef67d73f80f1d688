/*
 * Runs the intro pager and keeps a text row of dots in step with the current slide; the length of
 * the intro_pages array sets the number of dots. The two buttons lead to sign-in and to account
 * creation.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.adapters.IntroPagerAdapter;

/** The intro slides, then sign in or create an account. */
public class IndroductionActivity extends AppCompatActivity {
    public String[] pages;
    private TextView dotsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indroduction);
        pages = getResources().getStringArray(R.array.intro_pages);
        dotsText = findViewById(R.id.introdots);
        ViewPager pager = findViewById(R.id.intropager);
        pager.setAdapter(new IntroPagerAdapter(this));
        pager.addOnPageChangeListener(new IntroPageChangeListener(this));
        // A ViewPager does not report its first page to the listener, so the dots are drawn once
        // by hand.
        handlePageSelected(0);
        findViewById(R.id.introsignin).setOnClickListener(new IntroMainClickListener(this));
        findViewById(R.id.introcreate).setOnClickListener(new OpenCreateAccountListener(this));
    }

    /** Marks the selected page in the row of dots. */
    public void handlePageSelected(int position) {
        StringBuilder dots = new StringBuilder();
        // For three pages and position 1 this gives ○ ● ○ after trim; a position out of range
        // leaves every dot hollow.
        for (int i = 0; i < pages.length; i++) dots.append(i == position ? "● " : "○ ");
        dotsText.setText(dots.toString().trim());
    }
}
