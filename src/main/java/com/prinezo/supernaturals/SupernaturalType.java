/*
 * Lists the supernatural kinds stored per player UUID, plus DEFAULT.
 */
package com.prinezo.supernaturals;

public enum SupernaturalType {
	VAMPIRE,
	WEREWOLF,
	WITCH,
	DEFAULT;
}
