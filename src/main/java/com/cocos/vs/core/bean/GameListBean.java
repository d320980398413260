package com.cocos.vs.core.bean;

import java.util.List;

/** The game box's games, with the version of the list. */
public class GameListBean {
    private String dataVer;
    private List<GameInfo> gameList;

    public String getDataVer() {
        return dataVer;
    }

    public List<GameInfo> getGameList() {
        return gameList;
    }

    /**
     * A game: gameMode 1 is a runtime game, whose gameUrl is its package (gameVer its version,
     * gameValidate its hash); any other plays in an H5 page, its gameUrl; gameMode 4 is joined with others.
     */
    public static class GameInfo {
        private int gameId;
        private String gameName;
        private String gameDesc;
        private String gameImageUrl;
        private String gameUrl;
        private int gameMode;
        private int gameType;
        private String adType;
        private String gameVer;
        private String gameValidate;

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameDesc() {
            return gameDesc;
        }

        public String getGameImageUrl() {
            return gameImageUrl;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public int getGameMode() {
            return gameMode;
        }

        public int getGameType() {
            return gameType;
        }

        public String getAdType() {
            return adType;
        }

        public String getGameVer() {
            return gameVer;
        }

        public String getGameValidate() {
            return gameValidate;
        }
    }
}
