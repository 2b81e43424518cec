/*
 * Drives MainActivity under Robolectric against the catalogue file, the in-memory database and the
 * touch-driven deck. Each test launches the activity and waits for the loading layout to hide. It
 * then swipes, taps or clicks and checks the cards shown, what a right swipe stores for the
 * signed-in user, undo and reset, the dialog shown when the YouTube app is absent, and the intent
 * and screen that play a card's video.
 */
package com.brabenex.flashedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Registering the com.google.android.youtube package with Robolectric's package manager is
     * what makes the YouTube service check report success. setup() then takes the activity through
     * creation to a resumed, visible state.
     */
    private static MainActivity launch(boolean youtube) {
        if (youtube) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.android.youtube";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper each time so
     * results posted from the fetch thread reach the views. The assert then fails unless the
     * loading layout ended INVISIBLE; GONE fails too.
     */
    private static ViewGroup awaitDeck(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && activity.findViewById(R.id.loadingLayout).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingLayout).getVisibility());
        return activity.findViewById(R.id.swipe_deck);
    }

    private static String topTitle(ViewGroup deck) {
        // The deck holds only its top card as a child, so child 0 is that card.
        return ((TextView) deck.getChildAt(0).findViewById(R.id.title_text)).getText().toString();
    }

    /**
     * Down, move and up share one timestamp. The move past the touch slop lets the deck take the
     * gesture, and an up with |dx| over a quarter of the width swipes: negative left, positive
     * right. A deck of width 0 never swipes.
     */
    private static void swipe(ViewGroup deck, float dx) {
        long now = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20 + dx, 20, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20 + dx, 20, 0));
    }

    /**
     * Swipes left until no card is left. The cap of 100 ends the loop if cards never run out, for
     * example when a zero width means no swipe happens.
     */
    private static int countCards(ViewGroup deck) {
        int cards = 0;
        for (; deck.getChildCount() > 0 && cards < 100; cards++) {
            swipe(deck, -deck.getWidth());
        }
        return cards;
    }

    @Test
    public void deckShowsTheCatalogueVideos() throws Exception {
        // The override collects the task queued at launch instead of running it, so the test can
        // run the fetch on a thread of its own and touch the deck before its result is posted.
        List<Runnable> fetches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        MainActivity activity = launch(true);
        Thread fetch = new Thread(fetches.get(0));
        fetch.start();
        fetch.join();
        ViewGroup deck = activity.findViewById(R.id.swipe_deck);
        // This swipe comes after the fetch ends but before the main looper has run the posted
        // result. The later asserts show it consumed no card: Photosynthesis is still on top and
        // all 20 cards remain.
        swipe(deck, -deck.getWidth());
        deck = awaitDeck(activity);
        assertEquals("Photosynthesis", topTitle(deck));
        assertEquals(20, countCards(deck));
    }

    @Test
    public void fewerRelatedVideosKeepThoseThatCame() throws Exception {
        // Only a is in the playlist, while search offers a, b and c. The related search leaves out
        // a, so just two cards come back, B first, even though fewer than requested were found.
        File catalogue = File.createTempFile("catalogue", ".json");
        Files.write(catalogue.toPath(), ("{\"playlists\": {\"PLN_VEYjh8gCByLq9iBB_yP4Qyhh95DMyH\": [\"a\"]}, \"videos\": ["
                + "{\"id\": \"a\", \"title\": \"A\"}, {\"id\": \"b\", \"title\": \"B\"}, {\"id\": \"c\", \"title\": \"C\"}]}").getBytes());
        // The catalogue path is read again on each request, so setting it before launch points the
        // fetch at this file. The finally block restores the default catalogue for later tests.
        System.setProperty("youtube.catalogue", catalogue.getPath());
        try {
            ViewGroup deck = awaitDeck(launch(true));
            assertEquals("B", topTitle(deck));
            assertEquals(2, countCards(deck));
        } finally {
            System.clearProperty("youtube.catalogue");
        }
    }

    @Test
    public void swipeRightStoresTheVideoAndSwipeLeftNothing() throws Exception {
        ViewGroup deck = awaitDeck(launch(true));
        DatabaseReference user = FirebaseDatabase.getInstance().getReference()
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The database lives for the whole process, so earlier tests may already have stored
        // videos for this user. The counts below compare against this snapshot.
        Object before = user.getValue();
        swipe(deck, -deck.getWidth());
        assertEquals(before, user.getValue());
        swipe(deck, deck.getWidth());
        // Stored children form a TreeMap keyed by push keys, which sort in push order, so
        // lastEntry holds the video just pushed.
        TreeMap<?, ?> stored = (TreeMap<?, ?>) user.getValue();
        // The node gains one child: 1 if it did not exist before, otherwise the old size plus one.
        assertEquals(before == null ? 1 : ((Map<?, ?>) before).size() + 1, stored.size());
        // The left swipe already took the first card, so the right swipe acted on the second card,
        // v02.
        Map<String, String> video = new TreeMap<>();
        video.put("videoId", "v02");
        video.put("title", "The water cycle");
        assertEquals(video, stored.lastEntry().getValue());
    }

    @Test
    public void undoBringsTheCardBackAndResetFillsANewDeck() throws Exception {
        MainActivity activity = launch(true);
        ViewGroup deck = awaitDeck(activity);
        swipe(deck, -deck.getWidth());
        assertEquals("The water cycle", topTitle(deck));
        // Undo steps the deck back one card, so the first card is on top again.
        activity.findViewById(R.id.undo_swipe).performClick();
        assertEquals("Photosynthesis", topTitle(deck));
        swipe(deck, -deck.getWidth());
        activity.findViewById(R.id.reset_cards).performClick();
        // Idling lets the reset's posted work run; awaitDeck then finds whatever view now has the
        // deck's id.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup newDeck = awaitDeck(activity);
        // Reset must put a new deck view in place rather than reuse the old one, and that deck
        // starts again from the first video.
        assertNotSame(deck, newDeck);
        assertEquals("Photosynthesis", topTitle(newDeck));
    }

    @Test
    public void withoutYouTubeTheDialogOffersDownloadOrExit() throws Exception {
        MainActivity activity = launch(false);
        // The deck still loads without YouTube; the dialog is then the latest one shown.
        awaitDeck(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so the user must pick one of the buttons; back or an outside tap cannot
        // dismiss it.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        // The negative button only finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A fresh launch is needed because the first activity is finishing; the YouTube package is
        // still absent.
        activity = launch(false);
        awaitDeck(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the store page for the YouTube app through a market: URI,
        // then finishes the activity as well.
        assertEquals("market://details?id=com.google.android.youtube",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingACardPlaysItsVideo() throws Exception {
        MainActivity activity = launch(true);
        // Tapping the top card starts VideoActivity with the card's id and title in the vid and
        // title extras.
        awaitDeck(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v01", intent.getStringExtra("vid"));
        assertEquals("Photosynthesis", intent.getStringExtra("title"));
        // Building VideoActivity from that intent checks the receiving side. The player view here
        // is a TextView that shows the cued id, so the id can be read back as its text.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("Photosynthesis", ((TextView) video.findViewById(R.id.video_title)).getText().toString());
        assertEquals("v01", ((TextView) video.findViewById(R.id.player)).getText().toString());
    }
}
