/*
 * Test stand-in for the phone's GL driver, which needs native code that does not exist here: it
 * takes the place of android-all's class on the test class path.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
