/*
 * The values are sent as parameter names exactly as written, so changing one, even its case,
 * changes what the server receives; ConfirmDialog2 sets METHOD_NAME to the method it calls.
 */
package com.evriza.mcall2.constant;

/**
 * Names of the request parameters the server reads. METHOD_NAME carries the server method.
 */
public class RequestKeys {
    public static final String METHOD_NAME = "k";
    public static final String USER_ID = "UserID";
    public static final String TOKEN = "Token";
    public static final String TO_USER_ID = "ToUserID";
    public static final String LIVE_ID = "LiveID";
    public static final String CURRENT_LIVE_ID = "CurrentLiveID";
    public static final String TYPE = "Type";
    public static final String COLUMN_ID = "ColumnID";
    public static final String PAGE_INDEX = "PageIndex";
}
