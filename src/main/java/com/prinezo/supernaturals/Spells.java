/*
 * Lists the five spell kinds as plain constants carrying no data.
 */
package com.prinezo.supernaturals;

public enum Spells {
	TurnPlayerOnFire,
	Locator,
	Healing,
	Paralysis,
	CreateDaylightRing;
}
