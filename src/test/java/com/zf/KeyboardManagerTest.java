/*
 * Checks under Robolectric that the keyboard manager's calls, made on the GL thread, add an
 * EditText to the game's layout, focus it, show and hide the soft input, and remove it again. It
 * also checks that text set by the game, user edits, a typed newline and clipboard reads come back
 * to the game as recorded calls. Each step clears the shared call log, runs the task on the GL
 * thread and settles the main looper, so each assertion sees only that step's calls.
 */
package com.zf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {
    /**
     * Each test builds a fresh game, and the keyboard manager is fetched from its service registry
     * by key.
     */
    private final Game game = new Game();
    private final ZKeyboardManager keyboard = (ZKeyboardManager) game.service("keyboardManager");

    /** Runs the game's call on the GL thread, then lets the UI thread do what it posted. */
    private List<String> call(Runnable task) {
        // Clearing first means the returned list holds only calls made by this task and by the UI
        // work it posted, which settle() runs before the log is read.
        Game.clearCalls();
        game.gl(task);
        game.settle();
        return Game.calls();
    }

    @Test
    public void keyboardEditsReachGame() {
        // The child count before creation is the index the new EditText takes, because
        // instanceCreated adds it after the existing children.
        int views = game.view.layout.getChildCount();
        call(() -> keyboard.instanceCreated(42));
        EditText edit = (EditText) game.view.layout.getChildAt(views);
        InputMethodManager ime = (InputMethodManager) game.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        call(() -> keyboard.showKeyboard(42));
        assertTrue(edit.hasFocus());
        assertTrue(shadowOf(ime).isSoftInputVisible());
        call(() -> keyboard.hideKeyboard(42));
        assertFalse(shadowOf(ime).isSoftInputVisible());

        // setText reports the whole new text as a change at start 0 replacing 0 characters, then
        // the resulting text, and the cursor ends after the two characters.
        assertEquals(List.of("ZKeyboardManager.nativeShouldChangeText(42, ab, 0, 0)", "ZKeyboardManager.nativeTextChanged(42, ab)"),
                call(() -> keyboard.setText(42, "ab")));
        assertEquals(2, edit.getSelectionStart());
        Game.clearCalls();
        // A user edit inserting c at index 1 is reported as the inserted text with start 1 and 0
        // replaced, and then as the full text acb.
        edit.getText().insert(1, "c");
        assertEquals(List.of("ZKeyboardManager.nativeShouldChangeText(42, c, 1, 0)", "ZKeyboardManager.nativeTextChanged(42, acb)"),
                Game.calls());
        Game.clearCalls();
        // A typed newline is not kept: the text stays acb, and only the return-press call reaches
        // the game, with no text-change calls.
        edit.getText().append("\n");
        assertEquals("acb", edit.getText().toString());
        assertEquals(List.of("ZKeyboardManager.nativeReturnPressed(42)"), Game.calls());
        // Clearing goes through the same two calls as setText, with an empty string at start 0.
        assertEquals(List.of("ZKeyboardManager.nativeShouldChangeText(42, , 0, 0)", "ZKeyboardManager.nativeTextChanged(42, )"),
                call(() -> keyboard.clear(42)));
        assertEquals("", edit.getText().toString());

        // Destroying the instance detaches the EditText from its parent.
        call(() -> keyboard.instanceDestroyed(42));
        assertNull(edit.getParent());
    }

    @Test
    public void clipboardCopiedAndRead() throws Exception {
        // Nothing has been copied in this test yet, so the read gives null.
        assertNull(keyboard.readFromClipboard());
        call(() -> keyboard.copyToClipboard("copied"));
        // From the GL thread, as the game reads it: blocks until the UI thread has read it.
        FutureTask<String> read = new FutureTask<>(keyboard::readFromClipboard);
        game.view.queueEvent(read);
        // The GL-thread read waits on the UI thread, so the test keeps idling the main looper
        // until the task finishes, giving up after 10_000_000_000 ns (ten seconds); get with a
        // zero timeout then fails the test if the task never finished.
        for (long end = System.nanoTime() + 10_000_000_000L; !read.isDone() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("copied", read.get(0, TimeUnit.SECONDS));
    }
}
