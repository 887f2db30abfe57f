// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the image loader an
// app hands to Unicorn.init for pictures in the chat.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
