/*
 * Supplies a ViewPager with a fixed list of fragments and their titles, and inflates a TextView
 * for each title to use as a custom tab view.
 */
package com.eldero.android.product.component.favorite;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles are parallel lists. getCount uses fragments, so titles needs at least
     * as many entries, or getPageTitle and getTabView throw for the extra positions.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    private Context context;


    public TabPagerAdapter(FragmentManager fm,Context context,List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.context=context;
        this.fragments = fragments;
        this.titles=titles;
    }
    public View getTabView(int position){
        // With a null parent, the layout parameters set on the layout's root are not applied.
        TextView textView= (TextView) LayoutInflater.from(context).inflate(R.layout.column_scroll_tab_textview,null);
        textView.setText(titles.get(position));
        return textView;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
