/*
 * Test stand-in for the phone's EGL driver, which needs native code that does not exist here: it
 * takes the place of android-all's class on the test class path. It finds no GL20 config, so the
 * libGDX backend falls back to GL10, and it answers every other call with nothing.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The class keeps no state, and each method answers at once without touching the display, so every
 * call returns the same result however often it is made.
 */
public class EGLImpl implements EGL10 {
	/**
	 * Reports a successful call that matched zero configs, leaving configs untouched; num needs at
	 * least one element, or the write throws ArrayIndexOutOfBoundsException.
	 */
	public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
		num[0] = 0;
		return true;
	}
	/**
	 * Under EGL10, false reports a failed call and null stands for no display, surface or context,
	 * which is how the calls from here down answer.
	 */
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) { return false; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) { return null; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) { return null; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) { return null; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) { return null; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) { return false; }
	/**
	 * Unlike eglChooseConfig, this reports failure and leaves num unset.
	 */
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) { return false; }
	public EGLContext eglGetCurrentContext() { return null; }
	public EGLDisplay eglGetCurrentDisplay() { return null; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return null; }
	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return null; }
	/**
	 * EGL_SUCCESS says no error is pending, so a caller that checks for an error after one of the
	 * failed calls here is told nothing went wrong.
	 */
	public int eglGetError() { return EGL_SUCCESS; }
	/**
	 * Leaves version unwritten and reports failure, so the caller gets no EGL version numbers.
	 */
	public boolean eglInitialize(EGLDisplay d, int[] version) { return false; }
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return false; }
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) { return false; }
	/**
	 * An empty string rather than null, so a caller can read the result without a null check.
	 */
	public String eglQueryString(EGLDisplay d, int name) { return ""; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) { return false; }
	public boolean eglReleaseThread() { return false; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
	public boolean eglTerminate(EGLDisplay d) { return false; }
	public boolean eglWaitGL() { return false; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return false; }
}
