package com.zf;

import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

/**
 * The game's view: a ZView whose subclass fills the store's catalogue once, in registerProducts.
 */
public abstract class GameView extends ZView {
    public GameView(FragmentActivity activity, RelativeLayout layout) {
        super(activity, layout);
        registerProducts();
    }

    protected abstract void registerProducts();
}
