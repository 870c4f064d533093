/*
 * Properties that store booleans and ints as their string forms and convert them back on read,
 * using the default only when the key is absent. Any stored boolean text other than "true",
 * ignoring case, reads as false even when the default is true.
 */
package app.ui;

import java.util.Properties;

public class TypedProperties extends Properties {

	// Method to get a string property
	public String getString(String key, String defaultValue) {
		return this.getProperty(key, defaultValue);
	}

	// Method to get a boolean property
	public boolean getBoolean(String key, boolean defaultValue) {
		// Convert String Property value to boolean
		return Boolean.valueOf(this.getProperty(key, Boolean.toString(
			defaultValue))).booleanValue();
	}

	// Method to get a integer property
	public int getInt(String key, int defaultValue) {
		// Convert String Property value to int
		String intString = this.getProperty(key,
			Integer.toString(defaultValue));
		int value = 0; // in case intString not parsed
		try {
			value = Integer.parseInt(intString);
		} catch (NumberFormatException nfx) {
			// A present but non-numeric value such as "abc" or "12.5" returns 0, not defaultValue.
			return 0;
		}
		return value;
	}

	// Method to set a string property
	public void setString(String key, String value) {
		this.setProperty(key, value);
	}

	// Method to set a boolean property
	public void setBoolean(String key, boolean value) {
		this.setProperty(key, Boolean.toString(value));
	}

	// Method to set a integer property
	public void setInt(String key, int value) {
		this.setProperty(key, Integer.toString(value));
	}

} // class TypedProperties
