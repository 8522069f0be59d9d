package com.belralix.docbao.ImgLoader;

import android.content.Context;

/**
 * The adapters build one of these per adapter but load their pictures with Picasso, so it holds
 * nothing and does nothing.
 */
public class ImageLoader {

    /**
     * The context is accepted and dropped; nothing is stored or loaded.
     */
    public ImageLoader(Context context) {
    }
}
