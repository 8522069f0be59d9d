/*
 * Opens the menu screen, switches to its fifth tab, and checks that each of the twelve buttons
 * starts a view intent for its store page.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void eachButtonOpensItsAppsStorePage() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(4).performClick();
        int[] buttons = {R.id.btTiengAnh, R.id.btBao, R.id.btKidsEnglish, R.id.btKidsMath,
                R.id.btKidsNumber, R.id.btIQ, R.id.btBrain, R.id.btBom, R.id.btJackal, R.id.btTank,
                R.id.btRush, R.id.btStudyWithKids};
        // Kept in the same order as buttons: apps[i] belongs to buttons[i], so a new button needs
        // its package id at the same index.
        String[] apps = {"belralix.tudientim", "belralix.docbao", "belralix.kidslearningenglish",
                "belralix.kidslearning", "belralix.kidsnumbers", "belralix.iq", "belralix.braingames",
                "belralix.datbom", "belralix.carrescue", "gamestudio.tank", "gamestudio.rushattack",
                "belralix.studywithkids"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own click started; a click that starts nothing gives null and fails at
            // getAction.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com." + apps[i], intent.getDataString());
        }
    }
}
