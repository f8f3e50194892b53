/*
 * Wraps a JSON object in an envelope whose "message" is either an encoded string tagged cypher 3
 * or the plain JSON text tagged cypher 0. The JSON overload calls the String overload. That
 * overload builds "3", then a 32-character random token, then a 16-character random nonce, then
 * the result of a.a over the message, the nonce and the half-swapped token. Both random strings
 * come from a(int), and the length checks in a() and b() require c.a to yield two characters per
 * byte.
 */
package com.bytedance.sdk.openadsdk.api.plugin.b;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.security.SecureRandom;

import org.json.JSONObject;

public class b {

  /* @return
   * {
   *     message: string,
   *     cypher: int
   * }
   * cypher is 3 for an encoded message, 0 for the plain text
   * */
  @Keep
  public static JSONObject a(JSONObject oriMessage) {
    JSONObject result = new JSONObject();
    // A null input yields an empty object with neither key.
    if (oriMessage == null) {
      return result;
    }
    // Any exception from encoding or from put falls back to the plain text with cypher 0; if that
    // also fails, the object is returned as it stands.
    try {
      String encoded = a(oriMessage.toString());
      if (!TextUtils.isEmpty(encoded)) {
        result.put("message", encoded);
        result.put("cypher", 3);
      } else {
        result.put("message", oriMessage.toString());
        result.put("cypher", 0);
      }
    } catch (Throwable e) {
      try {
        result.put("message", oriMessage.toString());
        result.put("cypher", 0);
      } catch (Throwable ignored) {
      }
    }
    return result;
  }

  @Keep
  public static String a(String oriMessage) {
    // opaque branches; every path reaches the encoding at the end
    outer:
    while (true) {
      int state;
      // The constant switch always takes case 40, so state starts at 0; in the inner loop the
      // switch on 94 takes case 94, whose break leads straight to the empty check.
      switch (40) {
        case 40:
          state = 0;
          break;
        case 41:
          if ((53 - 1) * 53 * (53 * 2 - 1) % 6 != 0) {
            state = 1;
            break;
          }
          continue;
        case 42:
          state = 1;
          break;
        default:
          state = 0;
          break;
      }
      inner:
      while (true) {
        if (state != 0) {
          if (5 * 5 - 28 * 28 * 34 == -1) {
            break;
          }
          state = 0;
          continue;
        }
        int branch = 90;
        dispatch:
        switch (94) {
          case 92:
            spin:
            while (true) {
              switch (branch) {
                case 69:
                  if (12 * 12 + 14 * 14 - 12 * 14 * 2 < 0) {
                    break;
                  }
                  break dispatch;
                case 70:
                  break;
                case 71:
                  break spin;
                default:
                  branch = 70;
                  continue;
              }
              if (27 * 27 + 34 * 34 + 17 * 17 >= 27 * 34 + 34 * 17 + 27 * 17) {
                state = 0;
                continue inner;
              }
              break;
            }
            if (27 * 27 + 12 * 12 - 27 * 12 * 2 < 0
                && 98 * 98 * 98 + 45 * 45 * 45 + 23 * 23 * 23 >= 98 * 45 * 23 * 3) {
              state = 1;
              continue;
            }
            continue outer;
          case 93:
            continue outer;
          case 94:
            break;
          default:
            state = 0;
            continue;
        }
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(oriMessage)) {
          return oriMessage;
        }
        String token = a();
        // The token has 32 characters (16 bytes at two each), so the rotation's length check
        // passes whenever a() returned a value.
        String rotatedToken = a(token, 32);
        String nonce = b();
        // Characters 1 to 32 carry the token as generated and 33 to 48 the nonce; only the
        // half-swapped token goes into a.a.
        return "3" + token + nonce
            + (rotatedToken != null && nonce != null ? a.a(oriMessage, nonce, rotatedToken) : null);
      }
    }
  }

  /**
   * Swaps the halves of a string of exactly the given length, else returns null; "abcd" with 4
   * gives "cdab", and "abcde" with 5 has half 2, giving "cde" + "ab".
   */
  public static String a(String input, int length) {
    if (input == null) return null;
    if (input.length() != length) return null;

    int half = length / 2;
    String left = input.substring(half, length);
    String right = input.substring(0, half);
    return left + right;
  }

  public static String a() {
    int length = 16;
    String token = a(length);
    if (token == null) {
      return null;
    }
    if (token.length() != length * 2) {
      return null;
    }
    return token;
  }

  public static String b() {
    int length = 8;
    String nonce = a(length);
    if (nonce == null) {
      return null;
    }
    if (nonce.length() != length * 2) {
      return null;
    }
    return nonce;
  }

  /**
   * Any exception, including NegativeArraySizeException from a negative length, becomes null.
   */
  public static String a(int length) {
    SecureRandom random = new SecureRandom();
    try {
      byte[] bytes   = new byte[length];
      random.nextBytes(bytes);
      return c.a(bytes);
    } catch (Exception e) {
      return null;
    }
  }
}
