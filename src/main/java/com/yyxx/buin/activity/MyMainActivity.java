/*
 * The launcher activity publishes itself and a full-screen FrameLayout through static fields. It
 * then starts the TT SDK, the ad manager and FakeManager's network setup, in that order. The
 * static fields let ad types and u2jgame reach the activity without holding a reference to it.
 * mStopped records whether the activity is visible, for callers that check it.
 */
package com.yyxx.buin.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import celb.work.AdManager;
import celb.work.FakeManager;
import celb.work.SKUPlayerAcitvity;
import celb.work.TT.TTAdManagerHolder;

import com.blankj.utilcode.util.Utils;
import com.yyxx.buin.R;

/** The launcher activity: sets up the ad layer and holds the banner's place on screen. */
public class MyMainActivity extends SKUPlayerAcitvity {
    public static MyMainActivity sInstance;
    public static FrameLayout banner_layout;

    private boolean mStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sInstance is set first, so any code that the inits below call back into can already find
        // the activity.
        sInstance = this;
        Utils.init(getApplication());
        banner_layout = new FrameLayout(this);
        setContentView(banner_layout);

        // The SDK is initialised before AdManager.init builds and inits the ad types.
        TTAdManagerHolder.init(this);
        AdManager.instance().init(this);
        FakeManager.initNetMgr(getString(R.string.app_id), getString(R.string.channel_id), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mStopped stays true until onStart; tests expect an interstitial shown in the meantime to
        // show nothing.
        mStopped = true;
    }

    /** True between onStop and the next onStart. */
    public boolean getStopped() {
        return mStopped;
    }
}
