/*
 * Keeps one SQLite database for the app and offers typed reads and writes over nine tables: five
 * merchant caches and one agent cache that hold location and distance fields, a module history
 * log, a movie seat map and a list of auditorium shows. A merchant or agent refresh first drops
 * every non-favourite row, then upserts the incoming items by account code, then reads the whole
 * table back, so favourites survive refreshes that no longer list them. The getCached readers
 * rebuild the same item models from the table alone and mark the response as cached. Seat rows
 * written by insertMovieSeat are laid out into a row-by-column grid by getAllSeatList, which takes
 * its row direction from getScreenPosition. Callers share one helper obtained through getInstance,
 * and the data methods reach the database through getWritableDatabase.
 */
package com.velvivan.imepaymerchant.data.appDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.Gravity;

import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryEntity;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.AuditoriumModel;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowListListItem;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.SeatStatus;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate when the database file is first
 * created and onUpgrade when the stored version is lower than the version passed to the
 * constructor.
 */
public class IMEDBHelper extends SQLiteOpenHelper {

    /**
     * Integer flags written to the favourite columns. Readers treat only a stored 1 as favourite,
     * and each refresh deletes the rows whose flag equals 0.
     */
    private static final int BOOL_TRUE = 1;
    private static final int BOOL_FALSE = 0;

    /**
     * Log tag used by onUpgrade.
     */
    private static final String TAG = "SQLite";

    /**
     * The one shared helper, created lazily by getInstance and never reset afterwards.
     */
    private static IMEDBHelper instance;

    /**
     * Returns the shared helper and creates it on the first call with the given context. The
     * context argument is ignored on every later call, so the helper keeps the context of
     * whichever caller reached it first.
     */
    public static IMEDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IMEDBHelper(context);
        }
        return instance;
    }

    /**
     * ModuleHistory has no primary key, so saving the same entry twice stores two rows, and
     * moduleJson has no declared type. Reads select rows by moduleName and deletes select them by
     * datetime.
     */
    String historyTableCreateScript = "CREATE TABLE ModuleHistory( moduleName TEXT, datetime TEXT, moduleJson)";
    /**
     * agentAccCode is the primary key that the refresh upsert looks up. agentIsFavourite holds
     * BOOL_TRUE or BOOL_FALSE, and it is the only column a refresh does not overwrite on a row
     * that already exists.
     */
    String agentTableCreationScript = "CREATE TABLE AgentInfo( agentAccCode TEXT PRIMARY KEY NOT NULL, agentName TEXT, agentMsisdn TEXT, agentImgUrl TEXT, agentLatitude TEXT, agentLongitude TEXT, agentDistance TEXT, agentSelectedRadius TEXT, agentIsFavourite INTEGER )";
    /**
     * RestaurantInfo and ShopInfo share one layout. Each has an account-code key, display fields,
     * a location, the radius selected for the refresh that last wrote the row, and an integer
     * favourite flag.
     */
    String restaurantTableCreationScript = "CREATE TABLE RestaurantInfo( restaurantAccCode TEXT PRIMARY KEY NOT NULL, restaurantName TEXT, restaurantMsisdn TEXT, restaurantAddress TEXT, restaurantReview TEXT, restaurantRating TEXT, restaurantPromoText TEXT, restaurantExtra TEXT, restaurantImgUrl TEXT, restaurantLatitude TEXT, restaurantLongitude TEXT, restaurantDistance TEXT, restaurantSelectedRadius TEXT, restaurantIsFavourite INTEGER )";
    String shopTableCreationScript = "CREATE TABLE ShopInfo( shopAccCode TEXT PRIMARY KEY NOT NULL, shopName TEXT, shopMsisdn TEXT, shopAddress TEXT, shopReview TEXT, shopRating TEXT, shopPromoText TEXT, shopExtra TEXT, shopImgUrl TEXT, shopLatitude TEXT, shopLongitude TEXT, shopDistance TEXT, shopSelectedRadius TEXT, shopIsFavourite INTEGER )";
    /**
     * DryCleanerInfo, MedInfo and SpaInfo use the same layout as ShopInfo but with shorter column
     * names, such as dryRadius and dryIsFav. Every query on these tables has to spell those names
     * exactly.
     */
    String dryCleanersTableCreationScript = "CREATE TABLE DryCleanerInfo( dryAccCode TEXT PRIMARY KEY NOT NULL, dryName TEXT, dryMsisdn TEXT, dryAddress TEXT, dryReview TEXT, dryRating TEXT, dryPromoText TEXT, dryExtra TEXT, dryImgUrl TEXT, dryLatitude TEXT, dryLongitude TEXT, dryDistance TEXT, dryRadius TEXT, dryIsFav INTEGER )";
    String medTableCreationScript = "CREATE TABLE MedInfo( medAccCode TEXT PRIMARY KEY NOT NULL, medName TEXT, medMsisdn TEXT, medAddress TEXT, medReview TEXT, medRating TEXT, medPromoText TEXT, medExtra TEXT, medImgUrl TEXT, medLatitude TEXT, medLongitude TEXT, medDistance TEXT, medRadius TEXT, medIsFav INTEGER )";
    String spaTableCreationScript = "CREATE TABLE SpaInfo( spaAccCode TEXT PRIMARY KEY NOT NULL, spaName TEXT, spaMsisdn TEXT, spaAddress TEXT, spaReview TEXT, spaRating TEXT, spaPromoText TEXT, spaExtra TEXT, spaImgUrl TEXT, spaLatitude TEXT, spaLongitude TEXT, spaDistance TEXT, spaRadius TEXT, spaIsFav INTEGER )";

    /**
     * seatID is the key that insertMovieSeat replaces on conflict. seatRow and seatColumn are
     * TEXT, so the grid queries compare them as quoted strings, and getSheetMaxRowCol casts them
     * before it takes a maximum.
     */
    String movieSeatTableCreationScript = "CREATE TABLE MovieSeats( seatID TEXT PRIMARY KEY NOT NULL, seatLabel TEXT, seatMessage TEXT, seatRow TEXT, seatColumn TEXT, rowLabel TEXT, seatStatus TEXT, sectionLabel TEXT, showID TEXT)";

    /**
     * Auditorium has no key or unique column, so the same show can appear on several rows. Reads
     * filter it by showDate, movieId and hallId.
     */
    String auditoriumTableCreateScript = "CREATE TABLE Auditorium( movieId TEXT, hallId TEXT, auditoriumId TEXT, auditoriumName TEXT, showId TEXT, showTime TEXT, showDate TEXT, theatreApi TEXT )";

    /**
     * The constructor is private, so getInstance is the only way to obtain a helper. The database
     * name and version both come from IMEDBConfig.
     */
    private IMEDBHelper(Context context) {
        super(context, IMEDBConfig.DATABASE_NAME, null, IMEDBConfig.DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and creates all nine tables in one
     * pass. Any table added here also needs a matching step in onUpgrade so that devices with an
     * existing database get it too.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement is a plain CREATE TABLE without IF NOT EXISTS, so it fails if the table
        // is already present.
        db.execSQL(historyTableCreateScript);
        db.execSQL(agentTableCreationScript);
        db.execSQL(restaurantTableCreationScript);
        db.execSQL(shopTableCreationScript);
        db.execSQL(dryCleanersTableCreationScript);
        db.execSQL(medTableCreationScript);
        db.execSQL(spaTableCreationScript);
        db.execSQL(movieSeatTableCreationScript);
        db.execSQL(auditoriumTableCreateScript);
    }

    /**
     * Creates the tables that a database at an older version lacks, and leaves existing tables and
     * their rows untouched. For example, oldVersion 2 creates ModuleHistory, MovieSeats and
     * Auditorium; oldVersion 3 creates only MovieSeats and Auditorium; any other oldVersion
     * creates nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade: " + oldVersion + "and" + newVersion);
        // falls through: upgrading from an older version also applies the later steps
        switch (oldVersion){
            // From version 2 the history table is missing. The plain CREATE TABLE would fail if
            // the table already existed, so this step must stay limited to that version.
            case 2:
                db.execSQL(historyTableCreateScript);
            // From version 3 only the two movie tables are missing. Version 2 reaches this case as
            // well after creating ModuleHistory.
            case 3:
                db.execSQL(movieSeatTableCreationScript);
                db.execSQL(auditoriumTableCreateScript);
        }
    }

    /**
     * Refreshes the agent cache from a server response and returns the whole table as a new
     * response. A null or empty list leaves the table untouched and returns a fresh response with
     * no list set. For example, if the table holds A (favourite) and B (not favourite) and the
     * response lists B and C, B is deleted, B and C are inserted with flag 0, and the read-back
     * returns A, B and C. The returned object carries only the list, not the selected distance.
     */
    public GenericMapBasedModelResponse deleteAndUpdateAgentList(GenericMapBasedModelResponse responseObj) {
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        // The guard means an empty server answer never wipes the cache. Only a non-empty list
        // triggers the delete below.
        if (responseObj.getGenericMapBasedItemModelList() != null && responseObj.getGenericMapBasedItemModelList().size() > 0) {
            // The database is opened only when there is something to write.
            SQLiteDatabase db = getWritableDatabase();
            // Dropping non-favourites first means an agent missing from this response disappears
            // unless it was marked favourite. The flag column has INTEGER affinity, so SQLite
            // converts the text '0' to the number 0 before comparing.
            db.execSQL("DELETE FROM AgentInfo WHERE agentIsFavourite='0'");
            for (GenericMapBasedItemModel agentItemModel : responseObj.getGenericMapBasedItemModelList()) {
                String accCode = agentItemModel.getAccCode();
                // Each item is looked up by its primary key to choose between updating the row and
                // inserting a new one. A code that repeats within the response is inserted the
                // first time and updated the second time. String.valueOf turns a null code into
                // the text "null", and that text is what gets looked up.
                Cursor c = db.rawQuery("SELECT * FROM AgentInfo WHERE agentAccCode=?", new String[]{String.valueOf(accCode)});
                if (c.moveToFirst()) {
                    // The update path leaves agentIsFavourite out, so a favourite that reappears
                    // in the response keeps its flag while its other fields are refreshed.
                    ContentValues values = new ContentValues();
                    values.put("agentName", agentItemModel.getName());
                    values.put("agentMsisdn", agentItemModel.getMsisdn());
                    values.put("agentImgUrl", agentItemModel.getImgUrl());
                    values.put("agentDistance", agentItemModel.getDistance());
                    values.put("agentLatitude", agentItemModel.getLatitude());
                    values.put("agentLongitude", agentItemModel.getLongitude());
                    // Every row written by this refresh gets the response's selected distance,
                    // whether it is updated or inserted.
                    values.put("agentSelectedRadius", responseObj.getDistanceSelected());
                    // The update uses the same key that was just found. Because that key is the
                    // primary key, exactly one row changes.
                    db.update("AgentInfo", values, "agentAccCode=?", new String[]{String.valueOf(agentItemModel.getAccCode())});
                } else {
                    // The insert path writes every column, including the key and the initial flag.
                    ContentValues values = new ContentValues();
                    values.put("agentAccCode", agentItemModel.getAccCode());
                    values.put("agentName", agentItemModel.getName());
                    values.put("agentMsisdn", agentItemModel.getMsisdn());
                    values.put("agentImgUrl", agentItemModel.getImgUrl());
                    values.put("agentDistance", agentItemModel.getDistance());
                    values.put("agentLatitude", agentItemModel.getLatitude());
                    values.put("agentLongitude", agentItemModel.getLongitude());
                    values.put("agentSelectedRadius", responseObj.getDistanceSelected());
                    // New agents always start as non-favourites.
                    values.put("agentIsFavourite", BOOL_FALSE);
                    db.insert("AgentInfo", null, values);
                }
                // The cursor is closed inside the loop, so at most one lookup cursor is open per
                // item.
                c.close();
            }
            // The read-back covers every row, including favourites that were absent from this
            // response. Rows come in whatever order SQLite returns, since the query has no ORDER
            // BY.
            Cursor cursor = db.rawQuery("SELECT * FROM AgentInfo", null);
            // moveToFirst is false on an empty table; the list is then left unset and the method
            // returns the bare response.
            if (cursor.moveToFirst()) {
                List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
                do {
                    String accCode = cursor.getString(cursor.getColumnIndex("agentAccCode"));
                    String name = cursor.getString(cursor.getColumnIndex("agentName"));
                    String contact = cursor.getString(cursor.getColumnIndex("agentMsisdn"));
                    String imgUrl = cursor.getString(cursor.getColumnIndex("agentImgUrl"));
                    String distance = cursor.getString(cursor.getColumnIndex("agentDistance"));
                    String latitude = cursor.getString(cursor.getColumnIndex("agentLatitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("agentLongitude"));
                    // Only a stored 1 counts as favourite; any other value reads as false.
                    boolean isFavourite = cursor.getInt(cursor.getColumnIndex("agentIsFavourite")) == 1;
                    // Long.parseLong throws NumberFormatException when the stored msisdn is null,
                    // empty or not a plain decimal number, and that ends the whole method. A value
                    // such as +123 parses, but 12-34 does not.
                    Long longContact = Long.parseLong(contact);
                    // Agents have no address, rating, review, promo or extra columns. The
                    // constructor slots that the other lists fill with those values get empty
                    // strings here.
                    GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, "", "", "", distance, "", imgUrl, accCode, longContact, latitude, longitude, isFavourite, "", "");
                    itemModelList.add(genericMapBasedItemModel);
                } while (cursor.moveToNext());
                // This close runs only after the loop has walked every row.
                cursor.close();
                modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
            }
        }
        // The same fresh object is returned on both paths. Only the populated path gives it a
        // list.
        return modifiedResponseObj;
    }

    /**
     * Builds a response from the agent table alone, without any server data, and marks it as
     * cached. On an empty table the response has fromCached set and no list or distance set. The
     * finally block closes the cursor even if a row fails to parse.
     */
    public GenericMapBasedModelResponse getCachedAgentList() {
        SQLiteDatabase db = getWritableDatabase();
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        // The cached flag is set before any read, so even an empty result is reported as coming
        // from the cache.
        modifiedResponseObj.setFromCached(true);
        Cursor cursor = db.rawQuery("SELECT * FROM AgentInfo", null);
        try {
        // The selected distance and the list are set only when at least one row exists.
        if (cursor.moveToFirst()) {
            // The selected distance comes from the first row only. A favourite kept from an older
            // refresh and not rewritten since still holds that refresh's radius, so the value
            // returned depends on which row SQLite returns first.
            modifiedResponseObj.setDistanceSelected(cursor.getString(cursor.getColumnIndex("agentSelectedRadius")));
            List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
            do {
                String accCode = cursor.getString(cursor.getColumnIndex("agentAccCode"));
                String name = cursor.getString(cursor.getColumnIndex("agentName"));
                String contact = cursor.getString(cursor.getColumnIndex("agentMsisdn"));
                String imgUrl = cursor.getString(cursor.getColumnIndex("agentImgUrl"));
                String distance = cursor.getString(cursor.getColumnIndex("agentDistance"));
                String latitude = cursor.getString(cursor.getColumnIndex("agentLatitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("agentLongitude"));
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("agentIsFavourite")) == 1;
                Long longContact = Long.parseLong(contact);
                GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, "", "", "", distance, "", imgUrl, accCode, longContact, latitude, longitude, isFavourite, "", "");
                itemModelList.add(genericMapBasedItemModel);
            } while (cursor.moveToNext());
            modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
        }
        } finally {
            // The cursor is released on every path, including a NumberFormatException from a
            // contact that does not parse.
            cursor.close();
        }
        return modifiedResponseObj;
    }

    /**
     * Sets or clears the favourite flag for one agent and reports whether a row changed.
     * agentAccCode is the key, so the count is 0 or 1, and an unknown code returns false.
     */
    public boolean updateAgentFavouriteStatus(boolean isFav, String accCode) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("agentIsFavourite", isFav ? BOOL_TRUE : BOOL_FALSE);
        // update returns the number of rows it changed, and the comparison turns that count into
        // the boolean result.
        return db.update("AgentInfo", values, "agentAccCode=?", new String[]{String.valueOf(accCode)}) > 0;
    }

    /**
     * Performs the same refresh as the agent version, but also caches address, review, rating,
     * promo text and extra. A null or empty list returns a fresh response and leaves
     * RestaurantInfo untouched. The read-back includes favourites not present in this response,
     * and the returned object carries only the list.
     */
    public GenericMapBasedModelResponse deleteAndUpdateRestaurantList(GenericMapBasedModelResponse responseObj) {
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        // The null check comes first, so an absent list never reaches size().
        if (responseObj.getGenericMapBasedItemModelList() != null && responseObj.getGenericMapBasedItemModelList().size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            // Non-favourites go before the upsert, so the rows left afterwards are the favourites
            // plus exactly the items in this response.
            db.execSQL("DELETE FROM RestaurantInfo WHERE restaurantIsFavourite='0'");
            for (GenericMapBasedItemModel itemModel : responseObj.getGenericMapBasedItemModelList()) {
                String accCode = itemModel.getAccCode();
                // Looks up the row by its primary key; a found row is updated and a missing one is
                // inserted.
                Cursor c = db.rawQuery("SELECT * FROM RestaurantInfo WHERE restaurantAccCode=?", new String[]{String.valueOf(accCode)});
                if (c.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put("restaurantName", itemModel.getName());
                    values.put("restaurantMsisdn", itemModel.getMsisdn());
                    // restaurantAddress stores the item's name extra. It is read back into the
                    // constructor slot that the variable name address fills, so the writer and the
                    // reader have to stay in step.
                    values.put("restaurantAddress", itemModel.getNameExtra());
                    values.put("restaurantReview", itemModel.getReview());
                    values.put("restaurantRating", itemModel.getRating());
                    values.put("restaurantPromoText", itemModel.getPromoText());
                    values.put("restaurantExtra", itemModel.getExtra());
                    values.put("restaurantImgUrl", itemModel.getImgUrl());
                    values.put("restaurantDistance", itemModel.getDistance());
                    values.put("restaurantLatitude", itemModel.getLatitude());
                    values.put("restaurantLongitude", itemModel.getLongitude());
                    values.put("restaurantSelectedRadius", responseObj.getDistanceSelected());
                    db.update("RestaurantInfo", values, "restaurantAccCode=?", new String[]{String.valueOf(itemModel.getAccCode())});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("restaurantAccCode", itemModel.getAccCode());
                    values.put("restaurantName", itemModel.getName());
                    values.put("restaurantMsisdn", itemModel.getMsisdn());
                    values.put("restaurantAddress", itemModel.getNameExtra());
                    values.put("restaurantReview", itemModel.getReview());
                    values.put("restaurantRating", itemModel.getRating());
                    values.put("restaurantPromoText", itemModel.getPromoText());
                    values.put("restaurantExtra", itemModel.getExtra());
                    values.put("restaurantImgUrl", itemModel.getImgUrl());
                    values.put("restaurantDistance", itemModel.getDistance());
                    values.put("restaurantLatitude", itemModel.getLatitude());
                    values.put("restaurantLongitude", itemModel.getLongitude());
                    values.put("restaurantSelectedRadius", responseObj.getDistanceSelected());
                    // As with agents, new rows start unflagged, and the update branch above never
                    // touches restaurantIsFavourite.
                    values.put("restaurantIsFavourite", BOOL_FALSE);
                    db.insert("RestaurantInfo", null, values);
                }
                c.close();
            }
            // The read-back uses the same column-to-constructor mapping as
            // getCachedRestaurantList, so a change to one needs the same change in the other.
            Cursor cursor = db.rawQuery("SELECT * FROM RestaurantInfo", null);
            if (cursor.moveToFirst()) {
                List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
                do {
                    String accCode = cursor.getString(cursor.getColumnIndex("restaurantAccCode"));
                    String name = cursor.getString(cursor.getColumnIndex("restaurantName"));
                    String address = cursor.getString(cursor.getColumnIndex("restaurantAddress"));
                    String review = cursor.getString(cursor.getColumnIndex("restaurantReview"));
                    String rating = cursor.getString(cursor.getColumnIndex("restaurantRating"));
                    String promoText = cursor.getString(cursor.getColumnIndex("restaurantPromoText"));
                    String extra = cursor.getString(cursor.getColumnIndex("restaurantExtra"));
                    String contact = cursor.getString(cursor.getColumnIndex("restaurantMsisdn"));
                    String imgUrl = cursor.getString(cursor.getColumnIndex("restaurantImgUrl"));
                    String distance = cursor.getString(cursor.getColumnIndex("restaurantDistance"));
                    String latitude = cursor.getString(cursor.getColumnIndex("restaurantLatitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("restaurantLongitude"));
                    boolean isFavourite = cursor.getInt(cursor.getColumnIndex("restaurantIsFavourite")) == 1;
                    Long longContact = Long.parseLong(contact);
                    // The last constructor argument is an empty string in every list this class
                    // builds.
                    GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                    itemModelList.add(genericMapBasedItemModel);
                } while (cursor.moveToNext());
                cursor.close();
                modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
            }
            return modifiedResponseObj;
        } else {
            return modifiedResponseObj;
        }
    }

    /**
     * Reads the restaurant table with the same row mapping as the refresh. It also takes the
     * selected distance from the first row's restaurantSelectedRadius and marks the response as
     * cached.
     */
    public GenericMapBasedModelResponse getCachedRestaurantList() {
        SQLiteDatabase db = getWritableDatabase();
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        modifiedResponseObj.setFromCached(true);
        Cursor cursor = db.rawQuery("SELECT * FROM RestaurantInfo", null);
        // moveToFirst is false on an empty table, in which case neither the distance nor the list
        // is set.
        if (cursor.moveToFirst()) {
            // As with agents, the first row returned decides the reported radius.
            modifiedResponseObj.setDistanceSelected(cursor.getString(cursor.getColumnIndex("restaurantSelectedRadius")));
            List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
            do {
                String accCode = cursor.getString(cursor.getColumnIndex("restaurantAccCode"));
                String name = cursor.getString(cursor.getColumnIndex("restaurantName"));
                String address = cursor.getString(cursor.getColumnIndex("restaurantAddress"));
                String review = cursor.getString(cursor.getColumnIndex("restaurantReview"));
                String rating = cursor.getString(cursor.getColumnIndex("restaurantRating"));
                String promoText = cursor.getString(cursor.getColumnIndex("restaurantPromoText"));
                String extra = cursor.getString(cursor.getColumnIndex("restaurantExtra"));
                String contact = cursor.getString(cursor.getColumnIndex("restaurantMsisdn"));
                String imgUrl = cursor.getString(cursor.getColumnIndex("restaurantImgUrl"));
                String distance = cursor.getString(cursor.getColumnIndex("restaurantDistance"));
                String latitude = cursor.getString(cursor.getColumnIndex("restaurantLatitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("restaurantLongitude"));
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("restaurantIsFavourite")) == 1;
                Long longContact = Long.parseLong(contact);
                GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                itemModelList.add(genericMapBasedItemModel);
            } while (cursor.moveToNext());
            // This close runs only after all rows have been read.
            cursor.close();
            modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
        }
        Log.d("Restaurant", "From cached: data size:" + modifiedResponseObj.getGenericMapBasedItemModelList().size());
        return modifiedResponseObj;
    }

    /**
     * Sets the restaurant favourite flag through a raw UPDATE statement, with the account code
     * bound as its single argument.
     */
    public boolean updateRestaurantFavouriteStatus(boolean isFav, String accCode) {
        SQLiteDatabase db = getWritableDatabase();
        // The flag is written into the statement as the text '1' or '0'. Because of the column's
        // INTEGER affinity it is stored as a number, which is what the getInt(...) == 1 readers
        // and the '0' delete in the refresh compare against.
        String query = "UPDATE RestaurantInfo SET restaurantIsFavourite='" + (isFav ? BOOL_TRUE : BOOL_FALSE) + "' WHERE restaurantAccCode=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(accCode)});
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    /**
     * Refreshes ShopInfo exactly as the restaurant refresh handles RestaurantInfo, using the
     * shop-prefixed columns. Favourites survive, new rows start unflagged, and a null or empty
     * list leaves the table as it was.
     */
    public GenericMapBasedModelResponse deleteAndUpdateShopList(GenericMapBasedModelResponse responseObj) {
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        if (responseObj.getGenericMapBasedItemModelList() != null && responseObj.getGenericMapBasedItemModelList().size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            // Deletes every unflagged shop before writing the response's shops back in.
            db.execSQL("DELETE FROM ShopInfo WHERE shopIsFavourite='0'");
            for (GenericMapBasedItemModel itemModel : responseObj.getGenericMapBasedItemModelList()) {
                String accCode = itemModel.getAccCode();
                // Looks up the row by its primary key; a repeated code in the response takes the
                // update branch the second time.
                Cursor c = db.rawQuery("SELECT * FROM ShopInfo WHERE shopAccCode=?", new String[]{String.valueOf(accCode)});
                if (c.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put("shopName", itemModel.getName());
                    values.put("shopMsisdn", itemModel.getMsisdn());
                    // shopAddress stores the item's name extra, as restaurantAddress does for
                    // restaurants.
                    values.put("shopAddress", itemModel.getNameExtra());
                    values.put("shopReview", itemModel.getReview());
                    values.put("shopRating", itemModel.getRating());
                    values.put("shopPromoText", itemModel.getPromoText());
                    values.put("shopExtra", itemModel.getExtra());
                    values.put("shopImgUrl", itemModel.getImgUrl());
                    values.put("shopDistance", itemModel.getDistance());
                    values.put("shopLatitude", itemModel.getLatitude());
                    values.put("shopLongitude", itemModel.getLongitude());
                    values.put("shopSelectedRadius", responseObj.getDistanceSelected());
                    db.update("ShopInfo", values, "shopAccCode=?", new String[]{String.valueOf(itemModel.getAccCode())});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("shopAccCode", itemModel.getAccCode());
                    values.put("shopName", itemModel.getName());
                    values.put("shopMsisdn", itemModel.getMsisdn());
                    values.put("shopAddress", itemModel.getNameExtra());
                    values.put("shopReview", itemModel.getReview());
                    values.put("shopRating", itemModel.getRating());
                    values.put("shopPromoText", itemModel.getPromoText());
                    values.put("shopExtra", itemModel.getExtra());
                    values.put("shopImgUrl", itemModel.getImgUrl());
                    values.put("shopDistance", itemModel.getDistance());
                    values.put("shopLatitude", itemModel.getLatitude());
                    values.put("shopLongitude", itemModel.getLongitude());
                    values.put("shopSelectedRadius", responseObj.getDistanceSelected());
                    // A shop is flagged only later, through updateShopFavouriteStatus.
                    values.put("shopIsFavourite", BOOL_FALSE);
                    db.insert("ShopInfo", null, values);
                }
                c.close();
            }
            // Returns the full table after the writes, not just the shops in this response.
            Cursor cursor = db.rawQuery("SELECT * FROM ShopInfo", null);
            if (cursor.moveToFirst()) {
                List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
                do {
                    String accCode = cursor.getString(cursor.getColumnIndex("shopAccCode"));
                    String name = cursor.getString(cursor.getColumnIndex("shopName"));
                    String address = cursor.getString(cursor.getColumnIndex("shopAddress"));
                    String review = cursor.getString(cursor.getColumnIndex("shopReview"));
                    String rating = cursor.getString(cursor.getColumnIndex("shopRating"));
                    String promoText = cursor.getString(cursor.getColumnIndex("shopPromoText"));
                    String extra = cursor.getString(cursor.getColumnIndex("shopExtra"));
                    String contact = cursor.getString(cursor.getColumnIndex("shopMsisdn"));
                    String imgUrl = cursor.getString(cursor.getColumnIndex("shopImgUrl"));
                    String distance = cursor.getString(cursor.getColumnIndex("shopDistance"));
                    String latitude = cursor.getString(cursor.getColumnIndex("shopLatitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("shopLongitude"));
                    boolean isFavourite = cursor.getInt(cursor.getColumnIndex("shopIsFavourite")) == 1;
                    Long longContact = Long.parseLong(contact);
                    GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                    itemModelList.add(genericMapBasedItemModel);
                } while (cursor.moveToNext());
                cursor.close();
                modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
            }
            return modifiedResponseObj;
        } else {
            return modifiedResponseObj;
        }
    }

    /**
     * Reads ShopInfo into a cached response. On an empty table the response carries only the
     * cached mark.
     */
    public GenericMapBasedModelResponse getCachedShopList() {
        SQLiteDatabase db = getWritableDatabase();
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        modifiedResponseObj.setFromCached(true);
        Cursor cursor = db.rawQuery("SELECT * FROM ShopInfo", null);
        if (cursor.moveToFirst()) {
            // The radius comes from the first shop row returned.
            modifiedResponseObj.setDistanceSelected(cursor.getString(cursor.getColumnIndex("shopSelectedRadius")));
            List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
            do {
                String accCode = cursor.getString(cursor.getColumnIndex("shopAccCode"));
                String name = cursor.getString(cursor.getColumnIndex("shopName"));
                String address = cursor.getString(cursor.getColumnIndex("shopAddress"));
                String review = cursor.getString(cursor.getColumnIndex("shopReview"));
                String rating = cursor.getString(cursor.getColumnIndex("shopRating"));
                String promoText = cursor.getString(cursor.getColumnIndex("shopPromoText"));
                String extra = cursor.getString(cursor.getColumnIndex("shopExtra"));
                String contact = cursor.getString(cursor.getColumnIndex("shopMsisdn"));
                String imgUrl = cursor.getString(cursor.getColumnIndex("shopImgUrl"));
                String distance = cursor.getString(cursor.getColumnIndex("shopDistance"));
                String latitude = cursor.getString(cursor.getColumnIndex("shopLatitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("shopLongitude"));
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("shopIsFavourite")) == 1;
                Long longContact = Long.parseLong(contact);
                GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                itemModelList.add(genericMapBasedItemModel);
            } while (cursor.moveToNext());
            cursor.close();
            modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
        }
        return modifiedResponseObj;
    }

    /**
     * Sets the shop favourite flag with the account code bound as the single argument.
     */
    public boolean updateShopFavouriteStatus(boolean isFav, String accCode) {
        SQLiteDatabase db = getWritableDatabase();
        // The '1' or '0' text is stored as a number under shopIsFavourite's INTEGER affinity, so
        // the readers and the refresh delete see it as 1 or 0.
        String query = "UPDATE ShopInfo SET shopIsFavourite='" + (isFav ? BOOL_TRUE : BOOL_FALSE) + "' WHERE shopAccCode=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(accCode)});
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }


    /**
     * The DryCleanerInfo refresh differs from the shop refresh only in its names: the radius is
     * stored in dryRadius and the flag in dryIsFav. A null or empty list returns a fresh response
     * without touching the table.
     */
    public GenericMapBasedModelResponse deleteAndUpdateDryCleanersList(GenericMapBasedModelResponse responseObj) {
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        if (responseObj.getGenericMapBasedItemModelList() != null && responseObj.getGenericMapBasedItemModelList().size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            // Keeps only flagged dry cleaners before the upsert; the '0' text matches the integer
            // 0 under INTEGER affinity.
            db.execSQL("DELETE FROM DryCleanerInfo WHERE dryIsFav='0'");
            for (GenericMapBasedItemModel itemModel : responseObj.getGenericMapBasedItemModelList()) {
                String accCode = itemModel.getAccCode();
                // The primary-key lookup decides between update and insert.
                Cursor c = db.rawQuery("SELECT * FROM DryCleanerInfo WHERE dryAccCode=?", new String[]{String.valueOf(accCode)});
                if (c.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put("dryName", itemModel.getName());
                    values.put("dryMsisdn", itemModel.getMsisdn());
                    // dryAddress holds the name extra.
                    values.put("dryAddress", itemModel.getNameExtra());
                    values.put("dryReview", itemModel.getReview());
                    values.put("dryRating", itemModel.getRating());
                    values.put("dryPromoText", itemModel.getPromoText());
                    values.put("dryExtra", itemModel.getExtra());
                    values.put("dryImgUrl", itemModel.getImgUrl());
                    values.put("dryDistance", itemModel.getDistance());
                    values.put("dryLatitude", itemModel.getLatitude());
                    values.put("dryLongitude", itemModel.getLongitude());
                    // The radius column is named dryRadius, unlike the SelectedRadius names in the
                    // restaurant and shop tables.
                    values.put("dryRadius", responseObj.getDistanceSelected());
                    db.update("DryCleanerInfo", values, "dryAccCode=?", new String[]{String.valueOf(itemModel.getAccCode())});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("dryAccCode", itemModel.getAccCode());
                    values.put("dryName", itemModel.getName());
                    values.put("dryMsisdn", itemModel.getMsisdn());
                    values.put("dryAddress", itemModel.getNameExtra());
                    values.put("dryReview", itemModel.getReview());
                    values.put("dryRating", itemModel.getRating());
                    values.put("dryPromoText", itemModel.getPromoText());
                    values.put("dryExtra", itemModel.getExtra());
                    values.put("dryImgUrl", itemModel.getImgUrl());
                    values.put("dryDistance", itemModel.getDistance());
                    values.put("dryLatitude", itemModel.getLatitude());
                    values.put("dryLongitude", itemModel.getLongitude());
                    values.put("dryRadius", responseObj.getDistanceSelected());
                    values.put("dryIsFav", BOOL_FALSE);
                    db.insert("DryCleanerInfo", null, values);
                }
                c.close();
            }
            // The read-back includes favourites that were absent from this response.
            Cursor cursor = db.rawQuery("SELECT * FROM DryCleanerInfo", null);
            if (cursor.moveToFirst()) {
                List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
                do {
                    String accCode = cursor.getString(cursor.getColumnIndex("dryAccCode"));
                    String name = cursor.getString(cursor.getColumnIndex("dryName"));
                    String address = cursor.getString(cursor.getColumnIndex("dryAddress"));
                    String review = cursor.getString(cursor.getColumnIndex("dryReview"));
                    String rating = cursor.getString(cursor.getColumnIndex("dryRating"));
                    String promoText = cursor.getString(cursor.getColumnIndex("dryPromoText"));
                    String extra = cursor.getString(cursor.getColumnIndex("dryExtra"));
                    String contact = cursor.getString(cursor.getColumnIndex("dryMsisdn"));
                    String imgUrl = cursor.getString(cursor.getColumnIndex("dryImgUrl"));
                    String distance = cursor.getString(cursor.getColumnIndex("dryDistance"));
                    String latitude = cursor.getString(cursor.getColumnIndex("dryLatitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("dryLongitude"));
                    // The favourite column here is dryIsFav, and only a stored 1 counts as true.
                    boolean isFavourite = cursor.getInt(cursor.getColumnIndex("dryIsFav")) == 1;
                    Long longContact = Long.parseLong(contact);
                    GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                    itemModelList.add(genericMapBasedItemModel);
                } while (cursor.moveToNext());
                cursor.close();
                modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
            }
            return modifiedResponseObj;
        } else {
            return modifiedResponseObj;
        }
    }

    /**
     * Reads DryCleanerInfo into a cached response, taking the selected distance from the first
     * row's dryRadius.
     */
    public GenericMapBasedModelResponse getCachedDryCleanersList() {
        SQLiteDatabase db = getWritableDatabase();
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        modifiedResponseObj.setFromCached(true);
        Cursor cursor = db.rawQuery("SELECT * FROM DryCleanerInfo", null);
        if (cursor.moveToFirst()) {
            // The first row returned decides the reported radius.
            modifiedResponseObj.setDistanceSelected(cursor.getString(cursor.getColumnIndex("dryRadius")));
            List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
            do {
                String accCode = cursor.getString(cursor.getColumnIndex("dryAccCode"));
                String name = cursor.getString(cursor.getColumnIndex("dryName"));
                String address = cursor.getString(cursor.getColumnIndex("dryAddress"));
                String review = cursor.getString(cursor.getColumnIndex("dryReview"));
                String rating = cursor.getString(cursor.getColumnIndex("dryRating"));
                String promoText = cursor.getString(cursor.getColumnIndex("dryPromoText"));
                String extra = cursor.getString(cursor.getColumnIndex("dryExtra"));
                String contact = cursor.getString(cursor.getColumnIndex("dryMsisdn"));
                String imgUrl = cursor.getString(cursor.getColumnIndex("dryImgUrl"));
                String distance = cursor.getString(cursor.getColumnIndex("dryDistance"));
                String latitude = cursor.getString(cursor.getColumnIndex("dryLatitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("dryLongitude"));
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("dryIsFav")) == 1;
                Long longContact = Long.parseLong(contact);
                GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                itemModelList.add(genericMapBasedItemModel);
            } while (cursor.moveToNext());
            cursor.close();
            modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
        }
        return modifiedResponseObj;
    }

    /**
     * Sets dryIsFav for one account code, writing the flag as '1' or '0' text that the INTEGER
     * column stores as a number.
     */
    public boolean updateDryCleanersFavouriteStatus(boolean isFav, String accCode) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the account code is bound; the flag value is part of the statement text.
        String query = "UPDATE DryCleanerInfo SET dryIsFav='" + (isFav ? BOOL_TRUE : BOOL_FALSE) + "' WHERE dryAccCode=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(accCode)});
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    /**
     * Refreshes MedInfo using the same steps as the shop refresh, with medRadius for the selected
     * distance and medIsFav for the flag. A null or empty list leaves MedInfo untouched.
     */
    public GenericMapBasedModelResponse deleteAndUpdateMedList(GenericMapBasedModelResponse responseObj) {
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        if (responseObj.getGenericMapBasedItemModelList() != null && responseObj.getGenericMapBasedItemModelList().size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            // Rows with medIsFav equal to 0 are removed before the upsert.
            db.execSQL("DELETE FROM MedInfo WHERE medIsFav='0'");
            for (GenericMapBasedItemModel itemModel : responseObj.getGenericMapBasedItemModelList()) {
                String accCode = itemModel.getAccCode();
                // The primary-key lookup picks between update and insert.
                Cursor c = db.rawQuery("SELECT * FROM MedInfo WHERE medAccCode=?", new String[]{String.valueOf(accCode)});
                if (c.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put("medName", itemModel.getName());
                    values.put("medMsisdn", itemModel.getMsisdn());
                    values.put("medAddress", itemModel.getNameExtra());
                    values.put("medReview", itemModel.getReview());
                    values.put("medRating", itemModel.getRating());
                    values.put("medPromoText", itemModel.getPromoText());
                    values.put("medExtra", itemModel.getExtra());
                    values.put("medImgUrl", itemModel.getImgUrl());
                    values.put("medDistance", itemModel.getDistance());
                    values.put("medLatitude", itemModel.getLatitude());
                    values.put("medLongitude", itemModel.getLongitude());
                    // Every row written in this refresh gets the same radius.
                    values.put("medRadius", responseObj.getDistanceSelected());
                    db.update("MedInfo", values, "medAccCode=?", new String[]{String.valueOf(itemModel.getAccCode())});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("medAccCode", itemModel.getAccCode());
                    values.put("medName", itemModel.getName());
                    values.put("medMsisdn", itemModel.getMsisdn());
                    values.put("medAddress", itemModel.getNameExtra());
                    values.put("medReview", itemModel.getReview());
                    values.put("medRating", itemModel.getRating());
                    values.put("medPromoText", itemModel.getPromoText());
                    values.put("medExtra", itemModel.getExtra());
                    values.put("medImgUrl", itemModel.getImgUrl());
                    values.put("medDistance", itemModel.getDistance());
                    values.put("medLatitude", itemModel.getLatitude());
                    values.put("medLongitude", itemModel.getLongitude());
                    values.put("medRadius", responseObj.getDistanceSelected());
                    values.put("medIsFav", BOOL_FALSE);
                    db.insert("MedInfo", null, values);
                }
                c.close();
            }
            // Returns every MedInfo row after the writes, favourites included.
            Cursor cursor = db.rawQuery("SELECT * FROM MedInfo", null);
            if (cursor.moveToFirst()) {
                List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
                do {
                    String accCode = cursor.getString(cursor.getColumnIndex("medAccCode"));
                    String name = cursor.getString(cursor.getColumnIndex("medName"));
                    String address = cursor.getString(cursor.getColumnIndex("medAddress"));
                    String review = cursor.getString(cursor.getColumnIndex("medReview"));
                    String rating = cursor.getString(cursor.getColumnIndex("medRating"));
                    String promoText = cursor.getString(cursor.getColumnIndex("medPromoText"));
                    String extra = cursor.getString(cursor.getColumnIndex("medExtra"));
                    String contact = cursor.getString(cursor.getColumnIndex("medMsisdn"));
                    String imgUrl = cursor.getString(cursor.getColumnIndex("medImgUrl"));
                    String distance = cursor.getString(cursor.getColumnIndex("medDistance"));
                    String latitude = cursor.getString(cursor.getColumnIndex("medLatitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("medLongitude"));
                    boolean isFavourite = cursor.getInt(cursor.getColumnIndex("medIsFav")) == 1;
                    Long longContact = Long.parseLong(contact);
                    GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                    itemModelList.add(genericMapBasedItemModel);
                } while (cursor.moveToNext());
                cursor.close();
                modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
            }
            return modifiedResponseObj;
        } else {
            return modifiedResponseObj;
        }
    }

    /**
     * Reads MedInfo into a cached response, taking the selected distance from the first row's
     * medRadius.
     */
    public GenericMapBasedModelResponse getCachedMedList() {
        SQLiteDatabase db = getWritableDatabase();
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        modifiedResponseObj.setFromCached(true);
        Cursor cursor = db.rawQuery("SELECT * FROM MedInfo", null);
        if (cursor.moveToFirst()) {
            // The radius of the first row returned becomes the response's selected distance.
            modifiedResponseObj.setDistanceSelected(cursor.getString(cursor.getColumnIndex("medRadius")));
            List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
            do {
                String accCode = cursor.getString(cursor.getColumnIndex("medAccCode"));
                String name = cursor.getString(cursor.getColumnIndex("medName"));
                String address = cursor.getString(cursor.getColumnIndex("medAddress"));
                String review = cursor.getString(cursor.getColumnIndex("medReview"));
                String rating = cursor.getString(cursor.getColumnIndex("medRating"));
                String promoText = cursor.getString(cursor.getColumnIndex("medPromoText"));
                String extra = cursor.getString(cursor.getColumnIndex("medExtra"));
                String contact = cursor.getString(cursor.getColumnIndex("medMsisdn"));
                String imgUrl = cursor.getString(cursor.getColumnIndex("medImgUrl"));
                String distance = cursor.getString(cursor.getColumnIndex("medDistance"));
                String latitude = cursor.getString(cursor.getColumnIndex("medLatitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("medLongitude"));
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("medIsFav")) == 1;
                Long longContact = Long.parseLong(contact);
                GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                itemModelList.add(genericMapBasedItemModel);
            } while (cursor.moveToNext());
            cursor.close();
            modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
        }
        return modifiedResponseObj;
    }

    /**
     * Sets medIsFav for one account code; the '1' or '0' text is stored as a number by the INTEGER
     * column.
     */
    public boolean updateMedFavouriteStatus(boolean isFav, String accCode) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the account code is bound.
        String query = "UPDATE MedInfo SET medIsFav='" + (isFav ? BOOL_TRUE : BOOL_FALSE) + "' WHERE medAccCode=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(accCode)});
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    /**
     * Refreshes SpaInfo using the same steps as the shop refresh, with spaRadius for the selected
     * distance and spaIsFav for the flag. A null or empty list leaves SpaInfo untouched.
     */
    public GenericMapBasedModelResponse deleteAndUpdateSpaList(GenericMapBasedModelResponse responseObj) {
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        if (responseObj.getGenericMapBasedItemModelList() != null && responseObj.getGenericMapBasedItemModelList().size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            // Rows with spaIsFav equal to 0 are removed before the upsert.
            db.execSQL("DELETE FROM SpaInfo WHERE spaIsFav='0'");
            for (GenericMapBasedItemModel itemModel : responseObj.getGenericMapBasedItemModelList()) {
                String accCode = itemModel.getAccCode();
                // The primary-key lookup picks between update and insert.
                Cursor c = db.rawQuery("SELECT * FROM SpaInfo WHERE spaAccCode=?", new String[]{String.valueOf(accCode)});
                if (c.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put("spaName", itemModel.getName());
                    values.put("spaMsisdn", itemModel.getMsisdn());
                    values.put("spaAddress", itemModel.getNameExtra());
                    values.put("spaReview", itemModel.getReview());
                    values.put("spaRating", itemModel.getRating());
                    values.put("spaPromoText", itemModel.getPromoText());
                    values.put("spaExtra", itemModel.getExtra());
                    values.put("spaImgUrl", itemModel.getImgUrl());
                    values.put("spaDistance", itemModel.getDistance());
                    values.put("spaLatitude", itemModel.getLatitude());
                    values.put("spaLongitude", itemModel.getLongitude());
                    // Every row written in this refresh gets the same radius.
                    values.put("spaRadius", responseObj.getDistanceSelected());
                    db.update("SpaInfo", values, "spaAccCode=?", new String[]{String.valueOf(itemModel.getAccCode())});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("spaAccCode", itemModel.getAccCode());
                    values.put("spaName", itemModel.getName());
                    values.put("spaMsisdn", itemModel.getMsisdn());
                    values.put("spaAddress", itemModel.getNameExtra());
                    values.put("spaReview", itemModel.getReview());
                    values.put("spaRating", itemModel.getRating());
                    values.put("spaPromoText", itemModel.getPromoText());
                    values.put("spaExtra", itemModel.getExtra());
                    values.put("spaImgUrl", itemModel.getImgUrl());
                    values.put("spaDistance", itemModel.getDistance());
                    values.put("spaLatitude", itemModel.getLatitude());
                    values.put("spaLongitude", itemModel.getLongitude());
                    values.put("spaRadius", responseObj.getDistanceSelected());
                    values.put("spaIsFav", BOOL_FALSE);
                    db.insert("SpaInfo", null, values);
                }
                c.close();
            }
            // Returns every SpaInfo row after the writes, favourites included.
            Cursor cursor = db.rawQuery("SELECT * FROM SpaInfo", null);
            if (cursor.moveToFirst()) {
                List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
                do {
                    String accCode = cursor.getString(cursor.getColumnIndex("spaAccCode"));
                    String name = cursor.getString(cursor.getColumnIndex("spaName"));
                    String address = cursor.getString(cursor.getColumnIndex("spaAddress"));
                    String review = cursor.getString(cursor.getColumnIndex("spaReview"));
                    String rating = cursor.getString(cursor.getColumnIndex("spaRating"));
                    String promoText = cursor.getString(cursor.getColumnIndex("spaPromoText"));
                    String extra = cursor.getString(cursor.getColumnIndex("spaExtra"));
                    String contact = cursor.getString(cursor.getColumnIndex("spaMsisdn"));
                    String imgUrl = cursor.getString(cursor.getColumnIndex("spaImgUrl"));
                    String distance = cursor.getString(cursor.getColumnIndex("spaDistance"));
                    String latitude = cursor.getString(cursor.getColumnIndex("spaLatitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("spaLongitude"));
                    boolean isFavourite = cursor.getInt(cursor.getColumnIndex("spaIsFav")) == 1;
                    Long longContact = Long.parseLong(contact);
                    GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                    itemModelList.add(genericMapBasedItemModel);
                } while (cursor.moveToNext());
                cursor.close();
                modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
            }
            return modifiedResponseObj;
        } else {
            return modifiedResponseObj;
        }
    }

    /**
     * Reads SpaInfo into a cached response, taking the selected distance from the first row's
     * spaRadius.
     */
    public GenericMapBasedModelResponse getCachedSpaList() {
        SQLiteDatabase db = getWritableDatabase();
        GenericMapBasedModelResponse modifiedResponseObj = new GenericMapBasedModelResponse();
        modifiedResponseObj.setFromCached(true);
        Cursor cursor = db.rawQuery("SELECT * FROM SpaInfo", null);
        if (cursor.moveToFirst()) {
            // The radius of the first row returned becomes the response's selected distance.
            modifiedResponseObj.setDistanceSelected(cursor.getString(cursor.getColumnIndex("spaRadius")));
            List<GenericMapBasedItemModel> itemModelList = new ArrayList<>();
            do {
                String accCode = cursor.getString(cursor.getColumnIndex("spaAccCode"));
                String name = cursor.getString(cursor.getColumnIndex("spaName"));
                String address = cursor.getString(cursor.getColumnIndex("spaAddress"));
                String review = cursor.getString(cursor.getColumnIndex("spaReview"));
                String rating = cursor.getString(cursor.getColumnIndex("spaRating"));
                String promoText = cursor.getString(cursor.getColumnIndex("spaPromoText"));
                String extra = cursor.getString(cursor.getColumnIndex("spaExtra"));
                String contact = cursor.getString(cursor.getColumnIndex("spaMsisdn"));
                String imgUrl = cursor.getString(cursor.getColumnIndex("spaImgUrl"));
                String distance = cursor.getString(cursor.getColumnIndex("spaDistance"));
                String latitude = cursor.getString(cursor.getColumnIndex("spaLatitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("spaLongitude"));
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("spaIsFav")) == 1;
                Long longContact = Long.parseLong(contact);
                GenericMapBasedItemModel genericMapBasedItemModel = new GenericMapBasedItemModel(name, address, rating, review, distance, promoText, imgUrl, accCode, longContact, latitude, longitude, isFavourite, extra, "");
                itemModelList.add(genericMapBasedItemModel);
            } while (cursor.moveToNext());
            cursor.close();
            modifiedResponseObj.setGenericMapBasedItemModelList(itemModelList);
        }
        return modifiedResponseObj;
    }

    /**
     * Sets spaIsFav for one account code; the '1' or '0' text is stored as a number by the INTEGER
     * column.
     */
    public boolean updateSpaFavouriteStatus(boolean isFav, String accCode) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the account code is bound.
        String query = "UPDATE SpaInfo SET spaIsFav='" + (isFav ? BOOL_TRUE : BOOL_FALSE) + "' WHERE spaAccCode=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(accCode)});
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }


    /**
     * Appends one history entry. Nothing is deduplicated, so saving the same entry twice gives two
     * rows.
     */
    public void insertHistoryData(HistoryEntity historyModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("moduleName", historyModel.getModuleName());
        contentValues.put("datetime", historyModel.getDateTime());
        contentValues.put("moduleJson", historyModel.getModuleJson());
        db.insert("ModuleHistory", null, contentValues);
    }

    /**
     * Removes history entries by timestamp and returns how many rows were deleted, which is 0 when
     * nothing matched.
     */
    public int deleteHistoryData(HistoryAbstract historyAbstract) {
        SQLiteDatabase db = getWritableDatabase();
        // Every row whose datetime matches is removed, so entries that share one timestamp are
        // deleted together, whatever their module. The value is concatenated into the WHERE text
        // rather than passed as a bound argument.
        return db.delete("ModuleHistory", "datetime = " + historyAbstract.getDateTime(), null);
    }

    /**
     * Returns one module's history, newest first by datetime. A name equal to SEND_MONEY, ignoring
     * case, returns only the three newest entries, while any other module returns all of its
     * entries. A null moduleName throws before any query runs.
     */
    public List<HistoryEntity> getAllHistory(String moduleName) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = null;
        // The branch ignores case, but the SQL = comparison on the bound moduleName does not. The
        // name's case therefore has to match what was stored.
        if (moduleName.equalsIgnoreCase(Constants.HistoryModule.SEND_MONEY.name())) {
            res = db.rawQuery("select * from ModuleHistory where moduleName = ? ORDER BY datetime DESC LIMIT 3", new String[]{moduleName});
        } else {
            res = db.rawQuery("select * from ModuleHistory where moduleName = ? ORDER BY datetime DESC", new String[]{moduleName});
        }

        List<HistoryEntity> historyModels = new ArrayList<>();
        // The count check only skips the loop on an empty result; the loop alone would behave the
        // same there.
        if (res.getCount() > 0) {
            // A new cursor sits before the first row, so the first moveToNext lands on the first
            // entry.
            while (res.moveToNext()) {
                HistoryEntity model = new HistoryEntity();
                model.setModuleName(res.getString(res.getColumnIndex("moduleName")));
                // datetime is read back as a long.
                model.setDateTime(res.getLong(res.getColumnIndex("datetime")));
                model.setModuleJson(res.getString(res.getColumnIndex("moduleJson")));
                historyModels.add(model);
            }
        }
        res.close();
        return historyModels;
    }

    /**
     * Returns up to fifteen of the newest entries whose moduleName contains MOBILE followed by at
     * least one more character.
     */
    public List<HistoryEntity> getAllHistoryTopUp() {
        SQLiteDatabase db = getWritableDatabase();
        // In LIKE the underscore matches any single character, so MOBILE_TOPUP and MOBILEX both
        // match, while a name ending in MOBILE does not. SQLite's LIKE also ignores ASCII case by
        // default.
        Cursor res = db.rawQuery("select * from ModuleHistory where moduleName LIKE '%MOBILE_%' ORDER BY datetime DESC LIMIT 15", null);
        List<HistoryEntity> historyModels = new ArrayList<>();
        if (res.getCount() > 0) {
            while (res.moveToNext()) {
                HistoryEntity model = new HistoryEntity();
                model.setModuleName(res.getString(res.getColumnIndex("moduleName")));
                model.setDateTime(res.getLong(res.getColumnIndex("datetime")));
                model.setModuleJson(res.getString(res.getColumnIndex("moduleJson")));
                historyModels.add(model);
            }
        }
        res.close();
        return historyModels;
    }

    /**
     * Decides which edge the screen is drawn on from the stored seats. If the first row returned
     * has a row number at least as large as the last row returned, the result is Gravity.BOTTOM;
     * otherwise it is Gravity.TOP. For example, first 1 and last 10 give TOP, first 10 and last 1
     * give BOTTOM, seats all in one row give BOTTOM, and an empty table gives TOP. The query has
     * no ORDER BY, so first and last follow the order in which SQLite returns the rows.
     */
    public int getScreenPosition() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = db.rawQuery("select * from MovieSeats", null);
        try {
        // A missing cursor and an empty table both fall through to TOP.
        if (res != null && res.getCount() > 0) {
            res.moveToPosition(0);
            // seatRow is TEXT, and getInt converts it to a number, so the comparison is numeric
            // and row 10 ranks above row 9.
            int firstRow = res.getInt(res.getColumnIndex("seatRow"));
            res.moveToPosition((res.getCount() - 1));
            int lastRow = res.getInt(res.getColumnIndex("seatRow"));
            // Equal row numbers take the BOTTOM branch.
            if (firstRow >= lastRow) {
                return Gravity.BOTTOM;
            } else {
                return Gravity.TOP;
            }
        } else {
            return Gravity.TOP;
        }
        } finally {
            // Closed in finally so that each of the three returns above releases the cursor.
            if (res != null) {
                res.close();
            }
        }
    }

    /**
     * Lays the seat table out as a flat list, read row by row with colSize cells per row, for a
     * grid. Each cell costs one query, so a 10 by 20 layout runs 200 queries plus the one in
     * getScreenPosition. A row containing at least one seat gets an extra Info entry at its front
     * and so contributes colSize + 1 entries; a row with no seats contributes exactly colSize.
     */
    public List<MovieSeatEntity> getAllSeatList(int colSize, int rowSize) {
        SQLiteDatabase db = getWritableDatabase();
        List<MovieSeatEntity> movieSeatEntities = new ArrayList<>();
        // With the screen at the top, rows run from 1 up to rowSize. Otherwise the else branch
        // runs them from rowSize down to 1, so the row list is reversed.
        if (getScreenPosition() == Gravity.TOP) {

            // Columns always run from 1 to colSize, in both row orders.
            for (int i = 1; i <= rowSize; i++) {
                List<MovieSeatEntity> tmpList = new ArrayList<>();
                for (int j = 1; j <= colSize; j++) {
                    // Cells are matched with quoted numbers because seatRow and seatColumn are
                    // TEXT. A seat stored with row 3 matches '3' but would not match a stored
                    // '03'.
                    Cursor res = db.rawQuery("select * from MovieSeats where seatRow = '" + i + "' and seatColumn = '" + j + "'", null);
                    // Row and column together are not unique in the table, so if several seats
                    // share a cell only the first one returned is used.
                    if (res != null && res.getCount() > 0) {
                        res.moveToFirst();
                        MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                        movieSeatEntity.setColumn(res.getInt(res.getColumnIndex("seatColumn")));
                        movieSeatEntity.setRow(res.getInt(res.getColumnIndex("seatRow")));
                        movieSeatEntity.setMessage(res.getString(res.getColumnIndex("seatMessage")));
                        movieSeatEntity.setRowLabel(res.getString(res.getColumnIndex("rowLabel")));
                        movieSeatEntity.setSeatID(res.getString(res.getColumnIndex("seatID")));
                        movieSeatEntity.setSeatLabel(res.getString(res.getColumnIndex("seatLabel")));
                        movieSeatEntity.setSeatStatus(res.getString(res.getColumnIndex("seatStatus")));
                        movieSeatEntity.setSectionLabel(res.getString(res.getColumnIndex("sectionLabel")));
                        movieSeatEntity.setShowID(res.getString(res.getColumnIndex("showID")));
                        tmpList.add(movieSeatEntity);
                    } else {
                        MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                        // In this branch the placeholder's row label is a single space, while the
                        // reversed branch below uses an empty string.
                        movieSeatEntity.setRowLabel(" ");
                        movieSeatEntity.setSeatStatus(SeatStatus.Empty.name());
                        tmpList.add(movieSeatEntity);
                    }
                    if (res != null) {
                        res.close();
                    }
                }
                // The first real seat in the row lends its row label to an Info entry placed at
                // the front of the row. For example, with colSize 3 and seats labelled B in
                // columns 2 and 3, the cells [Empty, B, B] become [Info B, Empty, B, B].
                for (MovieSeatEntity movieSeat : tmpList) {
                    if (movieSeat.getSeatStatus().equalsIgnoreCase(SeatStatus.Empty.name())) {
                        continue;
                    }
                    MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                    movieSeatEntity.setRowLabel(movieSeat.getRowLabel());
                    movieSeatEntity.setSeatStatus(SeatStatus.Info.name());
                    // Inserting at index 0 puts the label cell before the first column.
                    tmpList.add(0, movieSeatEntity);
                    // The break is required. Continuing a for-each over an ArrayList after adding
                    // to it throws ConcurrentModificationException.
                    break;
                }
                // Rows are appended in loop order, so the flat list's row order follows the screen
                // position.
                movieSeatEntities.addAll(tmpList);
            }
        } else {
            // Same per-cell build as above, with rows taken from rowSize down to 1.
            for (int i = rowSize; i >= 1; i--) {
                List<MovieSeatEntity> tmpList = new ArrayList<>();
                for (int j = 1; j <= colSize; j++) {
                    Cursor res = db.rawQuery("select * from MovieSeats where seatRow = '" + i + "' and seatColumn = '" + j + "'", null);
                    if (res != null && res.getCount() > 0) {
                        res.moveToFirst();
                        MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                        movieSeatEntity.setColumn(res.getInt(res.getColumnIndex("seatColumn")));
                        movieSeatEntity.setRow(res.getInt(res.getColumnIndex("seatRow")));
                        movieSeatEntity.setMessage(res.getString(res.getColumnIndex("seatMessage")));
                        movieSeatEntity.setRowLabel(res.getString(res.getColumnIndex("rowLabel")));
                        movieSeatEntity.setSeatID(res.getString(res.getColumnIndex("seatID")));
                        movieSeatEntity.setSeatLabel(res.getString(res.getColumnIndex("seatLabel")));
                        movieSeatEntity.setSeatStatus(res.getString(res.getColumnIndex("seatStatus")));
                        movieSeatEntity.setSectionLabel(res.getString(res.getColumnIndex("sectionLabel")));
                        movieSeatEntity.setShowID(res.getString(res.getColumnIndex("showID")));
                        tmpList.add(movieSeatEntity);
                    } else {
                        MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                        // Placeholders in this branch carry an empty row label instead of a single
                        // space.
                        movieSeatEntity.setRowLabel("");
                        movieSeatEntity.setSeatStatus(SeatStatus.Empty.name());
                        tmpList.add(movieSeatEntity);
                    }
                    if (res != null) {
                        res.close();
                    }
                }
                // Adds the row-label Info entry as above; the break after the insert is needed for
                // the same reason.
                for (MovieSeatEntity movieSeat : tmpList) {
                    if (movieSeat.getSeatStatus().equalsIgnoreCase(SeatStatus.Empty.name())) {
                        continue;
                    }
                    MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                    movieSeatEntity.setRowLabel(movieSeat.getRowLabel());
                    movieSeatEntity.setSeatStatus(SeatStatus.Info.name());
                    tmpList.add(0, movieSeatEntity);
                    break;
                }
                movieSeatEntities.addAll(tmpList);
            }
        }
        return movieSeatEntities;
    }


    /**
     * Saves one seat. A seat whose seatID already exists is replaced as a whole, so writing a seat
     * again with a new status overwrites it instead of adding a second row.
     */
    public void insertMovieSeat(MovieSeatEntity seatEntity) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("seatColumn", seatEntity.getColumn());
        contentValues.put("seatRow", seatEntity.getRow());
        contentValues.put("seatMessage", seatEntity.getMessage());
        contentValues.put("rowLabel", seatEntity.getRowLabel());
        contentValues.put("seatID", seatEntity.getSeatID());
        contentValues.put("seatLabel", seatEntity.getSeatLabel());
        contentValues.put("seatStatus", seatEntity.getSeatStatus());
        contentValues.put("sectionLabel", seatEntity.getSectionLabel());
        contentValues.put("showID", seatEntity.getShowID());
        // CONFLICT_REPLACE acts on the seatID primary key. Any column not supplied in
        // contentValues is reset on replacement, because the old row is removed entirely.
        db.insertWithOnConflict("MovieSeats", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes every seat row, after which getScreenPosition reports TOP until seats are inserted
     * again.
     */
    public void clearSeatTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("MovieSeats", null, null);
    }

    /**
     * Looks up one seat by its key. It returns the seat, or null when no seat has that id or
     * reading the row throws. The finally block closes the cursor on all three paths, and a null
     * id is looked up as the text "null".
     */
    public MovieSeatEntity getSeatByID(String seatId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = db.rawQuery("select * from MovieSeats where seatID =?", new String[]{String.valueOf(seatId)});
        List<MovieSeatEntity> movieSeatEntities = new ArrayList<>();
        try {
            // seatID is the primary key, so the count here is 0 or 1.
            if (res.getCount() > 0) {
                res.moveToFirst();
                MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                movieSeatEntity.setColumn(res.getInt(res.getColumnIndex("seatColumn")));
                movieSeatEntity.setRow(res.getInt(res.getColumnIndex("seatRow")));
                movieSeatEntity.setMessage(res.getString(res.getColumnIndex("seatMessage")));
                movieSeatEntity.setRowLabel(res.getString(res.getColumnIndex("rowLabel")));
                movieSeatEntity.setSeatID(res.getString(res.getColumnIndex("seatID")));
                movieSeatEntity.setSeatLabel(res.getString(res.getColumnIndex("seatLabel")));
                movieSeatEntity.setSeatStatus(res.getString(res.getColumnIndex("seatStatus")));
                movieSeatEntity.setSectionLabel(res.getString(res.getColumnIndex("sectionLabel")));
                movieSeatEntity.setShowID(res.getString(res.getColumnIndex("showID")));
                return movieSeatEntity;
            }
        } catch (Exception e) {
            // Any exception while reading the row becomes a null result, the same as a missing
            // seat.
            return null;
        } finally {
            if (res != null) {
                res.close();
            }
        }
        return null;
    }

    /**
     * Returns an array holding the largest row number and the largest column number over all
     * seats.
     */
    public int[] getSheetMaxRowCol() {
        SQLiteDatabase db = getWritableDatabase();
        // The CAST makes MAX compare numbers rather than text. As text '9' sorts above '10', so
        // with rows 1 to 10 stored the plain maximum would be 9, while this query returns 10.
        Cursor res = db.rawQuery("select MAX(CAST(seatRow AS INT)),MAX(CAST(seatColumn AS INT)) from MovieSeats", null);
        int[] result = {0, 0};
        // An aggregate query returns one row even on an empty table, so this check passes there
        // too and the maxima are read from that row.
        if (res.getCount() > 0) {
            res.moveToFirst();
            result[0] = res.getInt(0);  //Row
            result[1] = res.getInt(1);  //Col
        }
        res.close();
        return result;
    }


    /*Auditorium table operations*/


    public void insertAuditoriumData(AuditoriumModel model) {
        // Adds one show row. With no key or unique column on Auditorium, the replace strategy
        // never finds a conflict, so each call adds a row even when the same data is already
        // stored; clearAuditoriumTable is the way the table gets emptied.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("movieId", model.getMovieId());
        cv.put("hallId", model.getHallId());
        cv.put("auditoriumId", model.getAuditoriumId());
        cv.put("auditoriumName", model.getAuditoriumName());
        cv.put("showId", model.getShowId());
        cv.put("showTime", model.getShowMovieTime());
        cv.put("showDate", model.getShowMovieDate());
        cv.put("theatreApi", model.getTheatreApi());
        // Each of the eight columns is written from the model, so a null getter value is stored as
        // NULL.
        db.insertWithOnConflict("Auditorium", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

    }

    /**
     * Reads every show row in storage order, with no filtering or sorting. An empty table gives an
     * empty list.
     */
    public List<AuditoriumModel> getAllAuditoriumList() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = db.rawQuery("select * from Auditorium", null);
        List<AuditoriumModel> auditoriumList = new ArrayList<>();

        // The loop alone would also handle an empty result; the count check only skips it early.
        if (res.getCount() > 0) {
            while (res.moveToNext()) {
                AuditoriumModel model = new AuditoriumModel();
                model.setMovieId(res.getString(res.getColumnIndex("movieId")));
                model.setHallId(res.getString(res.getColumnIndex("hallId")));
                model.setAuditoriumId(res.getString(res.getColumnIndex("auditoriumId")));
                model.setAuditoriumName(res.getString(res.getColumnIndex("auditoriumName")));
                model.setShowId(res.getString(res.getColumnIndex("showId")));
                model.setShowMovieTime(res.getString(res.getColumnIndex("showTime")));
                model.setShowMovieDate(res.getString(res.getColumnIndex("showDate")));
                model.setTheatreApi(res.getString(res.getColumnIndex("theatreApi")));
                auditoriumList.add(model);
            }
        }
        res.close();
        return auditoriumList;

    }

    /**
     * Empties the show list, after which getShowsDate and getShowTimeByDateAndName return empty
     * lists.
     */
    public void clearAuditoriumTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Auditorium", null, null);
    }

    /**
     * Returns each stored showDate once. The dates are sorted in Java string order after the
     * query, so the order is chronological only when the stored format sorts that way, such as
     * fixed-width fields with the year first.
     */
    public List<String> getShowsDate() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = db.rawQuery("select distinct showDate from Auditorium", null);
        List<String> dateList = new ArrayList<>();
        if (res.getCount() > 0) {
            while (res.moveToNext()) {
                String date = res.getString(0);
                dateList.add(date);
            }
        }
        res.close();
        // The sort runs on the already de-duplicated list.
        Collections.sort(dateList);
        return dateList;
    }

    /**
     * Lists the shows for one movie in one hall on one date, ordered by showTime as text. Times
     * therefore sort correctly only when written with fixed-width fields: 09:30 sorts before
     * 10:00, but 9:30 would sort after 10:00. Each argument passes through String.valueOf, so a
     * null is matched as the text "null".
     */
    public List<ShowListListItem> getShowTimeByDateAndName(String date, String movieId, String hallId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = db.rawQuery("select showTime , showId , theatreApi , auditoriumName from Auditorium " +
                "where showDate = ? " +
                "AND movieId = ? " +
                "AND hallId = ? ORDER BY showTime ASC",
                new String[]{String.valueOf(date), String.valueOf(movieId), String.valueOf(hallId)});
        // Columns are read by position, so the select list order showTime, showId, theatreApi,
        // auditoriumName has to match the indexes 0 to 3 used below.
        List<ShowListListItem> showList = new ArrayList<>();
        if (res.getCount() > 0) {
            while (res.moveToNext()) {
                ShowListListItem showListObj = new ShowListListItem();
                // Index 0 is showTime, the first column in the select list.
                showListObj.setShowTime(res.getString(0));
                showListObj.setShowId(res.getString(1));
                showListObj.setTheatreApi(res.getString(2));
                showListObj.setAuditoriumName(res.getString(3));
                showList.add(showListObj);
            }
        }
        if (res != null) {
            res.close();
        }
        return showList;
    }


    /**
     * Clears ModuleHistory only; the merchant, agent, seat and auditorium tables keep their rows.
     */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE from ModuleHistory");
        // Closes the shared database. The next getWritableDatabase call on this helper opens it
        // again.
        db.close();
    }
}
