/*
 * Supplies tab titles for a fragment pager: the pages go to FragmentAdapter, and getPageTitle
 * answers from a parallel list, so titles must align index for index with the fragments.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the given fragments, each titled by the title at the same index, for a TabLayout.
 */
public class TabViewPagerAdapter extends FragmentAdapter {

    private List<String> titles;

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
