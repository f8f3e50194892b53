package com.tortatix.a9vg.server.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.CommonDataBean;

import java.util.List;

/**
 * Reads the older server's answer {"code":…,"msg":…,"result":…}, the result as the type of the token.
 */
public class ResponseParser {
	private static final Gson GSON = new Gson();

	public static CommonDataBean parse(String json, TypeToken token) {
		JsonObject object = JsonParser.parseString(json).getAsJsonObject();
		int code = object.has("code") ? object.get("code").getAsInt() : -1;
		String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "";
		JsonElement result = object.get("result");
		Object value = null;
		if (code == 0 && token != null && result != null && !result.isJsonNull()) {
			value = GSON.fromJson(result, token.getType());
		}
		return new CommonDataBean(code, msg, value);
	}

	public static CommonDataBean parseResponse(String json, TypeToken token) {
		return parse(json, token);
	}

	/** A bare JSON list (as kept in the offline tables) read as the token's list type. */
	public static <T> List<T> parseList(String json, TypeToken<List<T>> token) {
		return GSON.fromJson(json, token.getType());
	}
}
