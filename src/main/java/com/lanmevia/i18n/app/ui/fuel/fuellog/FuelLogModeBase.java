/*
 * Empty abstract base with no members, extended by FuelLogMode.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog;

public abstract class FuelLogModeBase {
}
