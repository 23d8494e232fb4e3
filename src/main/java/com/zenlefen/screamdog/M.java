/*
 * Turns a stream of audio magnitudes into queued spike events. try_push_one compares the mean of
 * the two newest samples with the mean of a history of quiet samples; try_pop_one drains the
 * events, and clearAll resets every queue and total.
 */
package com.zenlefen.screamdog;

import java.util.concurrent.ConcurrentLinkedQueue;

public class M {
	private static ConcurrentLinkedQueue<S> history = new ConcurrentLinkedQueue<S>();
	private static ConcurrentLinkedQueue<S> recent = new ConcurrentLinkedQueue<S>();
	private static ConcurrentLinkedQueue<Double> events = new ConcurrentLinkedQueue<Double>();
	
	private static double total_mag;
	private static double total_freq;
	private static double t_total_mag;
	private static double t_total_freq;
	
	public static float sensitivity;
	
	public static void try_push_one(double mag, double frequency) {
		S s = new S();
		s.mag = mag;
		s.freq = frequency;
		
		// With an empty history this is 0/0, which is NaN, so both checks fail and the sample
		// enters the history.
		double avg_mag = total_mag / history.size();

		boolean work = false;
		
		// average of the two most recent samples
		recent.add(s);
		t_total_mag += s.mag;
		while(recent.size() > 2) {
			S s1 = recent.poll();
			t_total_mag -= s1.mag;
		}
		double t_avg_mag = t_total_mag / recent.size();
		// With sensitivity 0.5 the thresholds are 0.3 and 0.04; a rise above 0.3 passes both
		// checks and queues 1.0, then -1.0.
		if(sensitivity > 0 && t_avg_mag - avg_mag > 0.15f/sensitivity) {
			work = true;
			events.add(1.0);
		}
		if(sensitivity > 0 && t_avg_mag - avg_mag > 0.02/sensitivity) {
			work = true;
			events.add(-1.0);
		}
		
		// only quiet samples go into the background history
		if(!work) {
			// Polling before adding caps the history at 101 samples.
			if(history.size() > 100) {
				S s1 = history.poll();
				total_mag -= s1.mag;
			}
			history.add(s);
			total_mag += s.mag;
		}
		
	}

	public static Double try_pop_one() {
		return events.poll();
	}
	
	public static void clearAll() {
		history.clear();
		recent.clear();
		events.clear();
		total_mag = 0;
		total_freq = 0;
		t_total_mag = 0;
		t_total_freq = 0;
	}
}
