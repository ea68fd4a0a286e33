package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Registers every entity with the store builder. Each entity here must also be described in
 * getModel(), or opening the store fails.
 */
public class MyObjectBox {
	  public static BoxStoreBuilder builder() {
		    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
		    // One entity() call per model entity. Their order here does not have to match the
		    // order in getModel().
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
		   * Builds the serialized model that the store checks against the schema on disk. Every
		   * uid below must stay as it is: changing one makes the store treat that entity or
		   * property as new and its old data as gone.
		   */
		  public static byte[] getModel() {
		    ModelBuilder modelBuilder = new ModelBuilder();
		    // This pair repeats the one passed to Live's a() (10, 7983090145243566477L), so it has
		    // to change whenever that entity's pair changes.
		    modelBuilder.a(10, 7983090145243566477L);
		    // This pair matches the extra b() on NewUser.userId, so the two have to stay in step.
		    modelBuilder.b(1, 400349387254365522L);
		    modelBuilder.c(0, 0L);

		    ModelBuilder.EntityBuilder entityBuilder;

		    // Type codes, as the generated property classes show: 6 for long, 5 for int, 9 for
		    // String, 1 for boolean.
		    entityBuilder = modelBuilder.entity("AccountInfo");
		    // The pair passed to b() repeats the pair of the entity's highest-numbered property,
		    // here openId (10, ...). The same rule holds for every entity below.
		    entityBuilder.a(2, 4788712765429582039L).b(10, 8733996969568314463L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).a(1, 2753612203339254929L).a(5);
		    entityBuilder.property("userId", 5).a(8, 1734442155319707667L).a(4);
		    entityBuilder.property("account", 9).a(2, 8237743100967326370L);
		    entityBuilder.property("password", 23).a(3, 1341921133762755052L);
		    entityBuilder.property("avatar", 9).a(4, 5202349436512962797L);
		    entityBuilder.property("isMobile", 1).a(5, 4271229773568992044L).a(4);
		    entityBuilder.property("nickname", 9).a(6, 9043194669667203355L);
		    entityBuilder.property("divideId", 5).a(7, 3704171683554646925L).a(4);
		    entityBuilder.property("loginTime", 6).a(9, 1246468754692829232L).a(4);
		    entityBuilder.property("openId", 9).a(10, 8733996969568314463L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Car");
		    entityBuilder.a(3, 4797163732245692552L).b(8, 6522409320406719020L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).a(1, 7285352725227199816L).a(5);
		    entityBuilder.property("carId", 5).a(8, 6522409320406719020L).a(4);
		    entityBuilder.property("desc", 9).a(2, 4864809016670976652L);
		    entityBuilder.property("canBuy", 5).a(3, 8498013457129553987L).a(4);
		    entityBuilder.property("days", 5).a(4, 5761747240083340471L).a(4);
		    entityBuilder.property("gold", 5).a(5, 3871746975505634560L).a(4);
		    entityBuilder.property("remark", 9).a(6, 9093569572174279798L);
		    entityBuilder.property("name", 9).a(7, 2156634890558539242L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Gift");
		    // Gift's b() pair equals loveLevel's (23, ...), not id's (22, ...). That is because
		    // the highest property number is 23.
		    entityBuilder.a(7, 6544107909646654133L).b(23, 7857411673464205853L);
		    entityBuilder.flags(1);

		    // In Gift, id carries number 22 rather than 1. The numbers are matched by value, not
		    // by their position in this list.
		    entityBuilder.property("id", 6).a(22, 5520077528587900125L).a(133);
		    entityBuilder.property("achieveLevel", 5).a(2, 4896335516514457022L).a(4);
		    entityBuilder.property("categoryId", 5).a(3, 3712004319811062855L).a(4);
		    entityBuilder.property("deamonLevel", 5).a(4, 6580755851925056124L).a(4);
		    entityBuilder.property("displayType", 5).a(5, 139876822059131245L).a(4);
		    entityBuilder.property("giftName", 9).a(6, 5030095136366382887L);
		    entityBuilder.property("giftSenderCurrency", 5).a(7, 2062440180371064031L).a(4);
		    entityBuilder.property("giftSn", 9).a(8, 6426417333223822126L);
		    entityBuilder.property("giftType", 5).a(9, 7083336134702746979L).a(4);
		    entityBuilder.property("isNewUserGift", 5).a(10, 297922465350008662L).a(4);
		    entityBuilder.property("lotteryType", 5).a(11, 2838386084342778887L).a(4);
		    entityBuilder.property("mobileLiveShow", 5).a(13, 2557221101043746871L).a(4);
		    entityBuilder.property("richLevel", 5).a(16, 1776127753326448884L).a(4);
		    entityBuilder.property("userId", 5).a(19, 8226826379653478693L).a(4);
		    entityBuilder.property("vipLevel", 5).a(20, 7875528080363810016L).a(4);
		    entityBuilder.property("desc", 9).a(21, 3555633392858926994L);
		    entityBuilder.property("loveLevel", 5).a(23, 7857411673464205853L).a(4);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Live");
		    entityBuilder.a(10, 7983090145243566477L).b(4, 5884715022036363031L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).a(1, 2495328454155803586L).a(133);
		    entityBuilder.property("living", 1).a(2, 4003407365974848661L).a(4);
		    entityBuilder.property("playUrl", 9).a(3, 5704845054060133644L);
		    entityBuilder.property("mixUrl", 9).a(4, 5884715022036363031L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("NewUser");
		    entityBuilder.a(1, 2838424233080577586L).b(4, 1089294547837621731L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).a(1, 5494310314642684596L).a(5);
		    // The only property with an extra b() call. Its pair equals the model-level b() above.
		    entityBuilder.property("userId", 5).a(2, 2290802122817721051L).a(44).b(1, 400349387254365522L);
		    entityBuilder.property("registTime", 6).a(3, 9104950926033448956L).a(4);
		    entityBuilder.property("newUser", 1).a(4, 1089294547837621731L).a(4);

		    entityBuilder.entityDone();

		    // Unlike the other entities, ShutupUser has no flags(1) call.
		    entityBuilder = modelBuilder.entity("ShutupUser");
		    entityBuilder.a(9, 1548769035863871906L).b(3, 8458250529006281676L);

		    entityBuilder.property("id", 6).a(1, 3489454234781304844L).a(133);
		    entityBuilder.property("roomId", 9).a(2, 2011448746204905657L);
		    entityBuilder.property("shutupTimeMillis", 6).a(3, 8458250529006281676L).a(4);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("Urls");
		    entityBuilder.a(6, 575910599955743824L).b(16, 7546546356213367570L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).a(1, 8657956153229160391L).a(5);
		    entityBuilder.property("zoneId", 5).a(2, 6458359508120271567L).a(4);
		    entityBuilder.property("baseUrl", 9).a(3, 1492644055815700671L);
		    entityBuilder.property("gameNNUrl", 9).a(4, 4969338685300391660L);
		    entityBuilder.property("gameCCUrl", 9).a(5, 418590170539739238L);
		    entityBuilder.property("gameRollerUrl", 9).a(6, 8965980279620295622L);
		    entityBuilder.property("gameLootUrl", 9).a(7, 9113658084007110084L);
		    entityBuilder.property("gameWulinUrl", 9).a(8, 4851625641980415520L);
		    entityBuilder.property("weixinUrl", 9).a(9, 6734231110095430094L);
		    entityBuilder.property("newWeixinUrl", 9).a(10, 5632106651380198544L);
		    // Numbers here are not in order (15, 12, 16, 13, 14). Each one must keep its own uid
		    // regardless of where the line sits.
		    entityBuilder.property("cdnUrl", 9).a(15, 1842976494444489056L);
		    entityBuilder.property("staticUrl", 9).a(12, 1672035431996738806L);
		    entityBuilder.property("proxyUrl", 9).a(16, 7546546356213367570L);
		    entityBuilder.property("imUrl", 9).a(13, 5730922938822782999L);
		    entityBuilder.property("webSocketUrl", 9).a(14, 2930968650303331376L);

		    entityBuilder.entityDone();

		    entityBuilder = modelBuilder.entity("User");
		    // User's b() pair comes from shareHostId (43, ...), the highest number, even though
		    // number 37 (account) appears earlier in the list.
		    entityBuilder.a(8, 2064619372189460309L).b(43, 5756784944741872909L);
		    entityBuilder.flags(1);

		    entityBuilder.property("id", 6).a(1, 2901406067637314615L).a(133);
		    entityBuilder.property("account", 9).a(37, 849373197989496800L);
		    entityBuilder.property("accType", 5).a(2, 6969899199637853377L).a(4);
		    entityBuilder.property("avatarUrl", 9).a(3, 5993586563991922433L);
		    entityBuilder.property("charmLevel", 5).a(4, 146109241687479115L).a(4);
		    entityBuilder.property("firstChargeTimes", 5).a(7, 1616378213090537443L).a(4);
		    entityBuilder.property("followerUser", 5).a(8, 3735211624957722485L).a(4);
		    entityBuilder.property("goodnum", 5).a(9, 8841409126790456975L).a(4);
		    entityBuilder.property("guajiTimes", 5).a(10, 4926741659015814057L).a(4);
		    entityBuilder.property("hasRecharged", 5).a(11, 3072956908060498526L).a(4);
		    entityBuilder.property("imToken", 9).a(38, 1852574138433551425L);
		    entityBuilder.property("is2WeekUser", 5).a(12, 4423290142338995826L).a(4);
		    entityBuilder.property("is3DayUser", 5).a(13, 4855206820878457894L).a(4);
		    entityBuilder.property("isAuthenticated", 5).a(14, 8543725859757913564L).a(4);
		    entityBuilder.property("isNewer", 5).a(15, 8308540423506141980L).a(4);
		    entityBuilder.property("level", 5).a(16, 3831480869298861440L).a(4);
		    entityBuilder.property("liveHostNum", 5).a(17, 5227339596174794655L).a(4);
		    entityBuilder.property("mediaUpUrl", 9).a(20, 1229853075531308264L);
		    entityBuilder.property("mobileNo", 9).a(21, 7567202836609466569L);
		    entityBuilder.property("mobileRoomId", 9).a(39, 8014451135207873096L);
		    entityBuilder.property("myUrl", 9).a(22, 8767177192494190803L);
		    entityBuilder.property("nickName", 9).a(23, 7539438558129277995L);
		    entityBuilder.property("openId", 9).a(24, 3115117449568607149L);
		    entityBuilder.property("password", 9).a(25, 8204919553613933213L);
		    entityBuilder.property("richLevel", 5).a(26, 7793258206582594383L).a(4);
		    entityBuilder.property("sessionId", 9).a(27, 2588142168120188865L);
		    entityBuilder.property("shareEmceeId", 9).a(28, 195106164945971605L);
		    entityBuilder.property("token", 9).a(29, 813265758949294947L);
		    entityBuilder.property("type", 5).a(30, 3220090551471705017L).a(4);
		    entityBuilder.property("uid", 5).a(31, 6151184340442406080L).a(4);
		    entityBuilder.property("uploadUrl", 9).a(32, 8717264814966317785L);
		    entityBuilder.property("userSecretKey", 9).a(33, 281094005547790439L);
		    entityBuilder.property("vip", 5).a(34, 5467396140610244019L).a(4);
		    entityBuilder.property("virtualCurrency", 6).a(35, 6598132873394789928L).a(4);
		    entityBuilder.property("wxToken", 9).a(36, 1147684959400481216L);
		    entityBuilder.property("hide", 5).a(40, 7735382931198288039L).a(4);
		    entityBuilder.property("returnDesc", 9).a(41, 1173744429095237110L);
		    entityBuilder.property("returnArray", 9).a(42, 5113393059674242217L);
		    entityBuilder.property("shareHostId", 9).a(43, 5756784944741872909L);

		    entityBuilder.entityDone();

		    return modelBuilder.build();
		  }
}
