package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the Bukkit API's chat colours: § followed by a code.
 */
public enum ChatColor {
	RESET;

	@Override
	public String toString() {
		return "\u00a7r";
	}

	/** Turns altColorChar followed by a colour or format code into § and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}
}
