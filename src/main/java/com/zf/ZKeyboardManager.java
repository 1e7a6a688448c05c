/*
 * Connects native code to one hidden Android EditText per native handle, so the soft keyboard can
 * type into an app drawn with OpenGL. Native code registers a handle with instanceCreated and then
 * shows, hides, sets or clears its field by that handle. Each field builds its view later on the
 * UI thread. Edits made on the UI thread go to the GL thread through view.queueEvent, and the UI
 * thread blocks on a ConditionVariable until native code has answered, so native code sees every
 * change in order and can veto typed insertions. readFromClipboard runs the other way: the caller
 * blocks until the UI thread has read the clipboard.
 */
package com.zf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.ConditionVariable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zf.logging.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZKeyboardManager {
    private static final String TAG = "KeyboardManager";

    protected GLSurfaceView view;
    protected Activity activity;
    private RelativeLayout layout;

    /**
     * Keyed by native handle. Entries are added on the caller's thread in instanceCreated and
     * removed on the UI thread in instanceDestroyed, so the map must be a concurrent one.
     */
    private Map<Long, KeyboardInstance> nativeInstances = new ConcurrentHashMap<Long, KeyboardInstance>();
    /**
     * Handoff slot for readFromClipboard: the UI thread writes it and the blocked caller reads it
     * once the condition opens; volatile makes that write visible to the caller.
     */
    private volatile String clipboardText;
    /**
     * Used only by readFromClipboard; each KeyboardInstance has its own condition for its GL round
     * trips.
     */
    private ConditionVariable localCondition;

    ZKeyboardManager(Activity activity, GLSurfaceView glSurfaceView, RelativeLayout rl) {
        this.activity = activity;
        this.view = glSurfaceView;
        this.layout = rl;
        this.localCondition = new ConditionVariable();
        // Keeps the soft keyboard hidden when the window gains focus; it appears only through
        // showKeyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Precondition: the handle was registered by instanceCreated and has not yet been removed by
     * the UI-thread step of instanceDestroyed.
     */
    public void clear(long nativeHandle) {
        KeyboardInstance kb = nativeInstances.get(nativeHandle);

        kb.clearText();
    }

    /**
     * Posted to the UI thread, so this returns before the clip is set; the text serves as both the
     * clip label and its content.
     */
    public void copyToClipboard(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(text, text);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    /**
     * Asynchronous like showKeyboard; the window token comes from the instance's hidden field.
     */
    public void hideKeyboard(long nativeHandle) {
        final KeyboardInstance keyboard = nativeInstances.get(nativeHandle);
        Runnable hideKeyboard = new Runnable() {
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(keyboard.editText.getWindowToken(), 0);
            }
        };
        activity.runOnUiThread(hideKeyboard);
    }

    /**
     * The EditText does not exist yet when this returns. runOnUiThread posts run in order, so a
     * show or setText posted later from the same thread finds the view already built.
     */
    public void instanceCreated(final long nativeHandle) {
    	Logger.e(TAG, "ZKeyboardManager instanceCreated gl");
        KeyboardInstance kb = new KeyboardInstance(nativeHandle);
        nativeInstances.put(nativeHandle, kb);
    }

    public void instanceDestroyed(final long nativeHandle) {
    	Logger.e(TAG, "ZKeyboardManager instanceDestroyed gl");
        // release zeroes the handle at once, so any edit callback still queued for the GL thread
        // passes 0 to native code; the view and map entry are removed later on the UI thread.
        final KeyboardInstance keyboard = nativeInstances.get(nativeHandle);
        keyboard.release();
        
        // The view may only be removed on the UI thread, and the entry is dropped in the same
        // step, so UI work posted earlier for this handle still finds it.
        Runnable destroy = new Runnable() {
            public void run() {
            	Logger.e(TAG, "ZKeyboardManager instanceDestroyed ui");
                layout.removeView(keyboard.editText);
                nativeInstances.remove(nativeHandle);
            }
        };
        activity.runOnUiThread(destroy);
    }

    /**
     * Runs on the GL thread; answers whether text may replace length characters at offset
     * location.
     */
    protected native boolean nativeShouldChangeText(long nativeHandle, String text, int location, int length);

    protected native void nativeTextChanged(long nativeHandle, String text);

    protected native void nativeReturnPressed(long nativeHandle);

    /**
     * Returns the first clip item as text, or null when the clipboard is empty, the item yields no
     * text, or reading throws.
     */
    public String readFromClipboard() {
        // Closed before posting, so block waits for this request's open and not one left over from
        // an earlier call.
        localCondition.close();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = null;
                    ClipboardManager clipboard = (ClipboardManager) activity
                            .getSystemService(Activity.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();

                    if (clip != null && clip.getItemCount() > 0) {
                        // coerceToText also turns non-text items such as URIs into text.
                        CharSequence sequence = clip.getItemAt(0).coerceToText(activity);
                        result = (sequence == null ? null : sequence.toString());
                    }
                    clipboardText = result;
                } catch (Exception e) {
                    clipboardText = null;
                    e.printStackTrace();
                } finally {
                    // Opened in finally, so the caller is released even when reading throws.
                    localCondition.open();
                }
            }
        });
        localCondition.block();
        return clipboardText;
    }

    /**
     * Asynchronous; the new text reaches native code through the TextWatcher once the UI thread
     * applies it.
     */
    public void setText(long nativeHandle, String text) {
        KeyboardInstance kb = nativeInstances.get(nativeHandle);
        
        kb.setText(text);
    }

    public void showKeyboard(long nativeHandle) {
        final KeyboardInstance keyboard = nativeInstances.get(nativeHandle);

        Runnable showKeyboard = new Runnable() {
            @Override
            public void run() {
                // Focus comes first because showSoftInput acts on the view that has focus.
                keyboard.editText.requestFocus();
                InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(keyboard.editText, 0);
            }
        };
        activity.runOnUiThread(showKeyboard);
    }

    /**
     * One hidden field per native handle. Its single condition works for all three round trips
     * because each one starts on the UI thread and blocks it until done, so they never overlap.
     */
    private class KeyboardInstance {
        public EditText editText;
        /**
         * volatile because release writes it on the caller's thread while runnables on the GL
         * thread read it.
         */
        private volatile long nativeHandle;
        private ConditionVariable condition;
        /**
         * Written on the GL thread and read on the UI thread after block returns.
         */
        private volatile boolean allowChange;

        public KeyboardInstance(long nativeHandle) {
            this.nativeHandle = nativeHandle;
            this.condition = new ConditionVariable();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupView();
                }
            });
        }

        private void setupView() {
        	Logger.e(TAG, "ZKeyboardManager instanceCreated ui");
            editText = new EditText(activity);
            // Multi-line input makes Enter insert a newline, which the filter below picks up as a
            // return press.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // Stops the landscape full-screen editor, which would show the hidden field's text.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String str = source.toString();
                    // Any input containing a newline, pasted text included, is dropped whole and
                    // reported as one return press.
                    if (str.contains("\n")) {
                        onReturnPressed();
                        return dest.subSequence(dstart, dend);
                    } else {
                        if (!shouldChangeText(str.substring(start, end), dstart, dend - dstart)) {
                            return dest.subSequence(dstart, dend);
                        }
                        return null;
                    }
                }
            };
            editText.setFilters(new InputFilter[] { filter });
            // Sends the full text to native code after every accepted change, including those made
            // by setText and clearText.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    textChanged(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
            // 1x1 view placed off-screen so it is never visible
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(-1000, -1000, 0, 0);
            layout.addView(editText, params);
            // Transparent text and background plus a hidden cursor keep the field invisible even
            // if part of it reaches the screen.
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setCursorVisible(false);
            editText.setTextColor(Color.TRANSPARENT);
        }

        /**
         * Posted to the UI thread; this returns before the field is emptied.
         */
        public void clearText() {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    editText.setText("");
                }
            };
            activity.runOnUiThread(run);
        }

        /**
         * Only zeroes the handle; callbacks that run after this pass 0 to native code.
         */
        public void release() {
            nativeHandle = 0;
        }

        /**
         * Called from the filter on the UI thread, which stays blocked until the GL thread has
         * handled the return press.
         */
        public void onReturnPressed() {
            // Close, queue, then block: closing first makes block wait for this event's open.
            condition.close();
            view.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeReturnPressed(nativeHandle);
                    condition.open();
                }
            });
            condition.block();
        }

        public void setText(final String text) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    editText.setText(text);
                    // Moves the caret to the end, so later typing appends after the text that was
                    // set.
                    editText.setSelection(editText.getText().length());
                }
            };
            activity.runOnUiThread(run);
        }

        /**
         * Same round trip as onReturnPressed, with native code's answer carried back in
         * allowChange.
         */
        public boolean shouldChangeText(final String text, final int location, final int length) {
            condition.close();
            view.queueEvent(new Runnable() {
                @Override
                public void run() {
                    allowChange = nativeShouldChangeText(nativeHandle, text, location, length);
                    condition.open();
                }
            });
            condition.block();
            return allowChange;
        }

        /**
         * Blocking on each change means native code gets changes in order and before the next edit
         * is filtered.
         */
        public void textChanged(final String text) {
            condition.close();
            view.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeTextChanged(nativeHandle, text);
                    condition.open();
                }
            });
            condition.block();
        }

    }
}
