package com.zf;

/**
 * The widget service; not created in this build (ZView keeps it null).
 */
public class ZWidgetAccessor {
    private IntentInterpreter interpreter;

    public void setIntentInterpreter(IntentInterpreter interpreter) {
        this.interpreter = interpreter;
    }
}
