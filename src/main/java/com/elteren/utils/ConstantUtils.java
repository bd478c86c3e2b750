package com.elteren.utils;

/**
 * The server's addresses. Every one is built on SERVER, which the JVM system property
 * "happyrent.server" sets (runs and tests point it at the stub backend).
 */
public class ConstantUtils {
    public static final String SERVER = System.getProperty("happyrent.server", "https://203.0.113.10:8081/jm-app/");
    /** The x1 calls: the body is the plain JSON of a command (cmd, data, header) */
    public static final String X1 = SERVER + "x1";

    public static final String GETCODE = SERVER + "user/getCode";
    public static final String REGISTER = SERVER + "user/register";
    public static final String FORGET_PASS = SERVER + "user/forgetPass";
    public static final String BrandLIST = SERVER + "car/brandList";
    public static final String CAR_MODLE = SERVER + "car/model";
    public static final String CARLIST = SERVER + "car/list";
    public static final String COLLECTION = SERVER + "collection/list";
    public static final String ADDCOLLECTION = SERVER + "collection/add";
    public static final String CANCLECOLLECTION = SERVER + "collection/cancel";
    public static final String MESS = SERVER + "message/list";
    public static final String BUSINESSLIST = SERVER + "business/list";
    public static final String SIGN = SERVER + "business/sign";
    public static final String REFUSESIGN = SERVER + "business/refuse";
    public static final String BILLLIST = SERVER + "bill/list";
    public static final String UPDATE = SERVER + "app/update";
    public static final String SHARE = SERVER + "share?id=";

    /** The search history table */
    public static final String SEARCH_HISTORY = "search_history";
}
