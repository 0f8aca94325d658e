/*
 * Supplies the home screen's five fragments by position and keeps a reference to each one the
 * pager instantiates, so the screen can reach a page's fragment later.
 */
package pt.zaltetro.guessup.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import pt.zaltetro.guessup.view.impl.CustomDeckFragment;
import pt.zaltetro.guessup.view.impl.FavoritesFragment;
import pt.zaltetro.guessup.view.impl.HomeFragment;
import pt.zaltetro.guessup.view.impl.SettingsFragment;
import pt.zaltetro.guessup.view.impl.TeamsFragment;

/** The home screen's five pages: teams (where a team game returns to), favorites, decks, custom decks and settings. */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 4, and any position past it, falls to the default branch and gives the settings
        // page.
        switch (position) {
            case 0:
                return new TeamsFragment();
            case 1:
                return new FavoritesFragment();
            case 2:
                return new HomeFragment();
            case 3:
                return new CustomDeckFragment();
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds, such as one restored
        // after recreation, where getItem is not called; recording it here catches both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Entries are never removed, since destroyItem is not overridden.
        fragments.put(position, fragment);
        return fragment;
    }

    /** The page's fragment, or null before the pager has made it. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
