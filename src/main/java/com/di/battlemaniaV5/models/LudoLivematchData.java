/*
 * Value object for one Ludo challenge, normally made from a JSON row by from(). The constructor
 * accepts all 26 fields of a row but keeps only 17 of them, so the rest are lost as soon as the
 * row is parsed.
 */
package com.di.battlemaniaV5.models;

import org.json.JSONException;
import org.json.JSONObject;

/** One Ludo challenge as the challenge lists return it. */
public final class LudoLivematchData {
    /**
     * Every value stays the string the server sent. Callers must parse coin and winningPrice
     * themselves and compare statuses as text.
     */
    public final String ludoChallengeId, autoId, memberId, acceptedMemberId, ludoKingUsername, acceptedLudoKingUsername,
            coin, winningPrice, roomCode, acceptStatus, challengeStatus, winnerId, firstName, lastName, addedResult,
            acceptedResult, withPassword;

    /**
     * The parameters follow the key order used in from(). canceledBy, dateCreated, profileImage,
     * acceptedMemberName, acceptedProfileImage, playerId, acceptedPlayerId, challengePassword and
     * notificationStatus are accepted but not stored.
     */
    public LudoLivematchData(String ludoChallengeId, String autoId, String memberId, String acceptedMemberId,
                             String ludoKingUsername, String acceptedLudoKingUsername, String coin, String winningPrice,
                             String roomCode, String acceptStatus, String challengeStatus, String canceledBy, String winnerId,
                             String dateCreated, String firstName, String lastName, String profileImage,
                             String acceptedMemberName, String acceptedProfileImage, String addedResult, String acceptedResult,
                             String playerId, String acceptedPlayerId, String withPassword, String challengePassword,
                             String notificationStatus) {
        this.ludoChallengeId = ludoChallengeId;
        this.autoId = autoId;
        this.memberId = memberId;
        this.acceptedMemberId = acceptedMemberId;
        this.ludoKingUsername = ludoKingUsername;
        this.acceptedLudoKingUsername = acceptedLudoKingUsername;
        this.coin = coin;
        this.winningPrice = winningPrice;
        this.roomCode = roomCode;
        this.acceptStatus = acceptStatus;
        this.challengeStatus = challengeStatus;
        this.winnerId = winnerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.addedResult = addedResult;
        this.acceptedResult = acceptedResult;
        this.withPassword = withPassword;
    }

    /** The challenge of one row of a challenge_list answer. */
    public static LudoLivematchData from(JSONObject o) throws JSONException {
        // getString throws JSONException when any one of the 26 keys is missing. One incomplete
        // row therefore fails the whole call, even for keys whose values are then dropped.
        return new LudoLivematchData(o.getString("ludo_challenge_id"), o.getString("auto_id"), o.getString("member_id"),
                o.getString("accepted_member_id"), o.getString("ludo_king_username"), o.getString("accepted_ludo_king_username"),
                o.getString("coin"), o.getString("winning_price"), o.getString("room_code"), o.getString("accept_status"),
                o.getString("challenge_status"), o.getString("canceled_by"), o.getString("winner_id"), o.getString("date_created"),
                o.getString("first_name"), o.getString("last_name"), o.getString("profile_image"), o.getString("accepted_member_name"),
                o.getString("accepted_profile_image"), o.getString("added_result"), o.getString("accepted_result"),
                o.getString("player_id"), o.getString("accepted_player_id"), o.getString("with_password"),
                o.getString("challenge_password"), o.getString("notification_status"));
    }

    /**
     * autoId is the only field with a getter; the others are read directly as public fields.
     */
    public String getAutoId() {
        return autoId;
    }
}
