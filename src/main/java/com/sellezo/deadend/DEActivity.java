/*
 * Game activity that hands the ZActivity base a GameLayer, built in the given layout, as its game
 * view.
 */
package com.sellezo.deadend;

import android.widget.RelativeLayout;

import com.zf.ZActivity;
import com.zf.GameView;

public class DEActivity extends ZActivity {
    @Override
    protected GameView createGameView(RelativeLayout relativeLayout) {
        return new GameLayer(this, relativeLayout);
    }
}
