package com.quaromex.muslimcoupleweddingdresses;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The app's start (the README's start command): runs the launcher in Robolectric, lets the splash
 * timer run, prints the activity in front and writes its screen to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity front = Host.launch();
        // Two seconds, so the splash timer has surely run before the next activity is taken.
        Host.wait(Duration.ofSeconds(2));
        Activity next = Host.next(front);
        // Host.next may give null when nothing new has started; the splash itself is then printed
        // and captured.
        front = next == null ? front : next;
        System.out.println("Activity in front: " + front.getClass().getName());
        Host.screenshot(front, new File("target/start/screen.png"));
    }
}
