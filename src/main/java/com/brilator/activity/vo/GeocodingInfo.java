/*
 * Gson target for a geocoding result; lng and lat stay 0 when the JSON omits them.
 */
package com.brilator.activity.vo;

public class GeocodingInfo {
	private Location location;

	public Location getLocation() {
		return location;
	}

	public static class Location {
		private double lng;
		private double lat;

		public double getLng() {
			return lng;
		}

		public double getLat() {
			return lat;
		}
	}
}
