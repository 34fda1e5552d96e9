package com.jk.car.carreminder.sync.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract class for the feed provider.
 * <p/>
 * Provides an inner class for each table contained in the local SQLite database.
 * Each helper class implements the {@link BaseColumns} interface, inheriting
 * the {@code _ID} column name for its primary key field.
 * <p/>
 * The class includes information about the provider's content URIs, content types,
 * and column names.
 * <p/>
 * URIs for each table are created from a base {@link android.net.Uri} constant. The
 * base Uri is combined with path segments to form complete content URIs for
 * each table.
 */
public class FeedContract {
    /*
     * To prevent someone from accidentally instantiating the contract class, make the constructor private.
     */
    private FeedContract() {
    }

    /**
     * The authority for the feed provider
     */
    public static final String CONTENT_AUTHORITY = "com.jk.car.carreminder.sync";

    /**
     * The content URI for the top-level
     * feed authority
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Paths supported by the provider
     */
    private static final String PATH_ENTRIES = "entries";

    public static class Entry implements BaseColumns {

        /* The content Uri */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_ENTRIES).build();

        /* The mime type of a directory of items */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.entries";

        /* The mime type of a single item */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.entry";
        
        /**
         * Table name
         */
        public static final String TABLE_NAME = "entry";

        /**
         * Feed entry id
         */
        public static final String COLUMN_NAME_ENTRY_ID = "entry_id";

        /**
         * Feed entry title
         */
        public static final String COLUMN_NAME_TITLE = "title";

        /** Feed entry link */
        public static final String COLUMN_NAME_LINK = "link";

        /** Feed entry published date */
        public static final String COLUMN_NAME_PUBLISHED = "published";
    }    
}
