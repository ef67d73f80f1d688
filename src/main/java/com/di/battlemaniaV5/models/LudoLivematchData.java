package com.di.battlemaniaV5.models;

/** One Ludo challenge as the challenge lists return it. */
public final class LudoLivematchData {
    public final String ludoChallengeId, autoId, memberId, acceptedMemberId, ludoKingUsername, acceptedLudoKingUsername,
            coin, winningPrice, roomCode, acceptStatus, challengeStatus, canceledBy, winnerId, dateCreated, firstName,
            lastName, profileImage, acceptedMemberName, acceptedProfileImage, addedResult, acceptedResult, playerId,
            acceptedPlayerId, withPassword, challengePassword, notificationStatus;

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
        this.canceledBy = canceledBy;
        this.winnerId = winnerId;
        this.dateCreated = dateCreated;
        this.firstName = firstName;
        this.lastName = lastName;
        this.profileImage = profileImage;
        this.acceptedMemberName = acceptedMemberName;
        this.acceptedProfileImage = acceptedProfileImage;
        this.addedResult = addedResult;
        this.acceptedResult = acceptedResult;
        this.playerId = playerId;
        this.acceptedPlayerId = acceptedPlayerId;
        this.withPassword = withPassword;
        this.challengePassword = challengePassword;
        this.notificationStatus = notificationStatus;
    }

    public String getAutoId() {
        return autoId;
    }
}
