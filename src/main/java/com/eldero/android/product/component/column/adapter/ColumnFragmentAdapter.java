/*
 * Feeds a ViewPager from a page fragment list and a matching tab title list, both given by the
 * caller and kept as the same list objects. The pager reads getCount and getItem, and tab setup
 * reads getPageTitle or createTabView. The page count comes from the fragment list, so the title
 * list must have an entry for every fragment index.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

public class ColumnFragmentAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public ColumnFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 当Fragment外观改变时，调用它的getItemPosition方法会返回POSITION_NONE,
     * 意味着此Fragment的view需要重绘，这样，ViewPager就会调用destroyItem和instantiateItem来重新创建view
     *
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public View createTabView(int position){
        // Inflated with no parent, so the caller decides where the tab view goes. The root of this
        // layout must be a TextView, or the cast throws ClassCastException.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.column_scroll_tab_textview, null);
        tv.setText(titles.get(position));
        return tv;
    }

    // Returns the page fragment at the given position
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
