/*
 * Builds one onboarding page, chosen by the index passed to newInstance: a greeting, Google
 * sign-in with a privacy checkbox, a referrer code field, or a wallet install prompt. The sign-in
 * page launches Google sign-in through the host OnboardActivity, which handles the result. Once
 * the user is signed in, its checkbox toggles the activity's pager lock. State is shared through
 * App's current user: sign-in fields and balance are written here and read by the activity, and
 * leaving the referrer page can credit a one-time bonus.
 */
package com.example.elijahrybalchenko.bitcoinspinner.onboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.utils.Constants;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;

import great.utils.GreatViewUtils;

import serverconfig.great.app.serverconfig.AwsApp;

public class OnboardFragment extends Fragment {
    /**
     * An index from 0 to 3 taken from the arguments bundle; it picks the layout and is checked
     * again in onPause.
     */
    int pageNumber;
    CheckBox ppCheckBox;
    SignInButton signInButton;
    /**
     * Set in onAttach; the checkbox listener uses it to reach the activity's pager.
     */
    OnboardActivity activity;
    /**
     * Request code shared with OnboardActivity.onActivityResult, which matches results against it.
     */
    public static final int RC_SIGN_IN = 20;
    TextView helloTextOne;
    TextView helloTextTwo;
    EditText refererInput;
    TextView walletCounter;
    TextView recommendedText;
    Button walletButton;
    TextView moneroWalletText;
    TextView addressText;
    TextView installText;
    boolean signedIn;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * The page goes into the arguments bundle, not a field, so it survives the system recreating
     * the fragment.
     */
    static OnboardFragment newInstance(int displayedPage) {
        OnboardFragment fragment = new OnboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_page_number", displayedPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, which is what supplies the arguments bundle.
        pageNumber = getArguments().getInt("arg_page_number");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Any index outside 0 to 3 falls back to the greeting layout.
        switch (pageNumber) {
            case 0: {
                view = setPage_1(inflater);
                break;
            }
            case 1: {
                view = setPage_2(inflater);
                break;
            }
            case 2: {
                view = setPage_3(inflater);
                break;
            }
            case 3: {
                view = setPage_4(inflater);
                break;
            }
            default:
                view = setPage_1(inflater);
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only an OnboardActivity can host this fragment; any other host throws
        // ClassCastException.
        activity = (OnboardActivity) context;

    }

    private void initGoogleSignIn() {
        Log.d("HHEDHEFJ", "init");
        // Requesting email lets getEmail return a value later; the client built here is the one
        // the sign-in button launches.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        GoogleSignInAccount account;

        // Check for existing Google Sign In account, if the user is already signed in
        if (App.getCurrentUser().signIn) {
            account = GoogleSignIn.getLastSignedInAccount(getActivity());
            if (account != null) {
                Log.d("HHEDHEFJ", "already signed");
                signedIn = true;
                String personEmail = account.getEmail();
                String personName = account.getDisplayName();

                String personId = account.getId();
                Log.d("HHEDHEFJ", "token = " + personId);
                App.getCurrentUser().token = personId;
                App.getCurrentUser().email = personEmail;
                App.getCurrentUser().name = personName;
                if (account.getPhotoUrl() != null) {
                    App.getCurrentUser().avaUri = account.getPhotoUrl().toString();
                }
                App.getCurrentUser().signIn = signedIn;
                App.updateCurrentUser();
                App.pullUserBalance();
                // Relies on setPage_2 assigning signInButton before it calls this method.
                signInButton.setVisibility(View.GONE);
            }
        }
    }

    //This is 1st fragment of Onboarding, containing the greeting texts
    public View setPage_1(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are ignored.
        View view = inflater.inflate(R.layout.onboard_page_1, null);
        helloTextOne = view.findViewById(R.id.helloText1);
        helloTextTwo = view.findViewById(R.id.helloText2);
        helloTextOne.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        helloTextTwo.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        return view;
    }

    //This is 2nd fragment of Onboarding, containing Google sign-in and the Privacy policy checkbox
    public View setPage_2(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.onboard_page_2, null);
        signInButton = view.findViewById(R.id.sign_in_button);
        // Shown by default; initGoogleSignIn or the else branch below hides it for a user who is
        // already signed in.
        signInButton.setVisibility(View.VISIBLE);
        initGoogleSignIn();
        helloTextOne = view.findViewById(R.id.helloText1);
        ppCheckBox = view.findViewById(R.id.ppTextCheckBox);
        if (!App.getCurrentUser().signIn) {
            // Starting the intent on the activity rather than the fragment routes the result to
            // OnboardActivity.onActivityResult.
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
                }
            });
        } else {
            signInButton.setVisibility(View.GONE);
        }
        ppCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before sign-in the box has no effect on paging. After sign-in, unchecking it
                // locks the pager and checking it unlocks it, although a successful sign-in
                // unlocks paging without looking at the box.
                if (App.getCurrentUser().signIn) {
                    activity.pager.setPagingEnabled(ppCheckBox.isChecked());
                }
                Log.d("myLogs", "onClick: " + ppCheckBox.isChecked());
            }
        });
        // Replaces the default checkbox drawable with one built from two colours, both white here.
        ppCheckBox.setButtonDrawable(GreatViewUtils.getCheckBoxDrawable(
                App.getAppContext().getResources().getColor(R.color.white),
                App.getAppContext().getResources().getColor(R.color.white)
        ));
        helloTextOne.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        ppCheckBox.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        return view;
    }

    //This is 3rd fragment of Onboarding, containing the referrer code input
    public View setPage_3(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.onboard_page_3, null);
        helloTextOne = view.findViewById(R.id.helloText1);
        refererInput = view.findViewById(R.id.etReferer);
        walletCounter = view.findViewById(R.id.tvWalletCounter);
        refererInput.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        walletCounter.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        helloTextOne.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        return view;
    }

    //This is 4th fragment of Onboarding, containing the Monero Wallet install prompt
    public View setPage_4(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.onboard_page_4, null);
        helloTextOne = view.findViewById(R.id.helloText1);
        recommendedText = view.findViewById(R.id.tvRecomended);
        walletButton = view.findViewById(R.id.walletBtn);
        moneroWalletText = view.findViewById(R.id.tvMoneroWallet);
        addressText = view.findViewById(R.id.tvAddress);
        installText = view.findViewById(R.id.btnInstall);
        installText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty customPropery from the server config is used as the store package
                // id, otherwise a fixed id is used; either one is appended to
                // MARKET_BROWSER_URL_PREFIX.
                if(!AwsApp.getServerConfig().customPropery.equals("")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET_BROWSER_URL_PREFIX + AwsApp.getServerConfig().customPropery));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Pinning the package to Chrome makes startActivity throw
                    // ActivityNotFoundException on devices without it.
                    intent.setPackage("com.android.chrome");

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET_BROWSER_URL_PREFIX + "com.bitcoin.mwallet"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    startActivity(intent);
                }




            }
        });

        moneroWalletText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Light.ttf"));
        addressText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Light.ttf"));
        installText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Light.ttf"));
        helloTextOne.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf"));
        recommendedText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Light.ttf"));
        walletButton.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        return view;
    }

    /**
     * This and the lifecycle overrides below it, through onPause's final call, only delegate to
     * super.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Page index 2 is the referrer page, and pausing it is when the entered code is checked.
        if (pageNumber == 2) {
            // The reffer flag makes the bonus one-time: once it is granted, later pauses skip the
            // check.
            if (!App.getCurrentUser().reffer) {


                refererInput = getView().findViewById(R.id.etReferer);
                // A code of exactly five characters, such as AB12C, adds 500 to the balance and
                // saves the user. AB12 or an empty field adds nothing and is checked again on the
                // next pause.
                if (refererInput.getText().toString().length() == 5) {
                    App.getCurrentUser().balance += 500;
                    App.getCurrentUser().reffer = true;
                    App.updateCurrentUser();
                }
            }
        }
        super.onPause();
    }


}
