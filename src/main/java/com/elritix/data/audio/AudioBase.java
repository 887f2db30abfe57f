/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.elritix.data.audio;

public abstract class AudioBase {
}
