/*
 * Holds a battle game's room: an error code, the game, the room id and key, and its users. It has
 * setters but no getters, so its own code never reads its fields back.
 */
package com.cocos.vs.core.bean.cpgame;

import java.util.List;

/** A battle game's room as the game reads it: the room, its key and its two players (type 1: this player). */
public class RoomInfo {
    private int error;
    private int gameId;
    private int roomId;
    private int roomKey;
    /**
     * The list passed to setUsers is kept as is, not copied, so later changes to that list show
     * here.
     */
    private List<User> users;

    public void setError(int error) {
        this.error = error;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomKey(int roomKey) {
        this.roomKey = roomKey;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * One player of the room: name, avatar, id, sex and type.
     */
    public static class User {
        private String nickname;
        private String headUrl;
        private int userId;
        private String sex;
        private int type;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
