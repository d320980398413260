/*
 * Builds the endpoint URLs for topic detail, feed, banner, ranking, recommendation and
 * withdraw-info requests by appending fixed paths to AppConfig.baseUrl.
 */
package app.topic.detail

import app.lifecycle.AppConfig

object ApiUrls {
    /**
     * Each URL is built once, when ApiUrls is first used, and then kept.
     */
    val detailUrl = "${AppConfig.baseUrl}/topic/v1/detail"
    val popularUrl = "${AppConfig.baseUrl}/topic/v1/popular"
    val recentUrl = "${AppConfig.baseUrl}/topic/v1/recent"
    val discoverUrl = "${AppConfig.baseUrl}/topic/v1/discover"
    val bannerUrl = "${AppConfig.baseUrl}/v1/pref/banner"
    val altenoRankUrl = "${AppConfig.baseUrl}/v1/rank/alteno/recommend/user"
    val recommendUserUrl = "${AppConfig.baseUrl}/v1/user/recommend/list"
    val recommendFriendUrl = "${AppConfig.baseUrl}/topic/v1/recommend/friend"
    val withdrawInfoUrl = "${AppConfig.baseUrl}/alteno/withdraw/info"
}
