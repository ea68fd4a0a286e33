package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Supplies the runtime description of NewUser: its name, entity id 1, its four properties, which
 * property is the id, how to read the id, and which cursor factory writes it. All of it lives in
 * static singletons, and each getter returns the same shared instance on every call.
 */
public final class NewUser_ implements EntityInfo<NewUser> {
	
	  public static final NewUser_ __INSTANCE = new NewUser_();

	  /**
	   * Arguments are the owning info, the position in __ALL_PROPERTIES, the property id, the Java
	   * type and the name. For id, the extra arguments mark it as the id property and give its
	   * stored name. The property ids 1 to 4 must match the model's NewUser entry.
	   */
	  public static final Property<NewUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	  public static final Property<NewUser> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");//用户id
	  public static final Property<NewUser> registTime = new Property<>(__INSTANCE, 2, 3, long.class, "registTime");//注册时间
	  public static final Property<NewUser> newUser = new Property<>(__INSTANCE, 3, 4, boolean.class, "newUser");//是否为新人

	  /**
	   * Holds the properties in the order of their position argument, 0 to 3. getAllProperties
	   * returns this array itself, so any change to it would be seen by every caller.
	   */
	  @SuppressWarnings("unchecked")
	  public static final Property<NewUser>[] __ALL_PROPERTIES = new Property[] {
	      id,
	      userId,
	      registTime,
	      newUser
	  };

	  public static final Property<NewUser> __ID_PROPERTY = id;

	  public static final String __DB_NAME = "NewUser";

	  public static final Class<NewUser> __ENTITY_CLASS = NewUser.class;

	  public static final String __ENTITY_NAME = "NewUser";

	  /**
	   * Must equal the entity id the model assigns to NewUser, which is 1.
	   */
	  public static final int __ENTITY_ID = 1;

	  public static final CursorFactory<NewUser> __CURSOR_FACTORY = new NewUserCursor.Factory();

	  @Internal
	  public static final NewUserIdGetter __ID_GETTER = new NewUserIdGetter();

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public Class<NewUser> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Property<NewUser>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<NewUser> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<NewUser> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<NewUser> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	/** Reads the id of a {@link NewUser}. */
	@Internal
	public static final class NewUserIdGetter implements IdGetter<NewUser> {
		/**
		 * Reads the public id field directly, so a NewUser that has not been put yet returns 0.
		 */
		@Override
		public long getId(NewUser object) {
			return object.id;
		}
	}
}
