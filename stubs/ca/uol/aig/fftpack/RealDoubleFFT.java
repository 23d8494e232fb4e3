/*
 * Stand-in for jfftpack's RealDoubleFFT, which no registry serves. The project only builds one for
 * its block size and never transforms with it, so this holds that size and nothing more.
 */
package ca.uol.aig.fftpack;

public class RealDoubleFFT {
	public final int ndim;

	public RealDoubleFFT(int n) {
		ndim = n;
	}
}
