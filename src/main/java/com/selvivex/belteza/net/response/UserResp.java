package com.selvivex.belteza.net.response;

/** The signed-in user as the server knows it; sessionToken is sent back as the "Token" header. */
public class UserResp {
    public String userID;
    public String email;
    public String displayName;
    public String avatarUrl;
    public String membershipType;
    public String expireTime;
    public String sessionToken;
}
