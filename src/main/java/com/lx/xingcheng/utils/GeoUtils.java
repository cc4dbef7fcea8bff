/*
 * Computes the distance in metres between two latitude/longitude points, given in degrees, on a
 * sphere of radius EARTH_RADIUS. surfaceDistance goes through 3-D Cartesian coordinates and the
 * chord between them; haversineDistance uses the haversine formula. The argument orders differ:
 * latitude comes first for surfaceDistance and longitude first for haversineDistance.
 */
package com.lx.xingcheng.utils;

/**
 * 经纬度坐标计算工具
 */
public class GeoUtils {
	// 地球半径(单位：米)
	private static final double EARTH_RADIUS = 6370856.0;

	private static double toRadians(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 计算地球上任意两点(经纬度)距离
	 * 
	 * @param lat1
	 *            起点纬度
	 * @param lng1
	 *            起点经度
	 * @param lat2
	 *            终点纬度
	 * @param lng2
	 *            终点经度
	 * @return 距离(单位：米)
	 */
	public static double surfaceDistance(double lat1, double lng1, double lat2,
			double lng2) {
		lat1 = toRadians(lat1);
		lat2 = toRadians(lat2);
		lng1 = toRadians(lng1);
		lng2 = toRadians(lng2);

		// Turns latitude into the angle from the north pole; both branches equal π/2 − lat, e.g.
		// −30° gives 120°. Negative longitudes are moved into 0..2π, which names the same
		// meridian.
		if (lat1 < 0) {
			lat1 = 1.5707963267948966D + Math.abs(lat1);
		} else
			lat1 = 1.5707963267948966D - Math.abs(lat1);
		if (lng1 < 0) {
			lng1 = 6.283185307179586D - Math.abs(lng1);
		}
		if (lat2 < 0) {
			lat2 = 1.5707963267948966D + Math.abs(lat2);
		} else
			lat2 = 1.5707963267948966D - Math.abs(lat2);
		if (lng2 < 0) {
			lng2 = 6.283185307179586D - Math.abs(lng2);
		}

		double a = EARTH_RADIUS * Math.cos(lng1) * Math.sin(lat1);
		double b = EARTH_RADIUS * Math.sin(lng1) * Math.sin(lat1);
		double c = EARTH_RADIUS * Math.cos(lat1);
		double d = EARTH_RADIUS * Math.cos(lng2) * Math.sin(lat2);
		double e = EARTH_RADIUS * Math.sin(lng2) * Math.sin(lat2);
		double f = EARTH_RADIUS * Math.cos(lat2);

		// dd is the straight chord between the points. The law of cosines on a triangle with two
		// sides R gives cos θ = (2R² − dd²) / 2R², and θ·R is the arc. Example: (0°,0°) and
		// (0°,90°) give dd = R√2, aa = 0 and θ = π/2, about 10,007 km.
		double dd = Math.sqrt((b - e) * (b - e) + (a - d) * (a - d) + (c - f)
				* (c - f));
		double DOU2 = EARTH_RADIUS * EARTH_RADIUS * 2.0D;
		double aa = (DOU2 - dd * dd) / DOU2;
		return Math.acos(aa) * EARTH_RADIUS;
	}

	/**
	 * 计算地球上任意两点(经纬度)距离
	 * 
	 * @param lng1
	 *            起点经度
	 * @param lat1
	 *            起点纬度
	 * @param lng2
	 *            终点经度
	 * @param lat2
	 *            终点纬度
	 * @return 距离(单位：米)
	 */
	public static double haversineDistance(double lng1, double lat1,
			double lng2, double lat2) {
		lat1 = toRadians(lat1);
		lat2 = toRadians(lat2);
		double lngd = toRadians(lng1) - toRadians(lng2);
		double latd = lat1 - lat2;
		double a = Math.pow(Math.sin(latd / 2D), 2D);
		double b = Math.pow(Math.sin(lngd / 2D), 2D);
		double c = a + Math.cos(lat1) * Math.cos(lat2) * b;
		double g = 2D * Math.asin(Math.sqrt(c));
		g = g * EARTH_RADIUS;
		return g;
	}
}
