/*
 * Extends Glide's AppGlideModule with no overrides, so Glide's default configuration stays in
 * effect.
 */
package elritix.io.component.graphic;

import com.bumptech.glide.module.AppGlideModule;

public class UnsafeGlideModule extends AppGlideModule {

}
