/*
 * Stand-in for the FendaRa platform's server (its sign-in, billing and statistics services are not
 * rebuilt). Sign-in answers with a user id and a token that it makes, unless a test's call makes it
 * refuse; billing answers unpaid unless a test's own call sets paid; statistics keeps each record.
 */
package com.fendara.sdk.platform;

import com.fendara.sdk.bean.JFLoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FendaRaServer {
	private static boolean refuseSignIn;
	private static boolean paid;
	private static int users;
	/** Each order that billing received, as PayRequest.toString gives it. */
	public static final List<String> orders = new ArrayList<>();
	/** Each level record that statistics received. */
	public static final List<String> records = new ArrayList<>();

	public static void setRefuseSignIn(boolean refuse) {
		refuseSignIn = refuse;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** The user that signs in to this app, or null when sign-in refuses. */
	static JFLoginResult signIn(String appId) {
		if (refuseSignIn) {
			return null;
		}
		users++;
		return new JFLoginResult(appId + "-user" + users, UUID.randomUUID().toString());
	}

	static boolean charge(PayRequest order) {
		orders.add(order.toString());
		System.out.println("FendaRaServer billing: " + order + (paid ? " paid" : " unpaid"));
		return paid;
	}

	static void record(String type, int level, String zoneId, String roleName) {
		String record = "type=" + type + " level=" + level + " zoneId=" + zoneId + " roleName=" + roleName;
		records.add(record);
		System.out.println("FendaRaServer statistics: " + record);
	}
}
