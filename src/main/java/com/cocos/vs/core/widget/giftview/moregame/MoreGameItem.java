package com.cocos.vs.core.widget.giftview.moregame;

/** A game of the platform panel's "more games". */
public class MoreGameItem {
    /** Starts the game tapped in the list. */
    public interface IStartGame {
        void startGame(int gameId);
    }
}
