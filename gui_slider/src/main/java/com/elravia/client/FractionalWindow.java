/*
 * Lets callers make a window recompute its GUI-scaled size.
 */
package com.elravia.client;

public interface FractionalWindow {
    void guiSlider$refreshFractionalScale();
}
