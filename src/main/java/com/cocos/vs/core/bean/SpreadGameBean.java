package com.cocos.vs.core.bean;

import java.util.List;

/** The games that the game box recommends while another is played. */
public class SpreadGameBean {
    private List<SpreadGame> gameList;

    public List<SpreadGame> getGameList() {
        return gameList;
    }

    public static class SpreadGame {
        private int gameId;
        private String icon;

        public int getGameId() {
            return gameId;
        }

        public String getIcon() {
            return icon;
        }
    }
}
