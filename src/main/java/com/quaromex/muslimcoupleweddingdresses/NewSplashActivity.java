/*
 * Splash screen that starts the mobile ads SDK initialization at most once per process, then
 * starts a DelayedActionTimer with 500 ms. Under the manager's lock it handles three cases. If
 * initialization is in progress, the logger is queued as a listener. If it is already finished,
 * the logger gets the status at once. If it has not started, the code marks it initializing and
 * falls through to setup. Setup connects the manager, installs listeners and the adapter creator,
 * applies any request configuration, then starts initialization through an InitRunnable handed to
 * an executor or directly on this thread, depending on config flags.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.re;

import androidx.appcompat.app.AppCompatActivity;

import e3.q_2;

import l3.AdsConfig;
import l3.InitListenerWrapper;
import l3.InitRunnable;
import l3.MobileAdsManager;
import l3.RequestConfigurationWrapper;

import n3.AdsLogger;

import app.editor.ui.DelayedActionTimer;

import app.ui.AdapterLogger;

public class NewSplashActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);

        AdapterLogger adapterLogger = new AdapterLogger();
        MobileAdsManager mobileAdsSettingManager = MobileAdsManager.getInstance();
        Object lock = mobileAdsSettingManager.lock;
        // The labeled blocks stand in for flags. break initialize skips all setup. break
        // startInitialization releases the lock with initializing set, then runs setup.
        initialize:
        {
            startInitialization:
            {
                synchronized (lock) {
                    if (mobileAdsSettingManager.initializing) {
                        mobileAdsSettingManager.listeners.add(adapterLogger);
                    } else {
                        if (!mobileAdsSettingManager.initialized) {
                            mobileAdsSettingManager.initializing = true;
                            mobileAdsSettingManager.listeners.add(adapterLogger);
                            // The logger is registered before the lock is released, so it is a
                            // listener when the setup below reports completion.
                            break startInitialization;
                        }
                        // Already initialized: report the current status right away
                        adapterLogger.onInitializationComplete(mobileAdsSettingManager.getInitializationStatus());
                    }
                    break initialize;
                }
            }
            // Setup runs under a separate managerLock. Since initializing is already true,
            // concurrent callers only queue listeners in the block above.
            synchronized (mobileAdsSettingManager.managerLock) {
                try {
                    mobileAdsSettingManager.connect(this);
                    mobileAdsSettingManager.manager.initialize(new InitListenerWrapper(mobileAdsSettingManager));
                    mobileAdsSettingManager.manager.setAdapterCreator(new kl());
                    q_2 requestConfiguration = mobileAdsSettingManager.requestConfiguration;
                    // A configuration is sent only when at least one of its two fields differs
                    // from -1.
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            mobileAdsSettingManager.manager.setRequestConfiguration(new RequestConfigurationWrapper(requestConfiguration));
                        } catch (RemoteException e) {
                            AdsLogger.error("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    // A RemoteException from connecting or initializing is logged, and the flag
                    // checks below still run.
                    AdsLogger.warn("MobileAdsSettingManager initialization failed", e);
                }
                re.a(this);
                chooseThread:
                {
                    // Chooses the path. The first flag pair gives an InitRunnable in mode 0. The
                    // second pair gives mode 1. Every other combination calls startInitialization
                    // on this thread.
                    if ((Boolean) qf.a.m()) {
                        ne p9 = re.p9;
                        if ((Boolean) AdsConfig.instance.flags.read(p9)) {
                            AdsLogger.info("Initializing on bg thread");
                            cs.a.execute(new InitRunnable(mobileAdsSettingManager, this, 0));
                            break chooseThread;
                        }
                    }
                    if ((Boolean) qf.b.m()) {
                        ne p9 = re.p9;
                        if ((Boolean) AdsConfig.instance.flags.read(p9)) {
                            cs.b.execute(new InitRunnable(mobileAdsSettingManager, this, 1));
                        } else {
                            AdsLogger.info("Initializing on calling thread");
                            mobileAdsSettingManager.startInitialization(this);
                        }
                    } else {
                        AdsLogger.info("Initializing on calling thread");
                        mobileAdsSettingManager.startInitialization(this);
                    }
                }
            }
        }

        // Reached on every path through the labeled blocks, so the timer starts whether or not
        // this call began the initialization.
        new DelayedActionTimer(this,500L, 2).start();
    }
}
