/* Stand-in for the Facebook SDK's login result; the token it brought is the current one. */
package com.facebook.login;

public class LoginResult {
}
