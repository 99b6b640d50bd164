/*
 * Supplies the onboarding pager with four OnboardFragments, one per position from 0 to 3;
 * OnboardActivity's checks treat position 3 as the last.
 */
package com.example.elijahrybalchenko.bitcoinspinner.onboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OnboardPageAdapter extends FragmentPagerAdapter {


    public OnboardPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
            return OnboardFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
