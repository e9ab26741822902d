/*
 * Holds the access token parsed from the token call's response.
 */
package com.dravonex.light.rule;

public class TokenResponse {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
