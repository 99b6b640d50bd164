/*
 * Runs the four-page onboarding pager: a dot slides to track scroll progress, and next, back and
 * start buttons are shown per page. Its pager lock is shared with OnboardFragment. A user not yet
 * signed in is held on page 1 until the Google sign-in result fills in the current user and
 * re-enables paging; that result arrives here because the fragment launches sign-in through this
 * activity. Start marks the user as onboarded and opens RootActivity.
 */
package com.example.elijahrybalchenko.bitcoinspinner.onboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.activity.RootActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class OnboardActivity extends FragmentActivity implements View.OnClickListener {

    //Binding Views
    @BindView(R.id.dotsLayout)
    RelativeLayout dotsLayout;
    @BindView(R.id.dot)
    View dot;
    @BindView(R.id.onboardEndBtn)
    ImageButton onboardEndBtn;
    @BindView(R.id.onboardBackBtn)
    ImageButton onboardBackBtn;
    @BindView(R.id.startBtn)
    TextView startBtn;
    @BindView(R.id.pager)
    CustomViewPager pager;

    //Others
    PagerAdapter pagerAdapter;
    /**
     * Pixel size of dotsLayout, recorded once after the first layout; both stay 0 until then, so
     * the dot does not move before layout.
     */
    int dotsWidth;
    int dotsHeight;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.onboard);
        ButterKnife.bind(this);
        observeDotsLayout();
        setupPager();
        bindClickListeners();
    }

    private void bindClickListeners() {
        onboardEndBtn.setOnClickListener(this);
        onboardBackBtn.setOnClickListener(this);
        startBtn.setOnClickListener(this);
    }

    /*This method calculates the size of the dots layout
     * that we need to make dot move pretty*/
    private void observeDotsLayout() {
        // A layout listener is needed because getWidth and getHeight return 0 until the layout
        // pass has run.
        ViewTreeObserver viewTreeObserver = dotsLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing itself makes this run once; the removal and the size reads only
                        // happen on API 16 and above.
                        dotsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        dotsWidth = dotsLayout.getWidth();
                        dotsHeight = dotsLayout.getHeight();
                    }
                }
            });
        }
    }

    private void setupPager() {
        pagerAdapter = new OnboardPageAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Spreads scroll progress over the three gaps between four pages, across the track
                // width minus its height. With dotsWidth 400 and dotsHeight 40, position 1 at
                // offset 0.5 gives 1.5 * 360 / 3 = 180 px, and page 3 ends at 360.
                dot.setX((position + positionOffset) * (dotsWidth - dotsHeight) / 3);
            }

            @Override
            public void onPageSelected(int position) {
                // The next button is hidden on the last page (position 3), back is hidden on the
                // first, and start appears only on the last.
                if (position == 3) {
                    onboardEndBtn.setVisibility(View.INVISIBLE);
                    onboardEndBtn.setEnabled(false);

                } else {
                    onboardEndBtn.setVisibility(View.VISIBLE);
                    onboardEndBtn.setEnabled(true);

                }
                if (position > 0) {
                    onboardBackBtn.setVisibility(View.VISIBLE);
                    onboardBackBtn.setEnabled(true);

                } else {
                    onboardBackBtn.setVisibility(View.INVISIBLE);
                    onboardBackBtn.setEnabled(false);

                }
                if (position == 3) {
                    startBtn.setVisibility(View.VISIBLE);
                    startBtn.setEnabled(true);

                } else {
                    startBtn.setVisibility(View.INVISIBLE);
                    startBtn.setEnabled(false);

                }
                // Reaching the sign-in page while not signed in locks swiping. It stays locked
                // until handleSignInTask succeeds on that page, after which the fragment's privacy
                // checkbox can also toggle it.
                if (!App.getCurrentUser().signIn) {
                    if (position == 1) {
                        pager.setPagingEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.onboardEndBtn: {
                // The lock only blocks touches, so the buttons check it too; otherwise
                // setCurrentItem would let them skip past the sign-in page.
                if (pager.getPagingEnabled()) {
                    pager.setCurrentItem(pager.getCurrentItem()+1);
                }
                break;
            }
            case R.id.onboardBackBtn: {
                if (pager.getPagingEnabled()) {
                    pager.setCurrentItem(pager.getCurrentItem()-1);
                }
                break;
            }
            case R.id.startBtn:{
                // Clears the onboard flag and passes the changed user to App.setCurrentUser before
                // leaving. It then starts RootActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
                // this activity.
                App.getCurrentUser().onboard = false;
                App.setCurrentUser(App.getCurrentUser());
                Intent intent = new Intent(this, RootActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OnboardFragment starts sign-in with getActivity().startActivityForResult, so its result
        // is delivered here rather than to the fragment; other request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == OnboardFragment.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInTask(task);
        }
    }

    private void handleSignInTask(Task<GoogleSignInAccount> task) {
        // getResult throws ApiException when sign-in failed, which skips every user update and
        // leaves the pager locked; the catch only logs the status code.
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            // Signed in successfully, show authenticated UI.

            String personEmail = account.getEmail();
            String personName = account.getDisplayName();

            String personId = account.getId();

            Log.d("HJBJHGEDBD", "token: " + personId);
            App.getCurrentUser().token = personId;
            App.getCurrentUser().email = personEmail;
            App.getCurrentUser().name = personName;
            if (account.getPhotoUrl() != null) {
                App.getCurrentUser().avaUri = account.getPhotoUrl().toString();
            }
            App.updateCurrentUser();
            App.pullUserBalance();
            App.pushUserBalance();
            FragmentManager fm = getSupportFragmentManager();
            // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<item id>,
            // and the default item id is the position, so on page 1 this finds the page holding
            // the sign-in button.
            Fragment fragmentByTag = fm.findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
            // Only on page 1 with that fragment present is signIn set and paging re-enabled.
            // Otherwise the account fields are saved but signIn is left unchanged.
            if (pager.getCurrentItem() == 1 && fragmentByTag != null) {
                OnboardFragment onboardFragment = (OnboardFragment) fragmentByTag;
                onboardFragment.signInButton.setVisibility(View.GONE);
                App.getCurrentUser().signIn = true;
                App.updateCurrentUser();
                pager.setPagingEnabled(true);
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.

            Log.d("SignIn", "signInResult:failed code=" + e.getStatusCode());
        }
    }
}
