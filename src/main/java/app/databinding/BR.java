/*
 * Data-binding variable ids, used as keys when setting binding variables.
 */
package app.databinding;

/**
 * Variable ids of the bindings in app.databinding2, as the data-binding compiler generates them:
 * 0 is "_all", then the variable names in alphabetical order (data, item); CarbonDataBinderMapper.
 * BindingKeys names 0 and 1 alike.
 */
public class BR {
    /**
     * 0 is "_all", the id for all variables at once.
     */
    public static final int _all = 0;

    public static final int data = 1;

    public static final int item = 2;
}
