/*
 * A ViewPager adapter that builds a plain TextView per page from the activity's pages array, adds
 * it to the container and returns it as the page key.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.di.battlemaniaV5.ui.activities.IndroductionActivity;

/** The intro slides: one text page per entry of the intro's pages. */
public final class IntroPagerAdapter extends PagerAdapter {
    public final IndroductionActivity activity;

    public IntroPagerAdapter(IndroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made on every call; pages are not reused after destroyItem.
        TextView page = new TextView(activity);
        page.setText(activity.pages[position]);
        page.setTextSize(22);
        // setPadding takes pixels while setTextSize takes sp, so the padding looks smaller on
        // dense screens.
        page.setPadding(48, 48, 48, 48);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
