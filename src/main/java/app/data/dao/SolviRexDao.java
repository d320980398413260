package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.commercial.CommercialData;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.PointsCoe;
import com.alnevia.data.beans.TopicInfo;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.db.convert.AtListConverter;
import app.data.db.convert.CommercialDataConverter;
import app.data.convert.IntegerListConverter;
import app.data.db.convert.PointsCoeListConverter;
import app.data.convert.StringListConverter;
import app.data.db.convert.TopicInfoConverter;
import app.content.JsonUtils2;

/**
 * Keeps ZalsaViaItem rows in the video_flow table. Rows are addressed by channelId together with
 * docId, except for the follow-status update, which goes by userId. List and object fields are
 * stored as JSON text.
 */
public final class SolviRexDao implements FlowDao {
    public final StringListConverter stringListConverter;
    public final IntegerListConverter integerListConverter;
    public final TopicInfoConverter topicInfoConverter;
    public final PointsCoeListConverter pointsCoeListConverter;
    public final AtListConverter atListConverter;
    public final CommercialDataConverter commercialDataConverter;
    public final c1.v.i database;
    public final c1.v.e<ZalsaViaItem> insertAdapter;
    public final c1.v.m deleteByChannelStatement;
    public final c1.v.m deleteByDocStatement;
    public final c1.v.m updatePlayUrlStatement;
    public final c1.v.m updateLikeStatement;
    public final c1.v.m updateDownloadCountStatement;
    public final c1.v.m updateDownloadedStatement;
    public final c1.v.m updateShareCountStatement;
    public final c1.v.m updateSharedStatement;
    public final c1.v.m updateVisitedStatement;
    public final c1.v.m updateExposedStatement;
    public final c1.v.m updateFollowStatusStatement;

    public final class InsertAdapter extends c1.v.e {
        public InsertAdapter(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // Column order and the bind positions in d() must stay in step: position n fills the
            // nth column, 79 in all. nullif(?, 0) stores an id of 0 as NULL, while an id of 7 is
            // stored as 7. If id is the table's integer primary key, SQLite then assigns a fresh
            // one.
            return "INSERT OR REPLACE INTO `video_flow` (`id`,`traceId`,`channelId`,`timestamp`,`title`,`url`,`layout`,`is_exposed`,`is_visited`,`innerPos`,`docId`,`imgs`,`playUrl`,`shareUrl`,`source`,`sourceId`,`sourceIcon`,`publishTime`,`duration`,`likes`,`views`,`comments`,`extra`,`addTime`,`shares`,`download`,`imageWidth`,`imageHeight`,`videoTags`,`videoTagKeys`,`tagTypes`,`categories`,`pois`,`videoId`,`userId`,`isUgc`,`topic`,`lang`,`followStatus`,`useCoupon`,`track`,`userRank`,`resolutions`,`bitRates`,`bitRatesByResolution`,`croreType`,`badgeType`,`visibleStatus`,`sourceLevel`,`valnoLioFlag`,`geoState`,`geoCity`,`musicIcon`,`topicIdList`,`effectIcon`,`usedPlayUrl`,`isLiked`,`spacialName`,`seriesTitle`,`episode`,`eid`,`recQueueName`,`isShared`,`isDownloaded`,`points`,`original`,`duplicatedStatus`,`pointsCoeList`,`sourceIdentity`,`followedStatus`,`friendType`,`mutualFriend`,`coFollowFriendNum`,`level`,`contactName`,`atList`,`friendLabel`,`insertLink`,`businessOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void d(c1.x.a.f.f_2 statementWrapper, Object obj) {
            AppMethodBeat.i(24765);
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) obj;
            AppMethodBeat.i(24762);
            // The id is bound unchanged; turning 0 into NULL happens in the SQL.
            statementWrapper.b.bindLong(1, zalsaViaItem.id);
            if (zalsaViaItem.traceId == null) {
                statementWrapper.b.bindNull(2);
            } else {
                statementWrapper.b.bindString(2, zalsaViaItem.traceId);
            }
            if (zalsaViaItem.channelId == null) {
                statementWrapper.b.bindNull(3);
            } else {
                statementWrapper.b.bindString(3, zalsaViaItem.channelId);
            }
            statementWrapper.b.bindLong(4, zalsaViaItem.timestamp);
            if (zalsaViaItem.title == null) {
                statementWrapper.b.bindNull(5);
            } else {
                statementWrapper.b.bindString(5, zalsaViaItem.title);
            }
            if (zalsaViaItem.url == null) {
                statementWrapper.b.bindNull(6);
            } else {
                statementWrapper.b.bindString(6, zalsaViaItem.url);
            }
            statementWrapper.b.bindLong(7, zalsaViaItem.layout);
            // Booleans are stored as 1 or 0. The same applies at positions 9, 36, 50, 57, 63 and
            // 64.
            statementWrapper.b.bindLong(8, zalsaViaItem.isExposed ? 1 : 0);
            statementWrapper.b.bindLong(9, zalsaViaItem.isVisited ? 1 : 0);
            statementWrapper.b.bindLong(10, zalsaViaItem.innerPos);
            if (zalsaViaItem.docId == null) {
                statementWrapper.b.bindNull(11);
            } else {
                statementWrapper.b.bindString(11, zalsaViaItem.docId);
            }
            // Converted JSON that comes back null is stored as NULL. Field and column names differ
            // here: imgsList goes to imgs, and widths and heights go to imageWidth and
            // imageHeight.
            String imgsJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.imgsList);
            if (imgsJson == null) {
                statementWrapper.b.bindNull(12);
            } else {
                statementWrapper.b.bindString(12, imgsJson);
            }
            if (zalsaViaItem.playUrl == null) {
                statementWrapper.b.bindNull(13);
            } else {
                statementWrapper.b.bindString(13, zalsaViaItem.playUrl);
            }
            if (zalsaViaItem.shareUrl == null) {
                statementWrapper.b.bindNull(14);
            } else {
                statementWrapper.b.bindString(14, zalsaViaItem.shareUrl);
            }
            if (zalsaViaItem.source == null) {
                statementWrapper.b.bindNull(15);
            } else {
                statementWrapper.b.bindString(15, zalsaViaItem.source);
            }
            if (zalsaViaItem.sourceId == null) {
                statementWrapper.b.bindNull(16);
            } else {
                statementWrapper.b.bindString(16, zalsaViaItem.sourceId);
            }
            if (zalsaViaItem.sourceIcon == null) {
                statementWrapper.b.bindNull(17);
            } else {
                statementWrapper.b.bindString(17, zalsaViaItem.sourceIcon);
            }
            if (zalsaViaItem.publishTime == null) {
                statementWrapper.b.bindNull(18);
            } else {
                statementWrapper.b.bindString(18, zalsaViaItem.publishTime);
            }
            statementWrapper.b.bindLong(19, zalsaViaItem.duration);
            // likeCount, viewCount and commentCount land in likes, views and comments. UpdateLike
            // later rewrites the first two of these columns.
            statementWrapper.b.bindLong(20, zalsaViaItem.likeCount);
            statementWrapper.b.bindLong(21, zalsaViaItem.viewCount);
            statementWrapper.b.bindLong(22, zalsaViaItem.commentCount);
            if (zalsaViaItem.extra == null) {
                statementWrapper.b.bindNull(23);
            } else {
                statementWrapper.b.bindString(23, zalsaViaItem.extra);
            }
            statementWrapper.b.bindLong(24, zalsaViaItem.addTime);
            // shareCount and downloadCount land in shares and download, the columns that
            // UpdateShareCount and UpdateDownloadCount overwrite.
            statementWrapper.b.bindLong(25, zalsaViaItem.shareCount);
            statementWrapper.b.bindLong(26, zalsaViaItem.downloadCount);
            String widthsJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.widths);
            if (widthsJson == null) {
                statementWrapper.b.bindNull(27);
            } else {
                statementWrapper.b.bindString(27, widthsJson);
            }
            String heightsJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.heights);
            if (heightsJson == null) {
                statementWrapper.b.bindNull(28);
            } else {
                statementWrapper.b.bindString(28, heightsJson);
            }
            // tags and tagKeys are stored in videoTags and videoTagKeys.
            String tagsJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.tags);
            if (tagsJson == null) {
                statementWrapper.b.bindNull(29);
            } else {
                statementWrapper.b.bindString(29, tagsJson);
            }
            String tagKeysJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.tagKeys);
            if (tagKeysJson == null) {
                statementWrapper.b.bindNull(30);
            } else {
                statementWrapper.b.bindString(30, tagKeysJson);
            }
            String tagTypesJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.tagTypes);
            if (tagTypesJson == null) {
                statementWrapper.b.bindNull(31);
            } else {
                statementWrapper.b.bindString(31, tagTypesJson);
            }
            String categoriesJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.categories);
            if (categoriesJson == null) {
                statementWrapper.b.bindNull(32);
            } else {
                statementWrapper.b.bindString(32, categoriesJson);
            }
            String poisJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.pois);
            if (poisJson == null) {
                statementWrapper.b.bindNull(33);
            } else {
                statementWrapper.b.bindString(33, poisJson);
            }
            if (zalsaViaItem.videoId == null) {
                statementWrapper.b.bindNull(34);
            } else {
                statementWrapper.b.bindString(34, zalsaViaItem.videoId);
            }
            if (zalsaViaItem.userId == null) {
                statementWrapper.b.bindNull(35);
            } else {
                statementWrapper.b.bindString(35, zalsaViaItem.userId);
            }
            statementWrapper.b.bindLong(36, zalsaViaItem.isUgc ? 1 : 0);
            TopicInfoConverter topicInfoConverter = SolviRexDao.this.topicInfoConverter;
            TopicInfo topicInfo = zalsaViaItem.topic;
            // The converter instance is only checked for null. The stored text comes straight from
            // JsonUtils2.toJson, so changing TopicInfoConverter alone does not change what is
            // written. The same holds for pointsCoeList, atList and businessOrder below.
            Objects.requireNonNull(topicInfoConverter);
            AppMethodBeat.i(38645);
            String topicJson = JsonUtils2.toJson(topicInfo);
            AppMethodBeat.o(38645);
            if (topicJson == null) {
                statementWrapper.b.bindNull(37);
            } else {
                statementWrapper.b.bindString(37, topicJson);
            }
            if (zalsaViaItem.lang == null) {
                statementWrapper.b.bindNull(38);
            } else {
                statementWrapper.b.bindString(38, zalsaViaItem.lang);
            }
            statementWrapper.b.bindLong(39, zalsaViaItem.followStatus);
            statementWrapper.b.bindLong(40, zalsaViaItem.useCoupon);
            // trackData is stored in the track column.
            if (zalsaViaItem.trackData == null) {
                statementWrapper.b.bindNull(41);
            } else {
                statementWrapper.b.bindString(41, zalsaViaItem.trackData);
            }
            statementWrapper.b.bindLong(42, zalsaViaItem.userRank);
            // resolutionsList goes to resolutions. bitRates at position 44 is a single number,
            // while bitRatesList at 45 goes to bitRatesByResolution as JSON.
            String resolutionsJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.resolutionsList);
            if (resolutionsJson == null) {
                statementWrapper.b.bindNull(43);
            } else {
                statementWrapper.b.bindString(43, resolutionsJson);
            }
            statementWrapper.b.bindLong(44, zalsaViaItem.bitRates);
            String bitRatesJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.bitRatesList);
            if (bitRatesJson == null) {
                statementWrapper.b.bindNull(45);
            } else {
                statementWrapper.b.bindString(45, bitRatesJson);
            }
            statementWrapper.b.bindLong(46, zalsaViaItem.croreType);
            statementWrapper.b.bindLong(47, zalsaViaItem.badgeType);
            statementWrapper.b.bindLong(48, zalsaViaItem.visibleStatus);
            statementWrapper.b.bindLong(49, zalsaViaItem.getSourceLevel());
            statementWrapper.b.bindLong(50, zalsaViaItem.valnoLioFlag ? 1 : 0);
            if (zalsaViaItem.getGeoState() == null) {
                statementWrapper.b.bindNull(51);
            } else {
                String geoState = zalsaViaItem.getGeoState();
                statementWrapper.b.bindString(51, geoState);
            }
            if (zalsaViaItem.getGeoCity() == null) {
                statementWrapper.b.bindNull(52);
            } else {
                String geoCity = zalsaViaItem.getGeoCity();
                statementWrapper.b.bindString(52, geoCity);
            }
            if (zalsaViaItem.getMusicIcon() == null) {
                statementWrapper.b.bindNull(53);
            } else {
                String musicIcon = zalsaViaItem.getMusicIcon();
                statementWrapper.b.bindString(53, musicIcon);
            }
            String topicIdListJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.topicIdList);
            if (topicIdListJson == null) {
                statementWrapper.b.bindNull(54);
            } else {
                statementWrapper.b.bindString(54, topicIdListJson);
            }
            if (zalsaViaItem.effectIcon == null) {
                statementWrapper.b.bindNull(55);
            } else {
                statementWrapper.b.bindString(55, zalsaViaItem.effectIcon);
            }
            if (zalsaViaItem.usedPlayUrl == null) {
                statementWrapper.b.bindNull(56);
            } else {
                statementWrapper.b.bindString(56, zalsaViaItem.usedPlayUrl);
            }
            statementWrapper.b.bindLong(57, zalsaViaItem.isLiked ? 1 : 0);
            if (zalsaViaItem.spacialName == null) {
                statementWrapper.b.bindNull(58);
            } else {
                statementWrapper.b.bindString(58, zalsaViaItem.spacialName);
            }
            if (zalsaViaItem.seriesTitle == null) {
                statementWrapper.b.bindNull(59);
            } else {
                statementWrapper.b.bindString(59, zalsaViaItem.seriesTitle);
            }
            if (zalsaViaItem.episode == null) {
                statementWrapper.b.bindNull(60);
            } else {
                statementWrapper.b.bindString(60, zalsaViaItem.episode);
            }
            if (zalsaViaItem.eid == null) {
                statementWrapper.b.bindNull(61);
            } else {
                statementWrapper.b.bindString(61, zalsaViaItem.eid);
            }
            if (zalsaViaItem.recQueueName == null) {
                statementWrapper.b.bindNull(62);
            } else {
                statementWrapper.b.bindString(62, zalsaViaItem.recQueueName);
            }
            statementWrapper.b.bindLong(63, zalsaViaItem.isShared ? 1 : 0);
            statementWrapper.b.bindLong(64, zalsaViaItem.isDownloaded ? 1 : 0);
            // points is the only value bound as a floating-point number.
            statementWrapper.b.bindDouble(65, zalsaViaItem.getPoints());
            statementWrapper.b.bindLong(66, zalsaViaItem.getOriginal());
            statementWrapper.b.bindLong(67, zalsaViaItem.getDuplicatedStatus());
            PointsCoeListConverter pointsCoeListConverter = SolviRexDao.this.pointsCoeListConverter;
            List<PointsCoe> pointsCoeList = zalsaViaItem.pointsCoeList;
            // As with topic, only JsonUtils2.toJson decides the stored text here.
            Objects.requireNonNull(pointsCoeListConverter);
            AppMethodBeat.i(38644);
            String pointsCoeJson = JsonUtils2.toJson(pointsCoeList);
            AppMethodBeat.o(38644);
            if (pointsCoeJson == null) {
                statementWrapper.b.bindNull(68);
            } else {
                statementWrapper.b.bindString(68, pointsCoeJson);
            }
            statementWrapper.b.bindLong(69, zalsaViaItem.sourceIdentity);
            statementWrapper.b.bindLong(70, zalsaViaItem.followedStatus);
            statementWrapper.b.bindLong(71, zalsaViaItem.friendType);
            String mutualFriend = zalsaViaItem.mutualFriend;
            if (mutualFriend == null) {
                statementWrapper.b.bindNull(72);
            } else {
                statementWrapper.b.bindString(72, mutualFriend);
            }
            statementWrapper.b.bindLong(73, zalsaViaItem.coFollowFriendNum);
            statementWrapper.b.bindLong(74, zalsaViaItem.level);
            String contactName = zalsaViaItem.contactName;
            if (contactName == null) {
                statementWrapper.b.bindNull(75);
            } else {
                statementWrapper.b.bindString(75, contactName);
            }
            AtListConverter atListConverter = SolviRexDao.this.atListConverter;
            List<AtLabelBean> atList = zalsaViaItem.atList;
            Objects.requireNonNull(atListConverter);
            AppMethodBeat.i(38642);
            String atListJson = JsonUtils2.toJson(atList);
            AppMethodBeat.o(38642);
            if (atListJson == null) {
                statementWrapper.b.bindNull(76);
            } else {
                statementWrapper.b.bindString(76, atListJson);
            }
            String friendLabel = zalsaViaItem.friendLabel;
            if (friendLabel == null) {
                statementWrapper.b.bindNull(77);
            } else {
                statementWrapper.b.bindString(77, friendLabel);
            }
            String insertLink = zalsaViaItem.insertLink;
            if (insertLink == null) {
                statementWrapper.b.bindNull(78);
            } else {
                statementWrapper.b.bindString(78, insertLink);
            }
            CommercialDataConverter commercialDataConverter = SolviRexDao.this.commercialDataConverter;
            CommercialData commercialData = zalsaViaItem.businessOrder;
            Objects.requireNonNull(commercialDataConverter);
            AppMethodBeat.i(38650);
            String businessOrderJson = JsonUtils2.toJson(commercialData);
            AppMethodBeat.o(38650);
            if (businessOrderJson == null) {
                statementWrapper.b.bindNull(79);
            } else {
                statementWrapper.b.bindString(79, businessOrderJson);
            }
            AppMethodBeat.o(24762);
            AppMethodBeat.o(24765);
        }
    }

    public static final class DeleteByChannel extends c1.v.m {
        public DeleteByChannel(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // Removes every row of the channel, whatever its docId.
            return "DELETE FROM video_flow WHERE channelId=?";
        }
    }

    public static final class DeleteByDoc extends c1.v.m {
        public DeleteByDoc(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // Both keys must match, so the same docId in another channel is left untouched. A NULL
            // bound for either key matches no row, because NULL never equals anything in SQL.
            return "DELETE FROM video_flow WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdatePlayUrl extends c1.v.m {
        public UpdatePlayUrl(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "UPDATE video_flow SET usedPlayUrl=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateLike extends c1.v.m {
        public UpdateLike(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // Five parameters in this order: isLiked, views, likes, then channelId and docId.
            return "UPDATE video_flow SET isLiked=?, views=?, likes=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateDownloadCount extends c1.v.m {
        public UpdateDownloadCount(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "UPDATE video_flow SET download=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateDownloaded extends c1.v.m {
        public UpdateDownloaded(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "UPDATE video_flow SET isDownloaded=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateShareCount extends c1.v.m {
        public UpdateShareCount(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "UPDATE video_flow SET shares=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateShared extends c1.v.m {
        public UpdateShared(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "UPDATE video_flow SET isShared=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateVisited extends c1.v.m {
        public UpdateVisited(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // The visited and exposed flags use the snake-case names is_visited and is_exposed.
            // Names here must match the INSERT column list exactly.
            return "UPDATE video_flow SET is_visited=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateExposed extends c1.v.m {
        public UpdateExposed(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "UPDATE video_flow SET is_exposed=? WHERE channelId=? AND docId=?";
        }
    }

    public static final class UpdateFollowStatus extends c1.v.m {
        public UpdateFollowStatus(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // Keyed by userId alone, so one call changes that user's rows in every channel.
            return "UPDATE video_flow SET followStatus=? WHERE userId=?";
        }
    }

    /**
     * Each statement is built once here and held in a final field, so all calls on this DAO share
     * it.
     */
    public SolviRexDao(c1.v.i roomDatabase) {
        AppMethodBeat.i(24692);
        this.stringListConverter = new StringListConverter();
        this.integerListConverter = new IntegerListConverter();
        this.topicInfoConverter = new TopicInfoConverter();
        this.pointsCoeListConverter = new PointsCoeListConverter();
        this.atListConverter = new AtListConverter();
        this.commercialDataConverter = new CommercialDataConverter();
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        // created but never kept
        new AtomicBoolean(false);
        this.deleteByChannelStatement = new DeleteByChannel(roomDatabase);
        this.deleteByDocStatement = new DeleteByDoc(roomDatabase);
        this.updatePlayUrlStatement = new UpdatePlayUrl(roomDatabase);
        this.updateLikeStatement = new UpdateLike(roomDatabase);
        this.updateDownloadCountStatement = new UpdateDownloadCount(roomDatabase);
        this.updateDownloadedStatement = new UpdateDownloaded(roomDatabase);
        this.updateShareCountStatement = new UpdateShareCount(roomDatabase);
        this.updateSharedStatement = new UpdateShared(roomDatabase);
        this.updateVisitedStatement = new UpdateVisited(roomDatabase);
        this.updateExposedStatement = new UpdateExposed(roomDatabase);
        this.updateFollowStatusStatement = new UpdateFollowStatus(roomDatabase);
        AppMethodBeat.o(24692);
    }

    /**
     * Runs directly on the calling thread rather than through a Callable. A null channelId or
     * docId is bound as NULL and then matches no row.
     */
    public void delete(String channelId, String docId) {
        AppMethodBeat.i(24703);
        // database.b() runs before the statement is taken and bound.
        this.database.b();
        c1.x.a.f.f_2 acquire = this.deleteByDocStatement.a();
        if (channelId == null) {
            acquire.b.bindNull(1);
        } else {
            acquire.b.bindString(1, channelId);
        }
        if (docId == null) {
            acquire.b.bindNull(2);
        } else {
            acquire.b.bindString(2, docId);
        }
        // l() is reached only when the delete ran without throwing.
        this.database.c();
        try {
            acquire.b();
            this.database.l();
        } catch (Throwable throwable) {
            this.database.g();
            this.deleteByDocStatement.c(acquire);
            AppMethodBeat.o(24703);
            throw throwable;
        }
        this.database.g();
        // hand the shared statement back
        c1.v.m sharedSQLiteStatement = this.deleteByDocStatement;
        if (acquire == sharedSQLiteStatement.c) {
            sharedSQLiteStatement.a.set(false);
        }
        AppMethodBeat.o(24703);
    }
}
