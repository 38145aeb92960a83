/*
 * Hosts a two-page ViewPager whose adapter creates the polling-day fragments and gives each tab
 * its title from string resources.
 */
package jmk.com.nashikelection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Polling day: the turnout sessions on the first page, the results on the second.
 */
public class StartPllingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpolling);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter keeps each fragment it creates in the fragment manager and
        // reattaches it later, so getItem builds each page once. With two pages and the default
        // offscreen limit of one, both pages exist at once.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new CurrentTripFragment() : new ResultsFragment();
            }

            @Override
            public int getCount() {
                // Only positions 0 and 1 are ever asked for, so every position other than 0 maps
                // to the results page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_polling : R.string.tab_results);
            }
        });
    }
}
