package com.zf.font;

/**
 * The font generator factory that the game reaches under ZView.FONT_GENERATOR_FACTORY_KEY.
 */
public class ZFontGeneratorFactory {
}
