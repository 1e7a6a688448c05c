/*
 * Game-specific renderer that adds nothing and takes all its behaviour from ZRenderer.
 */
package com.sellezo.deadend;

import com.zf.ZRenderer;

public class GameRenderer extends ZRenderer {
}
