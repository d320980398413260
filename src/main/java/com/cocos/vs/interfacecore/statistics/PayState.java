package com.cocos.vs.interfacecore.statistics;

/** The steps of a game's payment that the statistics hear of. */
public enum PayState {
    PAY_START, PAY_SUCCESS, PAY_FAIL
}
