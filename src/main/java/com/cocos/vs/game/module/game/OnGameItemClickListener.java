package com.cocos.vs.game.module.game;

/** Hears a game of a home module tapped. */
public interface OnGameItemClickListener {
    void onGameModuleClick(int gameId);
}
