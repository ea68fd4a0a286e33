package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Supplies the runtime description of ShutupUser: entity id 9, three properties with ids 1 to 3,
 * the id property, an id reader and the cursor factory. ShutupUserCursor reads its property ids
 * from these static fields. Each getter returns the same shared static instance on every call.
 */
public final class ShutupUser_ implements EntityInfo<ShutupUser> {
	
	  public static final ShutupUser_ __INSTANCE = new ShutupUser_();

	  /**
	   * The arguments are the owning info, the array position, the property id, the Java type and
	   * the name. Only id passes true together with a stored name, which marks it as the id
	   * property.
	   */
	  public static final Property<ShutupUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	  public static final Property<ShutupUser> roomId = new Property<>(__INSTANCE, 1, 2, String.class, "roomId");
	  public static final Property<ShutupUser> shutupTimeMillis = new Property<>(__INSTANCE, 2, 3, long.class, "shutupTimeMillis");

	  /**
	   * Positions 0 to 2 follow the order of this array. getAllProperties hands out this exact
	   * array, so a change made by one caller is seen by all.
	   */
	  @SuppressWarnings("unchecked")
	  public static final Property<ShutupUser>[] __ALL_PROPERTIES = new Property[] {
	      id,
	      roomId,
	      shutupTimeMillis
	  };

	  public static final Property<ShutupUser> __ID_PROPERTY = id;

	  public static final String __DB_NAME = "ShutupUser";

	  public static final Class<ShutupUser> __ENTITY_CLASS = ShutupUser.class;

	  public static final String __ENTITY_NAME = "ShutupUser";

	  /**
	   * Must equal ShutupUser's entity id in the model, which is 9.
	   */
	  public static final int __ENTITY_ID = 9;

	  public static final CursorFactory<ShutupUser> __CURSOR_FACTORY = new ShutupUserCursor.Factory();

	  @Internal
	  public static final ShutupUserIdGetter __ID_GETTER = new ShutupUserIdGetter();

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public Class<ShutupUser> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Property<ShutupUser>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<ShutupUser> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<ShutupUser> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<ShutupUser> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	/** Reads the id of a {@link ShutupUser}. */
	@Internal
	public static final class ShutupUserIdGetter implements IdGetter<ShutupUser> {
		/**
		 * Returns whatever id the caller assigned when constructing the object, because ShutupUser
		 * ids are assignable.
		 */
		@Override
		public long getId(ShutupUser object) {
			return object.id;
		}
	}
}
