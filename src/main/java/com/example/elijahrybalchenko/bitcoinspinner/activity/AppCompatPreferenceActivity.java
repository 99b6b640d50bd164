/*
 * Abstract base that gives a PreferenceActivity AppCompat support by forwarding content views, the
 * support action bar, the menu inflater, the title and lifecycle calls to one AppCompatDelegate.
 * The delegate is created on first use. Subclasses get the toolbar and theming as long as they
 * call super in the overridden lifecycle methods, so each call reaches the delegate.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The view factory and the delegate's onCreate must run before super.onCreate, so the
        // factory is in place before any view is inflated.
        this.getAppCompatDelegate().installViewFactory();
        this.getAppCompatDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate's onPostCreate runs after the platform's, once the content view exists.
        this.getAppCompatDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return this.getAppCompatDelegate().getSupportActionBar();
    }

    public void setSupportActionBar(@Nullable final Toolbar toolbar) {
        this.getAppCompatDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.getAppCompatDelegate().getMenuInflater();
    }

    /**
     * Content goes into the delegate's decor, which holds the support action bar; the platform
     * setContentView would skip it.
     */
    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        this.getAppCompatDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(final View view) {
        this.getAppCompatDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        this.getAppCompatDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        this.getAppCompatDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.getAppCompatDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        // Forwards the title so the support action bar shows it as well.
        this.getAppCompatDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.getAppCompatDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.getAppCompatDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getAppCompatDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Menu invalidation goes through the delegate, so the support action bar rebuilds its
        // menu.
        this.getAppCompatDelegate().invalidateOptionsMenu();
    }

    /**
     * Creates the delegate on first call, in practice from onCreate, and reuses it afterwards; the
     * null callback means no AppCompatCallback receives action mode events.
     */
    private AppCompatDelegate getAppCompatDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, null);
        }
        return this.delegate;
    }
}
