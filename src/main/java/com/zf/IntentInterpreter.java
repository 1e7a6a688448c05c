package com.zf;

/**
 * Interprets the intents that reach the widget accessor.
 */
public interface IntentInterpreter {
}
