/*
 * Maps ZalsaViaItem objects to and from a 79-column table through Room. The insertion adapter
 * writes each item with one positional bind per column, and loadItemsByChannel reads the same
 * columns back, in the same order, into new objects. A set of single-purpose statements changes
 * one or a few columns of rows that already exist. Each statement is built once in the constructor
 * and shared: a use acquires it, binds its parameters by position, runs it inside a transaction
 * that commits only if it returns normally, and releases it. Several public methods only forward
 * to others, so one operation can be reached under more than one name.
 */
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
    /**
     * Serializes the string-list columns (imgs, videoTags, videoTagKeys, categories, pois,
     * resolutions, topicIdList) with toJson on insert and parses them with fromJson on load, so a
     * column must go through the same converter in both directions for its value to read back.
     */
    public final StringListConverter stringListConverter;
    /**
     * Does the same for the integer-list columns: imageWidth, imageHeight, tagTypes and
     * bitRatesByResolution.
     */
    public final IntegerListConverter integerListConverter;
    /**
     * On insert, topic, pointsCoeList, atList and businessOrder are turned into JSON by
     * JsonUtils2.toJson, and these four converters are only checked for null. On load, each
     * converter's fromJson parses its own column.
     */
    public final TopicInfoConverter topicInfoConverter;
    public final PointsCoeListConverter pointsCoeListConverter;
    public final AtListConverter atListConverter;
    public final CommercialDataConverter commercialDataConverter;
    /**
     * The Room database that every statement and query here runs against and whose transactions
     * wrap each write.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Writes whole items with INSERT OR REPLACE. It is built once, and insertItems reuses it for
     * every item in a list.
     */
    public final androidx.room.EntityInsertionAdapter<ZalsaViaItem> insertAdapter;
    /**
     * Shared compiled statements, one per SQL text. The parameter order of each call must match
     * the placeholder order in that statement's SQL, since binding is purely positional.
     */
    public final androidx.room.SharedSQLiteStatement deleteByChannelStatement;
    public final androidx.room.SharedSQLiteStatement deleteByDocStatement;
    public final androidx.room.SharedSQLiteStatement updatePlayUrlStatement;
    public final androidx.room.SharedSQLiteStatement updateLikeStatement;
    public final androidx.room.SharedSQLiteStatement updateDownloadCountStatement;
    public final androidx.room.SharedSQLiteStatement updateDownloadedStatement;
    public final androidx.room.SharedSQLiteStatement updateShareCountStatement;
    public final androidx.room.SharedSQLiteStatement updateSharedStatement;
    public final androidx.room.SharedSQLiteStatement updateVisitedStatement;
    public final androidx.room.SharedSQLiteStatement updateExposedStatement;
    public final androidx.room.SharedSQLiteStatement updateFollowStatusStatement;

    /**
     * Inner rather than static, so bind can reach the enclosing DAO's converters through
     * SolviRexDao.this. The statement classes below need no DAO state and are static.
     */
    public final class InsertAdapter extends androidx.room.EntityInsertionAdapter {
        public InsertAdapter(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // The 79 column names and the 79 placeholders pair up by position, and bind fills
            // placeholders 1 to 79 in this order. Adding, removing or moving a column therefore
            // means changing this list, the bind indexes and the read indexes in
            // loadItemsByChannel together. nullif(?, 0) makes an id of 0 reach SQLite as NULL,
            // while any other id is written as given. With OR REPLACE, a clash on a unique column
            // replaces the stored row instead of failing.
            return "INSERT OR REPLACE INTO `video_flow` (`id`,`traceId`,`channelId`,`timestamp`,`title`,`url`,`layout`,`is_exposed`,`is_visited`,`innerPos`,`docId`,`imgs`,`playUrl`,`shareUrl`,`source`,`sourceId`,`sourceIcon`,`publishTime`,`duration`,`likes`,`views`,`comments`,`extra`,`addTime`,`shares`,`download`,`imageWidth`,`imageHeight`,`videoTags`,`videoTagKeys`,`tagTypes`,`categories`,`pois`,`videoId`,`userId`,`isUgc`,`topic`,`lang`,`followStatus`,`useCoupon`,`track`,`userRank`,`resolutions`,`bitRates`,`bitRatesByResolution`,`croreType`,`badgeType`,`visibleStatus`,`sourceLevel`,`valnoLioFlag`,`geoState`,`geoCity`,`musicIcon`,`topicIdList`,`effectIcon`,`usedPlayUrl`,`isLiked`,`spacialName`,`seriesTitle`,`episode`,`eid`,`recQueueName`,`isShared`,`isDownloaded`,`points`,`original`,`duplicatedStatus`,`pointsCoeList`,`sourceIdentity`,`followedStatus`,`friendType`,`mutualFriend`,`coFollowFriendNum`,`level`,`contactName`,`atList`,`friendLabel`,`insertLink`,`businessOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statementWrapper, Object obj) {
            // Fills all 79 placeholders from one item. A nullable string or JSON result goes
            // through bindNull when it is null, and every primitive field is bound as it is. The
            // AppMethodBeat.i and .o calls come in matching pairs around the whole body and around
            // each inline JSON step.
            AppMethodBeat.i(24765);
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) obj;
            AppMethodBeat.i(24762);
            // Goes to the nullif(?, 0) placeholder, so an item whose id is still 0 is stored with
            // a NULL id.
            statementWrapper.bindLong(1, zalsaViaItem.id);
            if (zalsaViaItem.traceId == null) {
                statementWrapper.bindNull(2);
            } else {
                statementWrapper.bindString(2, zalsaViaItem.traceId);
            }
            if (zalsaViaItem.channelId == null) {
                statementWrapper.bindNull(3);
            } else {
                statementWrapper.bindString(3, zalsaViaItem.channelId);
            }
            // timestamp, duration and addTime are longs and are stored unchanged; the load reads
            // them back with getLong and no narrowing.
            statementWrapper.bindLong(4, zalsaViaItem.timestamp);
            if (zalsaViaItem.title == null) {
                statementWrapper.bindNull(5);
            } else {
                statementWrapper.bindString(5, zalsaViaItem.title);
            }
            if (zalsaViaItem.url == null) {
                statementWrapper.bindNull(6);
            } else {
                statementWrapper.bindString(6, zalsaViaItem.url);
            }
            statementWrapper.bindLong(7, zalsaViaItem.layout);
            // Booleans are stored as 1 or 0, and loadItemsByChannel turns any nonzero stored value
            // back into true.
            statementWrapper.bindLong(8, zalsaViaItem.isExposed ? 1 : 0);
            statementWrapper.bindLong(9, zalsaViaItem.isVisited ? 1 : 0);
            statementWrapper.bindLong(10, zalsaViaItem.innerPos);
            if (zalsaViaItem.docId == null) {
                statementWrapper.bindNull(11);
            } else {
                statementWrapper.bindString(11, zalsaViaItem.docId);
            }
            // List fields are stored as JSON text. When the converter returns null the column
            // becomes NULL, and loadItemsByChannel then leaves the field null instead of parsing
            // it.
            String imgsJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.imgsList);
            if (imgsJson == null) {
                statementWrapper.bindNull(12);
            } else {
                statementWrapper.bindString(12, imgsJson);
            }
            if (zalsaViaItem.playUrl == null) {
                statementWrapper.bindNull(13);
            } else {
                statementWrapper.bindString(13, zalsaViaItem.playUrl);
            }
            if (zalsaViaItem.shareUrl == null) {
                statementWrapper.bindNull(14);
            } else {
                statementWrapper.bindString(14, zalsaViaItem.shareUrl);
            }
            if (zalsaViaItem.source == null) {
                statementWrapper.bindNull(15);
            } else {
                statementWrapper.bindString(15, zalsaViaItem.source);
            }
            if (zalsaViaItem.sourceId == null) {
                statementWrapper.bindNull(16);
            } else {
                statementWrapper.bindString(16, zalsaViaItem.sourceId);
            }
            if (zalsaViaItem.sourceIcon == null) {
                statementWrapper.bindNull(17);
            } else {
                statementWrapper.bindString(17, zalsaViaItem.sourceIcon);
            }
            if (zalsaViaItem.publishTime == null) {
                statementWrapper.bindNull(18);
            } else {
                statementWrapper.bindString(18, zalsaViaItem.publishTime);
            }
            statementWrapper.bindLong(19, zalsaViaItem.duration);
            // likeCount, viewCount and commentCount fill the likes, views and comments columns.
            // UpdateLike later rewrites views and likes in place.
            statementWrapper.bindLong(20, zalsaViaItem.likeCount);
            statementWrapper.bindLong(21, zalsaViaItem.viewCount);
            statementWrapper.bindLong(22, zalsaViaItem.commentCount);
            if (zalsaViaItem.extra == null) {
                statementWrapper.bindNull(23);
            } else {
                statementWrapper.bindString(23, zalsaViaItem.extra);
            }
            statementWrapper.bindLong(24, zalsaViaItem.addTime);
            statementWrapper.bindLong(25, zalsaViaItem.shareCount);
            statementWrapper.bindLong(26, zalsaViaItem.downloadCount);
            // widths and heights both use the integer-list converter but land in separate columns,
            // imageWidth and imageHeight.
            String widthsJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.widths);
            if (widthsJson == null) {
                statementWrapper.bindNull(27);
            } else {
                statementWrapper.bindString(27, widthsJson);
            }
            String heightsJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.heights);
            if (heightsJson == null) {
                statementWrapper.bindNull(28);
            } else {
                statementWrapper.bindString(28, heightsJson);
            }
            String tagsJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.tags);
            if (tagsJson == null) {
                statementWrapper.bindNull(29);
            } else {
                statementWrapper.bindString(29, tagsJson);
            }
            String tagKeysJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.tagKeys);
            if (tagKeysJson == null) {
                statementWrapper.bindNull(30);
            } else {
                statementWrapper.bindString(30, tagKeysJson);
            }
            String tagTypesJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.tagTypes);
            if (tagTypesJson == null) {
                statementWrapper.bindNull(31);
            } else {
                statementWrapper.bindString(31, tagTypesJson);
            }
            String categoriesJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.categories);
            if (categoriesJson == null) {
                statementWrapper.bindNull(32);
            } else {
                statementWrapper.bindString(32, categoriesJson);
            }
            String poisJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.pois);
            if (poisJson == null) {
                statementWrapper.bindNull(33);
            } else {
                statementWrapper.bindString(33, poisJson);
            }
            if (zalsaViaItem.videoId == null) {
                statementWrapper.bindNull(34);
            } else {
                statementWrapper.bindString(34, zalsaViaItem.videoId);
            }
            if (zalsaViaItem.userId == null) {
                statementWrapper.bindNull(35);
            } else {
                statementWrapper.bindString(35, zalsaViaItem.userId);
            }
            statementWrapper.bindLong(36, zalsaViaItem.isUgc ? 1 : 0);
            // The converter is only checked for null here; the text comes from JsonUtils2.toJson,
            // wrapped in its own tracing pair.
            TopicInfoConverter topicInfoConverter = SolviRexDao.this.topicInfoConverter;
            TopicInfo topicInfo = zalsaViaItem.topic;
            Objects.requireNonNull(topicInfoConverter);
            AppMethodBeat.i(38645);
            String topicJson = JsonUtils2.toJson(topicInfo);
            AppMethodBeat.o(38645);
            if (topicJson == null) {
                statementWrapper.bindNull(37);
            } else {
                statementWrapper.bindString(37, topicJson);
            }
            if (zalsaViaItem.lang == null) {
                statementWrapper.bindNull(38);
            } else {
                statementWrapper.bindString(38, zalsaViaItem.lang);
            }
            // Stored as a plain integer; updateFollowStatus later changes it for every row sharing
            // the item's userId.
            statementWrapper.bindLong(39, zalsaViaItem.followStatus);
            statementWrapper.bindLong(40, zalsaViaItem.useCoupon);
            if (zalsaViaItem.trackData == null) {
                statementWrapper.bindNull(41);
            } else {
                statementWrapper.bindString(41, zalsaViaItem.trackData);
            }
            statementWrapper.bindLong(42, zalsaViaItem.userRank);
            String resolutionsJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.resolutionsList);
            if (resolutionsJson == null) {
                statementWrapper.bindNull(43);
            } else {
                statementWrapper.bindString(43, resolutionsJson);
            }
            // bitRates is a single number in column 44, while bitRatesList is a JSON list in
            // column 45, bitRatesByResolution.
            statementWrapper.bindLong(44, zalsaViaItem.bitRates);
            String bitRatesJson = SolviRexDao.this.integerListConverter.toJson(zalsaViaItem.bitRatesList);
            if (bitRatesJson == null) {
                statementWrapper.bindNull(45);
            } else {
                statementWrapper.bindString(45, bitRatesJson);
            }
            statementWrapper.bindLong(46, zalsaViaItem.croreType);
            statementWrapper.bindLong(47, zalsaViaItem.badgeType);
            statementWrapper.bindLong(48, zalsaViaItem.visibleStatus);
            // sourceLevel, geoState, geoCity, musicIcon, points, original and duplicatedStatus are
            // read through getters here and written back through the matching setters on load.
            statementWrapper.bindLong(49, zalsaViaItem.getSourceLevel());
            statementWrapper.bindLong(50, zalsaViaItem.valnoLioFlag ? 1 : 0);
            // The getter is called once for the null test and again for the value that is bound.
            if (zalsaViaItem.getGeoState() == null) {
                statementWrapper.bindNull(51);
            } else {
                String geoState = zalsaViaItem.getGeoState();
                statementWrapper.bindString(51, geoState);
            }
            if (zalsaViaItem.getGeoCity() == null) {
                statementWrapper.bindNull(52);
            } else {
                String geoCity = zalsaViaItem.getGeoCity();
                statementWrapper.bindString(52, geoCity);
            }
            if (zalsaViaItem.getMusicIcon() == null) {
                statementWrapper.bindNull(53);
            } else {
                String musicIcon = zalsaViaItem.getMusicIcon();
                statementWrapper.bindString(53, musicIcon);
            }
            String topicIdListJson = SolviRexDao.this.stringListConverter.toJson(zalsaViaItem.topicIdList);
            if (topicIdListJson == null) {
                statementWrapper.bindNull(54);
            } else {
                statementWrapper.bindString(54, topicIdListJson);
            }
            if (zalsaViaItem.effectIcon == null) {
                statementWrapper.bindNull(55);
            } else {
                statementWrapper.bindString(55, zalsaViaItem.effectIcon);
            }
            if (zalsaViaItem.usedPlayUrl == null) {
                statementWrapper.bindNull(56);
            } else {
                statementWrapper.bindString(56, zalsaViaItem.usedPlayUrl);
            }
            // Written at insert; UpdateLike changes it afterwards together with views and likes.
            statementWrapper.bindLong(57, zalsaViaItem.isLiked ? 1 : 0);
            if (zalsaViaItem.spacialName == null) {
                statementWrapper.bindNull(58);
            } else {
                statementWrapper.bindString(58, zalsaViaItem.spacialName);
            }
            if (zalsaViaItem.seriesTitle == null) {
                statementWrapper.bindNull(59);
            } else {
                statementWrapper.bindString(59, zalsaViaItem.seriesTitle);
            }
            if (zalsaViaItem.episode == null) {
                statementWrapper.bindNull(60);
            } else {
                statementWrapper.bindString(60, zalsaViaItem.episode);
            }
            if (zalsaViaItem.eid == null) {
                statementWrapper.bindNull(61);
            } else {
                statementWrapper.bindString(61, zalsaViaItem.eid);
            }
            if (zalsaViaItem.recQueueName == null) {
                statementWrapper.bindNull(62);
            } else {
                statementWrapper.bindString(62, zalsaViaItem.recQueueName);
            }
            // Written here as 1 or 0. The coroutine update methods later bind the int they are
            // given, so these columns may hold other values.
            statementWrapper.bindLong(63, zalsaViaItem.isShared ? 1 : 0);
            statementWrapper.bindLong(64, zalsaViaItem.isDownloaded ? 1 : 0);
            // points is the only floating-point column: it is bound with bindDouble and read back
            // with getDouble.
            statementWrapper.bindDouble(65, zalsaViaItem.getPoints());
            statementWrapper.bindLong(66, zalsaViaItem.getOriginal());
            statementWrapper.bindLong(67, zalsaViaItem.getDuplicatedStatus());
            // Same pattern as topic: the converter is null-checked, and JsonUtils2 produces the
            // JSON.
            PointsCoeListConverter pointsCoeListConverter = SolviRexDao.this.pointsCoeListConverter;
            List<PointsCoe> pointsCoeList = zalsaViaItem.pointsCoeList;
            Objects.requireNonNull(pointsCoeListConverter);
            AppMethodBeat.i(38644);
            String pointsCoeJson = JsonUtils2.toJson(pointsCoeList);
            AppMethodBeat.o(38644);
            if (pointsCoeJson == null) {
                statementWrapper.bindNull(68);
            } else {
                statementWrapper.bindString(68, pointsCoeJson);
            }
            statementWrapper.bindLong(69, zalsaViaItem.sourceIdentity);
            statementWrapper.bindLong(70, zalsaViaItem.followedStatus);
            statementWrapper.bindLong(71, zalsaViaItem.friendType);
            // From here, fields are copied into locals before the null test, with the same outcome
            // as the direct reads above.
            String mutualFriend = zalsaViaItem.mutualFriend;
            if (mutualFriend == null) {
                statementWrapper.bindNull(72);
            } else {
                statementWrapper.bindString(72, mutualFriend);
            }
            statementWrapper.bindLong(73, zalsaViaItem.coFollowFriendNum);
            statementWrapper.bindLong(74, zalsaViaItem.level);
            String contactName = zalsaViaItem.contactName;
            if (contactName == null) {
                statementWrapper.bindNull(75);
            } else {
                statementWrapper.bindString(75, contactName);
            }
            // Same pattern as topic and pointsCoeList.
            AtListConverter atListConverter = SolviRexDao.this.atListConverter;
            List<AtLabelBean> atList = zalsaViaItem.atList;
            Objects.requireNonNull(atListConverter);
            AppMethodBeat.i(38642);
            String atListJson = JsonUtils2.toJson(atList);
            AppMethodBeat.o(38642);
            if (atListJson == null) {
                statementWrapper.bindNull(76);
            } else {
                statementWrapper.bindString(76, atListJson);
            }
            String friendLabel = zalsaViaItem.friendLabel;
            if (friendLabel == null) {
                statementWrapper.bindNull(77);
            } else {
                statementWrapper.bindString(77, friendLabel);
            }
            String insertLink = zalsaViaItem.insertLink;
            if (insertLink == null) {
                statementWrapper.bindNull(78);
            } else {
                statementWrapper.bindString(78, insertLink);
            }
            // businessOrder fills the last placeholder, 79, again through JsonUtils2 rather than
            // the converter.
            CommercialDataConverter commercialDataConverter = SolviRexDao.this.commercialDataConverter;
            CommercialData commercialData = zalsaViaItem.businessOrder;
            Objects.requireNonNull(commercialDataConverter);
            AppMethodBeat.i(38650);
            String businessOrderJson = JsonUtils2.toJson(commercialData);
            AppMethodBeat.o(38650);
            if (businessOrderJson == null) {
                statementWrapper.bindNull(79);
            } else {
                statementWrapper.bindString(79, businessOrderJson);
            }
            // The inner tracing pair closes first, then the outer one opened at the top of bind.
            AppMethodBeat.o(24762);
            AppMethodBeat.o(24765);
        }
    }

    /**
     * Removes every row of one channel, whatever its docId; used by deleteByChannel.
     */
    public static final class DeleteByChannel extends androidx.room.SharedSQLiteStatement {
        public DeleteByChannel(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM video_flow WHERE channelId=?";
        }
    }

    /**
     * Binds channelId, then docId; used by delete and every method that forwards to it.
     */
    public static final class DeleteByDoc extends androidx.room.SharedSQLiteStatement {
        public DeleteByDoc(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM video_flow WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Sets usedPlayUrl only; the playUrl written at insert stays as it was.
     */
    public static final class UpdatePlayUrl extends androidx.room.SharedSQLiteStatement {
        public UpdatePlayUrl(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET usedPlayUrl=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Placeholder order is isLiked, views, likes, channelId, docId, and updateLikeStatus passes
     * its arguments in exactly that order.
     */
    public static final class UpdateLike extends androidx.room.SharedSQLiteStatement {
        public UpdateLike(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET isLiked=?, views=?, likes=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Replaces the download count with the given value rather than adding to it.
     */
    public static final class UpdateDownloadCount extends androidx.room.SharedSQLiteStatement {
        public UpdateDownloadCount(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET download=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Stores whatever int updateDownloadedCoroutine passes; nothing limits it to 1 or 0.
     */
    public static final class UpdateDownloaded extends androidx.room.SharedSQLiteStatement {
        public UpdateDownloaded(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET isDownloaded=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Replaces the shares count with the given value rather than adding to it.
     */
    public static final class UpdateShareCount extends androidx.room.SharedSQLiteStatement {
        public UpdateShareCount(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET shares=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Stores whatever int updateSharedCoroutine passes.
     */
    public static final class UpdateShared extends androidx.room.SharedSQLiteStatement {
        public UpdateShared(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET isShared=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Uses the is_visited column name, unlike isShared and isDownloaded; updateVisitStatus and
     * updateVisitedCoroutine both use this statement.
     */
    public static final class UpdateVisited extends androidx.room.SharedSQLiteStatement {
        public UpdateVisited(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET is_visited=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Uses the is_exposed column; only updateExposeStatus uses this statement.
     */
    public static final class UpdateExposed extends androidx.room.SharedSQLiteStatement {
        public UpdateExposed(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET is_exposed=? WHERE channelId=? AND docId=?";
        }
    }

    /**
     * Matched by userId alone, so one call changes that user's rows in every channel.
     */
    public static final class UpdateFollowStatus extends androidx.room.SharedSQLiteStatement {
        public UpdateFollowStatus(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE video_flow SET followStatus=? WHERE userId=?";
        }
    }

    /**
     * Builds each converter and each statement holder once. All later calls on this DAO share
     * them, so the DAO should be created once per database.
     */
    public SolviRexDao(androidx.room.RoomDatabase roomDatabase) {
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
     * Removes the row that matches both channelId and docId. A null for either is bound as NULL,
     * and because NULL equals nothing in SQL, such a call deletes no row.
     */
    public void delete(String channelId, String docId) {
        AppMethodBeat.i(24703);
        // Room's guard for blocking calls made inside a suspending transaction. It runs before the
        // statement is acquired, so a failure here holds no statement.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteByDocStatement.acquire();
        if (channelId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, channelId);
        }
        if (docId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, docId);
        }
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if executeUpdateDelete returns, so
            // endTransaction commits on success and rolls back otherwise.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            // On failure, the transaction is ended without being marked successful, and the
            // statement is released before the exception is rethrown, so the next caller can reuse
            // it.
            this.database.endTransaction();
            this.deleteByDocStatement.release(acquire);
            AppMethodBeat.o(24703);
            throw throwable;
        }
        this.database.endTransaction();
        // hand the shared statement back
        this.deleteByDocStatement.release(acquire);
        AppMethodBeat.o(24703);
    }

    /** Runs the shared statement inside a transaction and hands it back, as delete does. */
    private void runUpdate(androidx.room.SharedSQLiteStatement statement, Object... args) {
        // Same guard as in delete, checked before the statement is acquired.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        // Arguments bind to placeholders 1, 2, and so on, in order: null as NULL, Boolean as 1 or
        // 0, any Number through longValue, and anything else through toString. For example,
        // updateLikeStatus(true, 120, 7, "c1", "d9") binds 1, 120, 7, "c1", "d9". A Number with a
        // fraction would lose it, since only longValue is bound.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                acquire.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                acquire.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof Number) {
                acquire.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                acquire.bindString(i + 1, arg.toString());
            }
        }
        // The finally block ends the transaction and releases the statement on both paths. An
        // exception from executeUpdateDelete still reaches the caller, after the rollback.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(acquire);
        }
    }

    /** The same as delete: removes the row of docId in channelId. */
    public void deleteItem(String channelId, String docId) {
        delete(channelId, docId);
    }

    /**
     * Removes all rows of the channel in one statement and one transaction; a null channelId
     * matches no row.
     */
    public void deleteByChannel(String channelId) {
        runUpdate(this.deleteByChannelStatement, channelId);
    }

    /**
     * Inserts the whole list in one transaction. If binding or inserting any item throws,
     * endTransaction runs without the success mark and none of the list is kept. An empty list
     * commits a transaction that changes nothing.
     */
    public void insertItems(List<ZalsaViaItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * true or false is stored as 1 or 0 through runUpdate's Boolean branch.
     */
    public void updateExposeStatus(boolean isExposed, String channelId, String docId) {
        runUpdate(this.updateExposedStatement, isExposed, channelId, docId);
    }

    /**
     * Same as updateExposeStatus, for the is_visited column.
     */
    public void updateVisitStatus(boolean isVisited, String channelId, String docId) {
        runUpdate(this.updateVisitedStatement, isVisited, channelId, docId);
    }

    /**
     * Sets views and likes to the given numbers rather than adding to the stored counts, together
     * with the isLiked flag.
     */
    public void updateLikeStatus(boolean isLiked, int views, int likes, String channelId, String docId) {
        runUpdate(this.updateLikeStatement, isLiked, views, likes, channelId, docId);
    }

    /**
     * Only usedPlayUrl changes; a null argument writes NULL.
     */
    public void updateUsedPlayUrl(String usedPlayUrl, String channelId, String docId) {
        runUpdate(this.updatePlayUrlStatement, usedPlayUrl, channelId, docId);
    }

    /**
     * Updates every row with this userId across all channels; a null userId matches nothing.
     */
    public void updateFollowStatus(int followStatus, String userId) {
        runUpdate(this.updateFollowStatusStatement, followStatus, userId);
    }

    /** Rows of one channel in insertion order, read back with the same columns the insert writes. */
    public List<ZalsaViaItem> loadItemsByChannel(String channelId) {
        this.database.assertNotSuspendingTransaction();
        // The second argument is the placeholder count, 1. The column list mirrors the insert, so
        // cursor index n holds the value bound at placeholder n + 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT `id`, `traceId`, `channelId`, `timestamp`, `title`, `url`, `layout`, `is_exposed`, `is_visited`, `innerPos`, `docId`, `imgs`, `playUrl`, `shareUrl`, `source`, `sourceId`, `sourceIcon`, `publishTime`, `duration`, `likes`, `views`, `comments`, `extra`, `addTime`, `shares`, `download`, `imageWidth`, `imageHeight`, `videoTags`, `videoTagKeys`, `tagTypes`, `categories`, `pois`, `videoId`, `userId`, `isUgc`, `topic`, `lang`, `followStatus`, `useCoupon`, `track`, `userRank`, `resolutions`, `bitRates`, `bitRatesByResolution`, `croreType`, `badgeType`, `visibleStatus`, `sourceLevel`, `valnoLioFlag`, `geoState`, `geoCity`, `musicIcon`, `topicIdList`, `effectIcon`, `usedPlayUrl`, `isLiked`, `spacialName`, `seriesTitle`, `episode`, `eid`, `recQueueName`, `isShared`, `isDownloaded`, `points`, `original`, `duplicatedStatus`, `pointsCoeList`, `sourceIdentity`, `followedStatus`, `friendType`, `mutualFriend`, `coFollowFriendNum`, `level`, `contactName`, `atList`, `friendLabel`, `insertLink`, `businessOrder` FROM video_flow WHERE channelId=? ORDER BY id", 1);
        // A null channelId binds NULL, and since channelId=NULL is never true, the result is an
        // empty list.
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        List<ZalsaViaItem> items = new java.util.ArrayList<>();
        // The cursor and the pooled query object are both given back in finally, even when mapping
        // a row throws.
        android.database.Cursor c = this.database.query(query);
        try {
            while (c.moveToNext()) {
                ZalsaViaItem item = new ZalsaViaItem();
                // Integer columns are read with getLong and narrowed to int, so a stored value
                // outside the int range would wrap.
                item.id = (int) c.getLong(0);
                item.traceId = c.isNull(1) ? null : c.getString(1);
                item.channelId = c.isNull(2) ? null : c.getString(2);
                item.timestamp = c.getLong(3);
                item.title = c.isNull(4) ? null : c.getString(4);
                item.url = c.isNull(5) ? null : c.getString(5);
                item.layout = (int) c.getLong(6);
                // Any nonzero stored flag reads back as true.
                item.isExposed = c.getInt(7) != 0;
                item.isVisited = c.getInt(8) != 0;
                item.innerPos = (int) c.getLong(9);
                item.docId = c.isNull(10) ? null : c.getString(10);
                // JSON columns are parsed only when they are not NULL; a NULL column leaves the
                // field null.
                item.imgsList = c.isNull(11) ? null : stringListConverter.fromJson(c.getString(11));
                item.playUrl = c.isNull(12) ? null : c.getString(12);
                item.shareUrl = c.isNull(13) ? null : c.getString(13);
                item.source = c.isNull(14) ? null : c.getString(14);
                item.sourceId = c.isNull(15) ? null : c.getString(15);
                item.sourceIcon = c.isNull(16) ? null : c.getString(16);
                item.publishTime = c.isNull(17) ? null : c.getString(17);
                item.duration = c.getLong(18);
                item.likeCount = (int) c.getLong(19);
                item.viewCount = (int) c.getLong(20);
                item.commentCount = (int) c.getLong(21);
                item.extra = c.isNull(22) ? null : c.getString(22);
                item.addTime = c.getLong(23);
                item.shareCount = (int) c.getLong(24);
                item.downloadCount = (int) c.getLong(25);
                item.widths = c.isNull(26) ? null : integerListConverter.fromJson(c.getString(26));
                item.heights = c.isNull(27) ? null : integerListConverter.fromJson(c.getString(27));
                item.tags = c.isNull(28) ? null : stringListConverter.fromJson(c.getString(28));
                item.tagKeys = c.isNull(29) ? null : stringListConverter.fromJson(c.getString(29));
                item.tagTypes = c.isNull(30) ? null : integerListConverter.fromJson(c.getString(30));
                item.categories = c.isNull(31) ? null : stringListConverter.fromJson(c.getString(31));
                item.pois = c.isNull(32) ? null : stringListConverter.fromJson(c.getString(32));
                item.videoId = c.isNull(33) ? null : c.getString(33);
                item.userId = c.isNull(34) ? null : c.getString(34);
                item.isUgc = c.getInt(35) != 0;
                // topic, pointsCoeList, atList and businessOrder were written by JsonUtils2 and
                // are parsed back here by their own converters.
                item.topic = c.isNull(36) ? null : topicInfoConverter.fromJson(c.getString(36));
                item.lang = c.isNull(37) ? null : c.getString(37);
                item.followStatus = (int) c.getLong(38);
                item.useCoupon = (int) c.getLong(39);
                item.trackData = c.isNull(40) ? null : c.getString(40);
                item.userRank = (int) c.getLong(41);
                item.resolutionsList = c.isNull(42) ? null : stringListConverter.fromJson(c.getString(42));
                item.bitRates = (int) c.getLong(43);
                item.bitRatesList = c.isNull(44) ? null : integerListConverter.fromJson(c.getString(44));
                item.croreType = (int) c.getLong(45);
                item.badgeType = (int) c.getLong(46);
                item.visibleStatus = (int) c.getLong(47);
                // Written through the setters that match the getters bind used.
                item.setSourceLevel((int) c.getLong(48));
                item.valnoLioFlag = c.getInt(49) != 0;
                item.setGeoState(c.isNull(50) ? null : c.getString(50));
                item.setGeoCity(c.isNull(51) ? null : c.getString(51));
                item.setMusicIcon(c.isNull(52) ? null : c.getString(52));
                item.topicIdList = c.isNull(53) ? null : stringListConverter.fromJson(c.getString(53));
                item.effectIcon = c.isNull(54) ? null : c.getString(54);
                item.usedPlayUrl = c.isNull(55) ? null : c.getString(55);
                item.isLiked = c.getInt(56) != 0;
                item.spacialName = c.isNull(57) ? null : c.getString(57);
                item.seriesTitle = c.isNull(58) ? null : c.getString(58);
                item.episode = c.isNull(59) ? null : c.getString(59);
                item.eid = c.isNull(60) ? null : c.getString(60);
                item.recQueueName = c.isNull(61) ? null : c.getString(61);
                item.isShared = c.getInt(62) != 0;
                item.isDownloaded = c.getInt(63) != 0;
                item.setPoints(c.getDouble(64));
                item.setOriginal((int) c.getLong(65));
                item.setDuplicatedStatus((int) c.getLong(66));
                item.pointsCoeList = c.isNull(67) ? null : pointsCoeListConverter.fromJson(c.getString(67));
                item.sourceIdentity = (int) c.getLong(68);
                item.followedStatus = (int) c.getLong(69);
                item.friendType = (int) c.getLong(70);
                item.mutualFriend = c.isNull(71) ? null : c.getString(71);
                item.coFollowFriendNum = (int) c.getLong(72);
                item.level = (int) c.getLong(73);
                item.contactName = c.isNull(74) ? null : c.getString(74);
                item.atList = c.isNull(75) ? null : atListConverter.fromJson(c.getString(75));
                item.friendLabel = c.isNull(76) ? null : c.getString(76);
                item.insertLink = c.isNull(77) ? null : c.getString(77);
                item.businessOrder = c.isNull(78) ? null : commercialDataConverter.fromJson(c.getString(78));
                // Rows are appended in ascending id order, as the query sorts them.
                items.add(item);
            }
        } finally {
            c.close();
            query.release();
        }
        // Never null: a channel with no rows yields an empty list.
        return items;
    }

    /** The same as delete: removes the row of docId in channelId. */
    public void deleteByChannelAndDoc(String channelId, String docId) {
        delete(channelId, docId);
    }

    /** The same as loadItemsByChannel. */
    public List<ZalsaViaItem> queryByChannel(String channelId) {
        return loadItemsByChannel(channelId);
    }

    /** The same as insertItems. */
    public void insertAll(List<ZalsaViaItem> items) {
        insertItems(items);
    }

    /**
     * Overwrites the download column with downloadCount; it does not add to it.
     */
    public void updateDownloadCount(int downloadCount, String channelId, String docId) {
        runUpdate(this.updateDownloadCountStatement, downloadCount, channelId, docId);
    }

    /**
     * Overwrites the shares column with shareCount; it does not add to it.
     */
    public void updateShareCount(int shareCount, String channelId, String docId) {
        runUpdate(this.updateShareCountStatement, shareCount, channelId, docId);
    }

    /*
     * The row updates as the app.solvirex update*StatusCoroutine functions call them: flags come as
     * 1 or 0. They run on the calling coroutine's thread.
     */
    public void updateVisitedCoroutine(int isVisited, String channelId, String docId) {
        // The int takes runUpdate's Number branch and is stored as passed, so a value such as 2
        // stays 2, and loadItemsByChannel reads any nonzero value as true.
        runUpdate(this.updateVisitedStatement, isVisited, channelId, docId);
    }

    /**
     * Sets isDownloaded, which the insert also writes, as 1 or 0.
     */
    public void updateDownloadedCoroutine(int isDownloaded, String channelId, String docId) {
        runUpdate(this.updateDownloadedStatement, isDownloaded, channelId, docId);
    }

    /**
     * Sets isShared, which the insert also writes, as 1 or 0.
     */
    public void updateSharedCoroutine(int isShared, String channelId, String docId) {
        runUpdate(this.updateSharedStatement, isShared, channelId, docId);
    }

    /**
     * Forwards to updateFollowStatus, so all rows of userId in every channel change.
     */
    public void updateFollowStatusCoroutine(int followStatus, String userId) {
        updateFollowStatus(followStatus, userId);
    }

    /** Sets followStatus on the rows of every user in userIds. */
    public void updateFollowStatusCoroutine(int followStatus, List<String> userIds) {
        // Each user gets its own statement run and transaction. If one update throws, the updates
        // for earlier users stay committed and later users are not touched. An empty list does
        // nothing, and a null list throws NullPointerException at the loop.
        for (String userId : userIds) {
            updateFollowStatus(followStatus, userId);
        }
    }
}
