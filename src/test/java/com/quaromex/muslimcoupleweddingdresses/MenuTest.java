/*
 * Robolectric tests of the menu. menu() launches the app, lets one second pass, and returns the
 * activity that follows the splash; every test here and ListsTest.open start from it. The tests
 * cover the ad and preview images, the storage permission requests at API level 32, the Rate
 * fallback between market and web listing, the privacy dialog, and the interstitial shown on the
 * second list tap after the shared counter is set. Constants.currentCount and AdHolder.loadedAd
 * are static state shared with the app, so a test sets the counter before tapping and reads the ad
 * holder directly.
 */
package com.quaromex.muslimcoupleweddingdresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.dk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ui.Constants;
import i5.AdHolder;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    static Activity menu() {
        Activity splash = Host.launch();
        // One second is the wait these tests rely on for the splash to hand over; Start waits two.
        Host.wait(Duration.ofSeconds(1));
        return Host.next(splash);
    }

    @Test
    public void menuShowsTheNativeAdThePreviewsAndThePermissionState() {
        Activity menu = menu();
        RelativeLayout nativeView = menu.findViewById(R.id.nativeView);
        // The AdView here is the stub SDK's, whose loadAd does nothing, so only its presence in
        // the slot is checked.
        assertTrue(nativeView.getChildAt(0) instanceof AdView);
        for (int id : new int[]{R.id.ivEdit1, R.id.ivEdit2, R.id.ivEdit3, R.id.ivWall}) {
            assertNotNull(((ImageView) menu.findViewById(id)).getDrawable());
        }
        // Only the message prefix is matched, so the text after it can change without breaking the
        // test.
        assertTrue(ShadowLog.getLogsForTag("general_em").stream()
                .anyMatch(log -> log.msg.startsWith("isGrantedPermissionWRITE_EXTERNAL_STORAGE() - isAllowPermissionApi33")));
    }

    @Test
    public void upToAndroid12TheMenuAsksForStorageAndAsksAgainOnlyWhileItMay() {
        // API level 32, the last before 33, where WRITE_EXTERNAL_STORAGE is still requested.
        Host.onRelease(32, () -> {
            Activity menu = menu();
            ShadowActivity.PermissionsRequest first = shadowOf(menu).getLastRequestedPermission();
            assertEquals(202, first.requestCode);
            String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int[] denied = {PackageManager.PERMISSION_DENIED};
            // While a rationale may be shown, a denial must lead to a new request, a different
            // object carrying the same code 202.
            shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], true);
            Host.answerPermissions(menu, 202, write, denied);
            ShadowActivity.PermissionsRequest again = shadowOf(menu).getLastRequestedPermission();
            assertNotSame(first, again);
            assertEquals(202, again.requestCode);
            // Denied for good: the system answers at once, so asking again would never end.
            shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], false);
            Host.answerPermissions(menu, 202, write, denied);
            // The same request object proves the menu made no new request after this denial.
            assertSame(again, shadowOf(menu).getLastRequestedPermission());
        });
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebListing() {
        Activity menu = menu();
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents
        // nothing resolves, which lets the menu's fallback run.
        shadowOf(menu.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));
        // At first only the web listing resolves, so Rate must fall back to it.
        handle(menu, web, "browser");
        Host.tap(menu, "Rate");
        assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());

        // Once the market intent also resolves, Rate must open it instead of the web page.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.getPackageName()));
        handle(menu, market, "store");
        Host.tap(menu, "Rate");
        assertEquals(market.getData(), shadowOf(menu).getNextStartedActivity().getData());
    }

    /**
     * Registers a fake activity, app + ".Main" in package app, as a resolver for intent, so the
     * package manager reports the intent as handled.
     */
    static void handle(Activity activity, Intent intent, String app) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void privacyShowsThePolicyAndCloseClosesIt() {
        Activity menu = menu();
        Host.tap(menu, "Privacy");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.wvPrivacyPolicy);
        // The policy is a bundled asset page loaded into the dialog's WebView.
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's dismiss is posted to the main looper, so idling lets it run before
        // isShowing is read.
        Host.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startAndWallsOpenTheirListsAndEverySecondOneShowsTheInterstitial() {
        Activity menu = menu();
        // Setting the counter to 1 fixes the phase: the next tap shows no ad, and the tap after it
        // does.
        Constants.currentCount = 1;
        // dk is the stub SDK's interstitial; its shown flag records calls to show.
        dk first = (dk) AdHolder.loadedAd;
        Host.tap(menu, "Start");
        assertEquals(NewFrameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertSame(first, AdHolder.loadedAd);
        assertFalse(first.shown);

        Host.tap(menu, "Wallpapers");
        assertEquals(NewWallActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.shown);
        // After the ad is shown, the holder must hold a new, non-null ad.
        assertNotSame(first, AdHolder.loadedAd);
        assertNotNull(AdHolder.loadedAd);
    }
}
