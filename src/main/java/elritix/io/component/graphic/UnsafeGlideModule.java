package elritix.io.component.graphic;

import com.facebook.appevents.cloudbridge.c_2;

/**
 * Adds no members of its own; all behaviour comes from the superclass unchanged.
 */
public class UnsafeGlideModule extends c_2 {

}
