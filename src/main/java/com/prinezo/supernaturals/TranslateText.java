package com.prinezo.supernaturals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class TranslateText {

	private Main main;
	
	TranslateText(Main main){
		this.main = main;
	}
	
	/**
	 * Matches '#' followed by six hex digits, for example "#FF8800".
	 */
	private final Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");
	/**
	 * Matches a server version string that names a 1.x older than 1.16, for example "(MC: 1.15.2)".
	 */
	private final Pattern olderVersion = Pattern.compile(".*MC: 1\\.([0-9]|1[0-5])[.)].*");
	/**
	 * Hex colours are converted on 1.16 and later, that is unless the server version string names
	 * an older 1.x. '&' codes are translated afterwards in every case.
	 */
	public String translateText(String str, Boolean prefix) {
		//Likely raw text from config
		if (prefix == true) {
			str = main.getPrefix() + str;
		}
		if (!olderVersion.matcher(Bukkit.getVersion()).matches()) {
			Matcher match = this.pattern.matcher(str);
			while (match.find()) {
				String color = match.group();
				// The matcher keeps scanning the original text. replace swaps every occurrence, so
				// a repeated code found later does nothing.
				str = str.replace(color, ChatColor.of(color) + "");
			}
		}
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
