/*
 * Checks when LazyLoadFragment reports its first visible moment and later visibility changes, as
 * setUserVisibleHint arrives before and after the fragment's view exists. A Probe records each
 * callback as a string, in order. The test compares those lists after each hint or fragment
 * transaction. A hint given before the fragment is added waits for the add, a hide counts only
 * after a show, a repeated equal hint adds nothing, and a removed and re-added fragment starts its
 * first-visible cycle again.
 */
package com.belbeza.picture.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** First-visible and visible-change calls, from the hint before and after the view exists. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadFragmentTest {

    /**
     * Logs callbacks in call order; onCreateView returns a bare View so the fragment gets a view
     * without any layout resource.
     */
    public static class Probe extends LazyLoadFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getContext());
        }

        @Override
        protected void onFragmentFirstVisible() {
            calls.add("first");
        }

        @Override
        protected void onFragmentVisibleChange(boolean isVisible) {
            calls.add("visible " + isVisible);
        }
    }

    @Test
    public void visibilityCallbacks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both probes get their hints while detached, so any report has to wait for the add below.
        Probe shown = new Probe(), hidden = new Probe();
        shown.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        assertEquals(List.of(), shown.calls);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, shown).add(android.R.id.content, hidden).commitNow();
        // The held true hint turns into both callbacks once commitNow has created the view, with
        // first before visible.
        assertEquals(List.of("first", "visible true"), shown.calls);
        assertEquals(List.of(), hidden.calls);

        hidden.setUserVisibleHint(false); // no hide before a reported show
        assertEquals(List.of(), hidden.calls);
        hidden.setUserVisibleHint(true);
        assertEquals(List.of("first", "visible true"), hidden.calls);
        // Two false hints in a row after a show add a single "visible false".
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(false);
        assertEquals(List.of("first", "visible true", "visible false"), hidden.calls);
        shown.setUserVisibleHint(false);
        assertEquals(List.of("first", "visible true", "visible false"), shown.calls);

        // Destroyed and added again, as a state pager does: the new lifecycle is reported once its
        // new view exists, not on a hint that comes before it.
        activity.getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        // Cleared so the list holds only what the re-added fragment reports.
        shown.calls.clear();
        shown.setUserVisibleHint(true);
        assertEquals(List.of(), shown.calls);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        assertEquals(List.of("first", "visible true"), shown.calls);
    }
}
