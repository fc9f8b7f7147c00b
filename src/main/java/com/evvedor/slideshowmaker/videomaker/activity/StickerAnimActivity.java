package com.evvedor.slideshowmaker.videomaker.activity;

import garteto.app.BaseActivity;

/**
 * The sticker animation screen, which OnlyImageActivity opens with a picked picture. Only the
 * class is here so far; the stickers work gives it its screen.
 */
public class StickerAnimActivity extends BaseActivity {
}
