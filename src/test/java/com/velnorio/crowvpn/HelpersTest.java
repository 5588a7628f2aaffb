/*
 * Unit tests for small helpers that share no state. They cover an HTTP header reader, a crash
 * event file store, sign-in preferences, a text view's line height, gradient shades, bottom bar
 * listeners, the data-binding mapper and a dialog-dismiss listener. Each test builds its helper on
 * the Robolectric application context or a temporary folder and checks its visible result.
 */
package com.velnorio.crowvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.graphics.ColorUtils;

import app.listeners.DismissDialogClickListener;
import app.net.headers.HeadersReader;
import app.signin.SignInPreferences;
import app.ui.bottombar.FabTranslationListener;
import app.ui.bottombar.MenuAnimationListener;
import app.ui.text.LineHeightTextView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import crash.events.FileStore;
import crash.events.SessionEventStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import model.SessionEvent;

import okhttp3.Headers;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsController;
import ui.gradient.GradientPaints;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void headersReaderSplitsAtTheFirstColonAndSpendsOneLimit() throws IOException {
        // Host: a:b splits at the first colon only, keeping a:b as the value. A line starting with
        // a colon and a line with no colon both land under the empty name, as path and plain. The
        // blank line ends the headers, so body is not read.
        Headers headers = new HeadersReader(new Buffer().writeUtf8("Host: a:b\r\n:path\nplain\n\nbody")).readHeaders();
        assertEquals(3, headers.size());
        assertEquals("a:b", headers.get("Host"));
        assertEquals(List.of("path", "plain"), headers.values(""));

        // Each line holds about 140,003 characters. Two such lines together must make the reader
        // throw, because one size limit is spent across the whole header block.
        String line = "X: " + "y".repeat(140_000) + "\n";
        assertThrows(IOException.class, () -> new HeadersReader(new Buffer().writeUtf8(line + line + "\n")).readHeaders());
    }

    @Test
    public void sessionEventStoreNumbersTrimsAndListsFiles() throws IOException {
        File root = Files.createTempDirectory("crash").toFile();
        FileStore files = new FileStore(root);
        // The controller is built with 2, and after three writes the test expects only two event
        // files for session s1.
        SessionEventStore store = new SessionEventStore(files, new SettingsController(2));
        store.writeEvent(new SessionEvent(1L, "crash", "first"), "s1", false);
        store.writeEvent(new SessionEvent(2L, "crash", "second"), "s1", true);
        store.writeEvent(new SessionEvent(3L, "crash", "third"), "s1", false);
        String[] kept = new File(files.sessionsDir, "s1").list();
        java.util.Arrays.sort(kept);
        // The expected names fit zero-padded ten-digit counters. The file written with true
        // carries a trailing underscore, and the third event lands in event0000000002.
        assertArrayEquals(new String[] {"event0000000001_", "event0000000002"}, kept);
        assertTrue(SessionEventStore.readFile(new File(files.sessionsDir, "s1/event0000000002")).contains("\"third\""));

        // Reports are written in the order b, a, 0, c across three folders, so the listing order
        // checked below cannot come from write order.
        for (String path : new String[] {"primary/b", "secondary/a", "nominal/0", "primary/c"}) {
            File report = new File(files.reportsDir, path);
            report.getParentFile().mkdirs();
            SessionEventStore.writeFile(report, path);
        }
        List<String> order = new ArrayList<>();
        for (File report : store.listAllFiles()) {
            order.add(SessionEventStore.readFile(report));
        }
        // The listing is grouped by folder: secondary, then primary, then nominal.
        assertEquals(List.of("secondary/a", "primary/b", "primary/c", "nominal/0"), order);
    }

    @Test
    public void signInPreferencesIsOneInstanceOnTheSignInFile() {
        SignInPreferences preferences = SignInPreferences.getInstance(Robolectric.buildActivity(android.app.Activity.class).get());
        // getInstance returns the same object whether it is called with an activity or the
        // application context.
        assertSame(preferences, SignInPreferences.getInstance(context));
        preferences.preferences.edit().putString("account", "a").commit();
        // A write through the preferences field shows up in the SharedPreferences file named
        // com.google.android.gms.signin.
        assertEquals("a", context.getSharedPreferences("com.google.android.gms.signin", 0).getString("account", null));
    }

    @Test
    public void lineHeightSetOnTheViewIsKeptWhenTheAppearanceHasNone() {
        LineHeightTextView view = new LineHeightTextView(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.lineHeight, "30px").build());
        assertEquals(30, view.getLineHeight());
        view.setTextAppearance(context, android.R.style.TextAppearance_Small);
        // The 30px line height from the view's attributes must survive applying a text appearance
        // style.
        assertEquals(30, view.getLineHeight());
    }

    @Test
    public void gradientShadesFadeTheBaseColour() {
        GradientPaints paints = new GradientPaints();
        paints.applyColor(Color.RED);
        // The shadow is red at alpha 68, the middle shade has alpha 20 and the end shade is fully
        // transparent.
        assertEquals(ColorUtils.setAlphaComponent(Color.RED, 68), paints.shadowPaint.getColor());
        assertEquals(20, Color.alpha(paints.midColor));
        assertEquals(0, Color.alpha(paints.endColor));
    }

    @Test
    public void bottomBarMovesTheButtonAndReplacesAPendingMenuOnce() {
        List<Integer> replaced = new ArrayList<>();
        BottomAppBar bar = new BottomAppBar(context, null) {
            @Override
            public void replaceMenu(int menuRes) {
                replaced.add(menuRes);
            }
        };
        // The bar is measured exactly 400 pixels wide, the width the button translation is worked
        // out from.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        FloatingActionButton fab = new FloatingActionButton(context, null);
        fab.setVisibility(View.INVISIBLE);
        new FabTranslationListener(bar, 1).onHidden(fab);
        // The expected 200 is half of the 400-pixel bar width. The hidden callback must also make
        // the invisible button visible again.
        assertEquals(200f, fab.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, fab.getVisibility());

        bar.pendingMenuResId = 7;
        MenuAnimationListener ended = new MenuAnimationListener(bar, new ActionMenuView(context), 1, true);
        ended.onAnimationEnd(null);
        ended.onAnimationEnd(null);
        // The second onAnimationEnd must not replace the menu again, so menu 7 is applied once.
        assertEquals(List.of(7), replaced);
        bar.pendingMenuResId = 9;
        MenuAnimationListener cancelled = new MenuAnimationListener(bar, new ActionMenuView(context), 1, true);
        cancelled.onAnimationCancel(null);
        cancelled.onAnimationEnd(null);
        // After a cancel, the end callback leaves pending menu 9 in place.
        assertEquals(9, bar.pendingMenuResId);
    }

    @Test
    public void binderMapperListsTheLibraryMapperAndTheDialogListenerDismisses() {
        // The generated mapper's first dependency must be the data-binding library's base adapter
        // mapper.
        assertTrue(new DataBinderMapperImpl().collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        Dialog dialog = new Dialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        dialog.show();
        new DismissDialogClickListener(dialog).onClick(null);
        assertFalse(dialog.isShowing());
    }
}
