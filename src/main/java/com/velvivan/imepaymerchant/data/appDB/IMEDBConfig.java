/*
 * Holds the database name, the schema version, and the table and column names shared by the app's
 * database code. Each merchant table (spa, dry cleaners, med, restaurant, shop and agent) has its
 * own set of columns whose names carry a table-specific prefix. As a result, the same field, such
 * as latitude or the favourite flag, has a distinct name in each table. The movie seat, auditorium
 * and module history tables have their own column groups.
 */
package com.velvivan.imepaymerchant.data.appDB;

/**
 * Every member is a compile-time constant, which is what lets IMEDBClient use the table names
 * directly as switch case labels.
 */
public class IMEDBConfig {
    // DB Version
    public static final int DATABASE_VERSION = 4;
    // Database Name
    public static final String DATABASE_NAME = "IMEPayDB";
    //Table Names
    public static final String TABLE_SPA_INFO = "SpaInfo";
    /**
     * The six merchant table names are the ones IMEDBClient dispatches on, and changing a value
     * here changes which string a client must be built with to reach that branch.
     */
    public static final String TABLE_DRY_CLEANERS_INFO = "DryCleanerInfo";
    public static final String TABLE_MED_INFO = "MedInfo";
    public static final String TABLE_RESTAURANT_INFO = "RestaurantInfo";
    public static final String TABLE_SHOP_INFO = "ShopInfo";
    /**
     * AgentInfo takes part in the same merchant dispatch as the other five tables, even though its
     * column set is smaller.
     */
    public static final String TABLE_AGENT_INFO = "AgentInfo";
    /**
     * IMEDBClient has no case for the movie seat, auditorium or module history tables, so a client
     * built with one of them falls to its default branch.
     */
    public static final String TABLE_MOVIE_SEAT = "MovieSeats";
    public static final String TABLE_AUDITORIUM = "Auditorium";
    public static final String TABLE_MODULE_HISTORY = "ModuleHistory";
    //Spa Columns
    public static final String SPA_ACCCODE = "spaAccCode";
    /**
     * Column names need only be unique within their own table, but the prefix also keeps each
     * merchant group's names distinct from the same fields in other tables.
     */
    public static final String SPA_NAME = "spaName";
    public static final String SPA_IMAGE_URL = "spaImgUrl";
    public static final String SPA_PROMOTEXT = "spaPromoText";
    public static final String SPA_EXTRA = "spaExtra";
    public static final String SPA_RATING = "spaRating";
    public static final String SPA_REVIEW = "spaReview";
    public static final String SPA_ADDRESS = "spaAddress";
    /**
     * These constants carry only names, and column types and constraints come from wherever the
     * tables are created.
     */
    public static final String SPA_LATITUDE = "spaLatitude";
    public static final String SPA_LONGITUDE = "spaLongitude";
    public static final String SPA_DISTANCE = "spaDistance";
    public static final String SPA_MSISDN = "spaMsisdn";
    /**
     * Favourite-flag naming differs between tables, for example spaIsFav here versus
     * restaurantIsFavourite, so copy names from the matching group rather than by pattern.
     */
    public static final String IS_SPA_FAVOURITE = "spaIsFav";
    public static final String SPA_SELECTED_RADIUS = "spaRadius";
    //Dry Cleaners Columns
    public static final String DRY_CLEANERS_ACCCODE = "dryAccCode";
    /**
     * Dry-cleaner columns use the short dry prefix, while the table is named DryCleanerInfo and
     * the favourite constant IS_DRY_CLEANER_FAVOURITE uses the singular form.
     */
    public static final String DRY_CLEANERS_NAME = "dryName";
    public static final String DRY_CLEANERS_IMAGE_URL = "dryImgUrl";
    public static final String DRY_CLEANERS_PROMOTEXT = "dryPromoText";
    public static final String DRY_CLEANERS_EXTRA = "dryExtra";
    public static final String DRY_CLEANERS_RATING = "dryRating";
    public static final String DRY_CLEANERS_REVIEW = "dryReview";
    public static final String DRY_CLEANERS_ADDRESS = "dryAddress";
    public static final String DRY_CLEANERS_LATITUDE = "dryLatitude";
    public static final String DRY_CLEANERS_LONGITUDE = "dryLongitude";
    public static final String DRY_CLEANERS_DISTANCE = "dryDistance";
    public static final String DRY_CLEANERS_MSISDN = "dryMsisdn";
    public static final String IS_DRY_CLEANER_FAVOURITE = "dryIsFav";
    public static final String DRY_CLEANERS_SELECTED_RADIUS = "dryRadius";
    //Med Columns
    public static final String MED_ACCCODE = "medAccCode";
    /**
     * Med columns match the spa layout one for one, with medIsFav as the favourite flag and
     * medRadius as the selected radius.
     */
    public static final String MED_NAME = "medName";
    public static final String MED_IMAGE_URL = "medImgUrl";
    public static final String MED_PROMOTEXT = "medPromoText";
    public static final String MED_EXTRA = "medExtra";
    public static final String MED_RATING = "medRating";
    public static final String MED_REVIEW = "medReview";
    public static final String MED_ADDRESS = "medAddress";
    public static final String MED_LATITUDE = "medLatitude";
    public static final String MED_LONGITUDE = "medLongitude";
    public static final String MED_DISTANCE = "medDistance";
    public static final String MED_MSISDN = "medMsisdn";
    public static final String IS_MED_FAVOURITE = "medIsFav";
    public static final String MED_SELECTED_RADIUS = "medRadius";
    //Restaurants Columns
    public static final String RESTAURANT_ACCCODE = "restaurantAccCode";
    /**
     * The restaurant and shop groups spell the favourite and radius columns in full, as
     * IsFavourite and SelectedRadius, rather than the IsFav and Radius used by spa, dry cleaners
     * and med.
     */
    public static final String RESTAURANT_NAME = "restaurantName";
    public static final String RESTAURANT_IMAGE_URL = "restaurantImgUrl";
    public static final String RESTAURANT_PROMOTEXT = "restaurantPromoText";
    public static final String RESTAURANT_EXTRA = "restaurantExtra";
    public static final String RESTAURANT_RATING = "restaurantRating";
    public static final String RESTAURANT_REVIEW = "restaurantReview";
    public static final String RESTAURANT_ADDRESS = "restaurantAddress";
    public static final String RESTAURANT_LATITUDE = "restaurantLatitude";
    public static final String RESTAURANT_LONGITUDE = "restaurantLongitude";
    public static final String RESTAURANT_DISTANCE = "restaurantDistance";
    public static final String RESTAURANT_MSISDN = "restaurantMsisdn";
    public static final String IS_RESTAURANT_FAVOURITE = "restaurantIsFavourite";
    public static final String RESTAURANT_SELECTED_RADIUS = "restaurantSelectedRadius";
    //Shop Columns
    public static final String SHOP_ACCCODE = "shopAccCode";
    /**
     * Shop columns follow the restaurant naming style under a shop prefix, with the same fourteen
     * fields.
     */
    public static final String SHOP_NAME = "shopName";
    public static final String SHOP_IMAGE_URL = "shopImgUrl";
    public static final String SHOP_PROMOTEXT = "shopPromoText";
    public static final String SHOP_EXTRA = "shopExtra";
    public static final String SHOP_RATING = "shopRating";
    public static final String SHOP_REVIEW = "shopReview";
    public static final String SHOP_ADDRESS = "shopAddress";
    public static final String SHOP_LATITUDE = "shopLatitude";
    public static final String SHOP_LONGITUDE = "shopLongitude";
    public static final String SHOP_DISTANCE = "shopDistance";
    public static final String SHOP_MSISDN = "shopMsisdn";
    public static final String IS_SHOP_FAVOURITE = "shopIsFavourite";
    public static final String SHOP_SELECTED_RADIUS = "shopSelectedRadius";
    //Agent Columns
    public static final String AGENT_ACCCODE = "agentAccCode";
    /**
     * Agent rows have no promo text, extra, rating, review or address columns, unlike the other
     * five merchant groups.
     */
    public static final String AGENT_NAME = "agentName";
    public static final String AGENT_IMAGE_URL = "agentImgUrl";
    public static final String AGENT_LATITUDE = "agentLatitude";
    public static final String AGENT_LONGITUDE = "agentLongitude";
    public static final String AGENT_DISTANCE = "agentDistance";
    public static final String AGENT_MSISDN = "agentMsisdn";
    public static final String IS_AGENT_FAVOURITE = "agentIsFavourite";
    public static final String AGENT_SELECTED_RADIUS = "agentSelectedRadius";
    //Movie Seat Columns
    public static final String MOVIE_SEAT_SHOWID = "showID";
    /**
     * Seat columns carry no table prefix, and showID here differs from the auditorium's showId
     * only in letter case, so match the exact constant when building queries.
     */
    public static final String MOVIE_SEAT_SEATSTATUS = "seatStatus";
    public static final String MOVIE_SEAT_ID = "seatID";
    public static final String MOVIE_SEAT_SECTIONLABEL = "sectionLabel";
    public static final String MOVIE_SEAT_ROWLABEL = "rowLabel";
    public static final String MOVIE_SEAT_LABEL = "seatLabel";
    public static final String MOVIE_SEAT_COLUMN = "seatColumn";
    public static final String MOVIE_SEAT_ROW = "seatRow";
    public static final String MOVIE_SEAT_MESSAGE = "seatMessage";
    //Auditorium Columns
    public static final String AUD_THEATRE_API = "theatreApi";
    /**
     * The auditorium columns also have no prefix; they hold theatre, hall, auditorium, movie and
     * show identifiers together with the show time and date.
     */
    public static final String AUD_HALL_ID = "hallId";
    public static final String AUD_ID = "auditoriumId";
    public static final String AUD_NAME = "auditoriumName";
    public static final String AUD_MOVIE_ID = "movieId";
    public static final String AUD_SHOW_ID = "showId";
    public static final String AUD_SHOW_TIME = "showTime";
    public static final String AUD_SHOW_DATE = "showDate";
    //Module History Columns
    public static final String HISTORY_MODULE_NAME = "moduleName";
    /**
     * A module history row pairs a module name and a datetime value with a JSON payload column.
     */
    public static final String HISTORY_DATETIME = "datetime";
    public static final String HISTORY_MODULE_JSON = "moduleJson";

}
