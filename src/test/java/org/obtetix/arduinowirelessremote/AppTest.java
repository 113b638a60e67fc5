package org.obtetix.arduinowirelessremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toolbar;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as its launcher does and drives its screens the way Android joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final int[] BUTTONS = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
            R.id.imageButton5, R.id.imageButton6, R.id.imageButton7, R.id.imageButton8, R.id.imageButton9};
    static final int[] LABELS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
            R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9};

    ActivityController<MainActivity> controller;
    MainActivity main;

    /** The links are statics that would outlive a test. */
    @Before
    public void noLinkHeld() {
        MainActivity.btenabled = false;
        MainActivity.tcpenabled = false;
        MainActivity.mClient = null;
        client.connected = false;
    }

    MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher intent first, so a manifest that stops naming MainActivity as the
        // launcher fails here, before any screen is driven.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), entry.activityInfo.name);
        // setup() runs create through resume, so main has already asked for the connection choice
        // by the time launch returns.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        main = controller.get();
        return main;
    }

    /** The screen that main asked for last, with its request code; Robolectric records it twice. */
    Intent started(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // Popping the plain queue too keeps both queues in step; otherwise a later
        // getNextStartedActivity would return this same intent again.
        assertSame(next.intent, shadowOf(main).getNextStartedActivity());
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /** Hands a finished screen's answer back to main. */
    void answer(Intent started, Activity screen) {
        // Only a finished screen has a result to give; a screen that never called finish fails
        // here.
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    void menu(int item) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Clicks the button that reads text, so the layout's android:onClick is what calls the screen. */
    static void tap(Activity screen, String text) {
        // The text is the failure message, so a missing button is named.
        assertTrue(text, tap(screen.getWindow().getDecorView(), text));
    }

    private static boolean tap(View view, String text) {
        // Matches the whole label exactly and clicks the first match in depth-first order.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets background work and the main looper run until done holds, for five seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds. Idling after each sleep runs what background
        // threads posted to the main looper, such as toasts.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails here instead of letting the test go on.
        assertTrue(done.getAsBoolean());
    }

    static int look(View button) {
        // The drawable resource the background came from, such as R.drawable.button_on after a
        // press.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }
}
