/*
 * Holds one global flag that HelpTest shows Help setting and clearing.
 */
package com.tellabex.view2d.init2d;

public class Init {

	/** True while leaving a screen should let the music play on. */
	public static boolean Voice = false;
}
