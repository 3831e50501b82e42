// Stand-in for SpinKit's SpriteFactory (com.github.ybq.android.spinkit, not served by any registry).
// CHASING_DOTS gives two dots, THREE_BOUNCE three.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {

    public static Sprite create(Style style) {
        return new Sprite(style == Style.THREE_BOUNCE ? 3 : 2);
    }
}
