package com.cocos.vs.core.bean.cache;

/** Where the game being started was chosen (the game list, the home modules ...). */
public class GameSource {
    private static final GameSource INSTANCE = new GameSource();
    private String source;

    public static GameSource getInstance() {
        return INSTANCE;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
