/*
 * Holds one user's ranking entry: rank, point and fan gains, profile fields, topic links and
 * follow status.
 */
package com.alnevia.topic.model.data

data class TopicRecommendUserInfo (
        var rank: Int,
        var addedPoints: Int,
        var icon: String,
        var userId: String,
        var nickName: String,
        var fansCount: Int,
        var addedFans: Int,
        var topicWidgetUrl: String,
        var topicLink: String,
        var followStatus: Int
)
