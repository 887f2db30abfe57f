/*
 * An empty final class that declares no members at all.
 */
package com.lanmevia.i18n.app;

public final class AppUtil {
}
