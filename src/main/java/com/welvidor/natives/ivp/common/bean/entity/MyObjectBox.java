/*
 * Describes the on-disk schema for eight entities and hands it, together with each entity's
 * runtime info object, to an ObjectBox store builder. getModel records every entity and property
 * as an (id, uid) pair, plus the highest entity, index and relation ids in use, and serialises
 * this into a byte array. builder passes those bytes to a new BoxStoreBuilder and then registers
 * the matching info singletons. The ids written here must agree with the ids the info classes
 * report, such as NewUser_.__ENTITY_ID and the third argument of each Property constructor in
 * NewUser_ and ShutupUser_. A mismatch would point the store at the wrong entity or property.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
	  /**
	   * Returns the builder without building it, so the caller can add further settings and then
	   * open the store. Each call builds the model bytes again through getModel, and hands back a
	   * new builder with the same eight entity infos registered.
	   */
	  public static BoxStoreBuilder builder() {
		    // The model bytes go in first and the entity infos are added after. For NewUser and
		    // ShutupUser, the ids those infos carry match the model's entity ids 1 and 9.
		    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
		    builder.entity(AccountInfo_.__INSTANCE);
		    builder.entity(Car_.__INSTANCE);
		    builder.entity(Gift_.__INSTANCE);
		    builder.entity(Live_.__INSTANCE);
		    builder.entity(NewUser_.__INSTANCE);
		    builder.entity(ShutupUser_.__INSTANCE);
		    builder.entity(Urls_.__INSTANCE);
		    builder.entity(User_.__INSTANCE);
		    return builder;
		  }

		  /**
		   * Builds the same model on every call, in a fixed order. The global last-ids come first,
		   * then each entity is opened with entity(...), given its ids, properties and flags, and
		   * closed with entityDone() before the next one starts.
		   */
		  public static byte[] getModel() {
		    ModelBuilder modelBuilder = new ModelBuilder();
		    // Entity id 10 with this uid is Live, further down. The entity ids in use are 1, 2, 3,
		    // 6, 7, 8, 9 and 10, so the ids do not have to be contiguous; 4 and 5 are simply
		    // absent.
		    modelBuilder.lastEntityId(10, 7983090145243566477L);
		    // Matches the single indexId call in the model, on NewUser.userId. That call reuses
		    // both index id 1 and this uid.
		    modelBuilder.lastIndexId(1, 400349387254365522L);
		    // No entity declares a relation, so both the id and the uid are zero.
		    modelBuilder.lastRelationId(0, 0L);

		    ModelBuilder.EntityBuilder entityBuilder;

		    entityBuilder = modelBuilder.entity("AccountInfo");
		    // The first number is the entity id and the second is its uid. lastPropertyId (10,
		    // 8733996969568314463) is exactly the id pair given to openId at the end of this
		    // entity.
		    entityBuilder.id(2, 4788712765429582039L).lastPropertyId(10, 8733996969568314463L);
		    entityBuilder.flags(1);

		    // Each property takes a name and a type code, then its own (id, uid) through .id().
		    // Property ids need not follow list order. Here userId has id 8 but is listed second,
		    // and the ids 1 to 10 are all used.
		    entityBuilder.property("id", 6).id(1, 2753612203339254929L).flags(5);
		    entityBuilder.property("userId", 5).id(8, 1734442155319707667L).flags(4);
		    entityBuilder.property("account", 9).id(2, 8237743100967326370L);
		    entityBuilder.property("password", 23).id(3, 1341921133762755052L);
		    entityBuilder.property("avatar", 9).id(4, 5202349436512962797L);
		    entityBuilder.property("isMobile", 1).id(5, 4271229773568992044L).flags(4);
		    entityBuilder.property("nickname", 9).id(6, 9043194669667203355L);
		    entityBuilder.property("divideId", 5).id(7, 3704171683554646925L).flags(4);
		    entityBuilder.property("loginTime", 6).id(9, 1246468754692829232L).flags(4);
		    entityBuilder.property("openId", 9).id(10, 8733996969568314463L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Car");
		    // lastPropertyId 8 is carId's pair, even though carId is listed second; the other
		    // properties take ids 1 to 7.
		    entityBuilder.id(3, 4797163732245692552L).lastPropertyId(8, 6522409320406719020L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).id(1, 7285352725227199816L).flags(5);
		    entityBuilder.property("carId", 5).id(8, 6522409320406719020L).flags(4);
		    entityBuilder.property("desc", 9).id(2, 4864809016670976652L);
		    entityBuilder.property("canBuy", 5).id(3, 8498013457129553987L).flags(4);
		    entityBuilder.property("days", 5).id(4, 5761747240083340471L).flags(4);
		    entityBuilder.property("gold", 5).id(5, 3871746975505634560L).flags(4);
		    entityBuilder.property("remark", 9).id(6, 9093569572174279798L);
		    entityBuilder.property("name", 9).id(7, 2156634890558539242L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Gift");
		    // The id property here carries property id 22, not 1, and ids 1, 12, 14, 15, 17 and 18
		    // are absent. lastPropertyId 23 is the pair given to loveLevel.
		    entityBuilder.id(7, 6544107909646654133L).lastPropertyId(23, 7857411673464205853L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).id(22, 5520077528587900125L).flags(133);
		    entityBuilder.property("achieveLevel", 5).id(2, 4896335516514457022L).flags(4);
		    entityBuilder.property("categoryId", 5).id(3, 3712004319811062855L).flags(4);
		    entityBuilder.property("deamonLevel", 5).id(4, 6580755851925056124L).flags(4);
		    entityBuilder.property("displayType", 5).id(5, 139876822059131245L).flags(4);
		    entityBuilder.property("giftName", 9).id(6, 5030095136366382887L);
		    entityBuilder.property("giftSenderCurrency", 5).id(7, 2062440180371064031L).flags(4);
		    entityBuilder.property("giftSn", 9).id(8, 6426417333223822126L);
		    entityBuilder.property("giftType", 5).id(9, 7083336134702746979L).flags(4);
		    entityBuilder.property("isNewUserGift", 5).id(10, 297922465350008662L).flags(4);
		    entityBuilder.property("lotteryType", 5).id(11, 2838386084342778887L).flags(4);
		    entityBuilder.property("mobileLiveShow", 5).id(13, 2557221101043746871L).flags(4);
		    entityBuilder.property("richLevel", 5).id(16, 1776127753326448884L).flags(4);
		    entityBuilder.property("userId", 5).id(19, 8226826379653478693L).flags(4);
		    entityBuilder.property("vipLevel", 5).id(20, 7875528080363810016L).flags(4);
		    entityBuilder.property("desc", 9).id(21, 3555633392858926994L);
		    entityBuilder.property("loveLevel", 5).id(23, 7857411673464205853L).flags(4);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Live");
		    // Live has the highest entity id, 10, which is why its pair is also the one passed to
		    // lastEntityId.
		    entityBuilder.id(10, 7983090145243566477L).lastPropertyId(4, 5884715022036363031L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).id(1, 2495328454155803586L).flags(133);
		    entityBuilder.property("living", 1).id(2, 4003407365974848661L).flags(4);
		    entityBuilder.property("playUrl", 9).id(3, 5704845054060133644L);
		    entityBuilder.property("mixUrl", 9).id(4, 5884715022036363031L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("NewUser");
		    // Entity id 1 and property ids 1 to 4 must equal NewUser_.__ENTITY_ID and the ids
		    // NewUser_ gives its Property objects. NewUserCursor reads those ids when it writes a
		    // row.
		    entityBuilder.id(1, 2838424233080577586L).lastPropertyId(4, 1089294547837621731L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).id(1, 5494310314642684596L).flags(5);
		    // This is the model's only indexed property, matching the @Unique annotation on
		    // NewUser.userId. It reuses the index pair declared by lastIndexId.
		    entityBuilder.property("userId", 5).id(2, 2290802122817721051L).flags(44).indexId(1, 400349387254365522L);
		    entityBuilder.property("registTime", 6).id(3, 9104950926033448956L).flags(4);
		    entityBuilder.property("newUser", 1).id(4, 1089294547837621731L).flags(4);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("ShutupUser");
		    // Entity id 9 matches ShutupUser_.__ENTITY_ID. The property ids 1 to 3 match the ids
		    // ShutupUserCursor passes for roomId (2) and shutupTimeMillis (3).
		    entityBuilder.id(9, 1548769035863871906L).lastPropertyId(3, 8458250529006281676L);

		    entityBuilder.property("id", 6).id(1, 3489454234781304844L).flags(133);
		    entityBuilder.property("roomId", 9).id(2, 2011448746204905657L);
		    entityBuilder.property("shutupTimeMillis", 6).id(3, 8458250529006281676L).flags(4);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Urls");
		    // lastPropertyId 16 is proxyUrl's pair. Property id 11 is unused, and cdnUrl (id 15)
		    // is listed before staticUrl (id 12), so list order and id order differ.
		    entityBuilder.id(6, 575910599955743824L).lastPropertyId(16, 7546546356213367570L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).id(1, 8657956153229160391L).flags(5);
		    entityBuilder.property("zoneId", 5).id(2, 6458359508120271567L).flags(4);
		    entityBuilder.property("baseUrl", 9).id(3, 1492644055815700671L);
		    entityBuilder.property("gameNNUrl", 9).id(4, 4969338685300391660L);
		    entityBuilder.property("gameCCUrl", 9).id(5, 418590170539739238L);
		    entityBuilder.property("gameRollerUrl", 9).id(6, 8965980279620295622L);
		    entityBuilder.property("gameLootUrl", 9).id(7, 9113658084007110084L);
		    entityBuilder.property("gameWulinUrl", 9).id(8, 4851625641980415520L);
		    entityBuilder.property("weixinUrl", 9).id(9, 6734231110095430094L);
		    entityBuilder.property("newWeixinUrl", 9).id(10, 5632106651380198544L);
		    entityBuilder.property("cdnUrl", 9).id(15, 1842976494444489056L);
		    entityBuilder.property("staticUrl", 9).id(12, 1672035431996738806L);
		    entityBuilder.property("proxyUrl", 9).id(16, 7546546356213367570L);
		    entityBuilder.property("imUrl", 9).id(13, 5730922938822782999L);
		    entityBuilder.property("webSocketUrl", 9).id(14, 2930968650303331376L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("User");
		    // lastPropertyId 43 belongs to shareHostId. Property ids 5, 6, 18 and 19 are absent
		    // from this entity, and account (id 37) is listed before ids 2 onward.
		    entityBuilder.id(8, 2064619372189460309L).lastPropertyId(43, 5756784944741872909L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).id(1, 2901406067637314615L).flags(133);
		    entityBuilder.property("account", 9).id(37, 849373197989496800L);
		    entityBuilder.property("accType", 5).id(2, 6969899199637853377L).flags(4);
		    entityBuilder.property("avatarUrl", 9).id(3, 5993586563991922433L);
		    entityBuilder.property("charmLevel", 5).id(4, 146109241687479115L).flags(4);
		    entityBuilder.property("firstChargeTimes", 5).id(7, 1616378213090537443L).flags(4);
		    entityBuilder.property("followerUser", 5).id(8, 3735211624957722485L).flags(4);
		    entityBuilder.property("goodnum", 5).id(9, 8841409126790456975L).flags(4);
		    entityBuilder.property("guajiTimes", 5).id(10, 4926741659015814057L).flags(4);
		    entityBuilder.property("hasRecharged", 5).id(11, 3072956908060498526L).flags(4);
		    entityBuilder.property("imToken", 9).id(38, 1852574138433551425L);
		    entityBuilder.property("is2WeekUser", 5).id(12, 4423290142338995826L).flags(4);
		    entityBuilder.property("is3DayUser", 5).id(13, 4855206820878457894L).flags(4);
		    entityBuilder.property("isAuthenticated", 5).id(14, 8543725859757913564L).flags(4);
		    entityBuilder.property("isNewer", 5).id(15, 8308540423506141980L).flags(4);
		    entityBuilder.property("level", 5).id(16, 3831480869298861440L).flags(4);
		    entityBuilder.property("liveHostNum", 5).id(17, 5227339596174794655L).flags(4);
		    entityBuilder.property("mediaUpUrl", 9).id(20, 1229853075531308264L);
		    entityBuilder.property("mobileNo", 9).id(21, 7567202836609466569L);
		    entityBuilder.property("mobileRoomId", 9).id(39, 8014451135207873096L);
		    entityBuilder.property("myUrl", 9).id(22, 8767177192494190803L);
		    entityBuilder.property("nickName", 9).id(23, 7539438558129277995L);
		    entityBuilder.property("openId", 9).id(24, 3115117449568607149L);
		    entityBuilder.property("password", 9).id(25, 8204919553613933213L);
		    entityBuilder.property("richLevel", 5).id(26, 7793258206582594383L).flags(4);
		    entityBuilder.property("sessionId", 9).id(27, 2588142168120188865L);
		    entityBuilder.property("shareEmceeId", 9).id(28, 195106164945971605L);
		    entityBuilder.property("token", 9).id(29, 813265758949294947L);
		    entityBuilder.property("type", 5).id(30, 3220090551471705017L).flags(4);
		    entityBuilder.property("uid", 5).id(31, 6151184340442406080L).flags(4);
		    entityBuilder.property("uploadUrl", 9).id(32, 8717264814966317785L);
		    entityBuilder.property("userSecretKey", 9).id(33, 281094005547790439L);
		    entityBuilder.property("vip", 5).id(34, 5467396140610244019L).flags(4);
		    entityBuilder.property("virtualCurrency", 6).id(35, 6598132873394789928L).flags(4);
		    entityBuilder.property("wxToken", 9).id(36, 1147684959400481216L);
		    entityBuilder.property("hide", 5).id(40, 7735382931198288039L).flags(4);
		    entityBuilder.property("returnDesc", 9).id(41, 1173744429095237110L);
		    entityBuilder.property("returnArray", 9).id(42, 5113393059674242217L);
		    entityBuilder.property("shareHostId", 9).id(43, 5756784944741872909L);

		    entityBuilder.entityDone();

		    // Serialises everything declared above into the byte array that builder passes to the
		    // BoxStoreBuilder constructor.
		    return modelBuilder.build();
		  }
}
