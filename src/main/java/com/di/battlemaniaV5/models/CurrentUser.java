/*
 * Immutable snapshot of the signed-in member, holding the auth token and password among eight
 * values that are set once in the constructor. There are no setters, so any change means building
 * a new instance and reading it back through the getters.
 */
package com.di.battlemaniaV5.models;

/** The signed-in member as kept by UserLocalStore. */
public final class CurrentUser {
    private final String memberid, username, password, email, phone, token, firstName, lastName;

    public CurrentUser(String memberid, String username, String password, String email, String phone, String token, String firstName, String lastName) {
        this.memberid = memberid;
        this.username = username;
        this.password = password;
        this.email = email;
        this.phone = phone;
        this.token = token;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getMemberid() { return memberid; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public String getToken() { return token; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
}
