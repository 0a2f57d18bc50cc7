/*
 * Prints single bits of an integer, with a JUnit test that prints the low five bits of 31.
 */
package com.velravik.player;

import org.junit.Test;

public class DAC {
	
	public static void print(int dac, int k) {
		// A k of zero or less prints nothing.
		if(k > 0) {
			// bit k (1-based) of dac
			int c = (dac >> (k - 1)&0x01);
			System.out.print("DAC:  " + c + "\n");
		}
	}
	
	@Test
	public void testDAC() {
		// k runs from 1 to 5 over 31, which is binary 11111, so every printed bit is 1.
		for(int k = 1; k < 6; k++) {
			print(31, k);
		}
	}
}
