/*
 * Returns fixed JSON text from static getters: districts, merchants, offices, bank lists, menus,
 * bills, amount lists and card codes. It also holds one shared Gson parser, four mutable strings
 * and pairs of lower and upper amount limits as doubles. Callers take a string from a getter and
 * parse it with the instance from getDeserializer into their own model types, so the key spelling
 * in a literal and the field names of the model must agree. Every field except the parser is
 * public and static, so a value one class assigns is what every other class reads. No getter
 * depends on another being called first.
 */
package com.velvivan.imepaymerchant.views.utils;

import com.google.gson.Gson;

/**
 * Every member is static, so callers reach it as Mocker.member and no instance state exists; the
 * repeated shapes below (entity lists, menu trees, denoList arrays) mean one model class can often
 * read several getters.
 */
public class Mocker {
    /**
     * Private, and assigned only inside getDeserializer, so that method is the single way to
     * obtain the parser and the only place that decides when it is built.
     */
    private static Gson gson;

    public static Gson getDeserializer() {
        // On the first call the field is still null and a parser is built; after that the test
        // fails and the existing object is reused, because nothing in this class sets the field
        // back to null.
        if (gson == null) {
            // Plain constructor, so no naming policy or custom adapters are registered; the exact
            // key-to-field matching described on this method is what applies to every literal
            // below.
            gson = new Gson();
        }
        // Returning the cached object lets repeated parses reuse the type adapters Gson has
        // already created for a model class, instead of rebuilding them on each call.
        return gson;
    }

    /**
     * Public, static and non-final: any class can overwrite it, and whatever was last assigned is
     * what every later reader gets, because there is one copy per loaded class, not one per screen
     * or request. No member of this class reads it.
     */
    public static String auth = "";
    /**
     * Shares the rules of auth: one process-wide value, so two flows that write it one after the
     * other leave only the second write visible to both.
     */
    public static String msisdn = "";
    /**
     * Same sharing rules as auth and msisdn; it keeps the last assigned value for as long as the
     * class stays loaded, and this class neither checks nor clears it.
     */
    public static String pin = "";

    /**
     * Despite the name it is not final, so it can be reassigned at runtime like the three fields
     * above, and readers elsewhere get the current value, not a value fixed when they were
     * written.
     */
    public static String tokenConstant = "";

    /**
     * Returns a top-level JSON array, not an object, so with Gson it has to be read into an array
     * or into a List through a TypeToken, not into a plain model class.
     */
    public static String getCustChargeSlab() {
        // Three slabs, each a Text range and a Value, both plain strings with the "Rs." prefix and
        // thousands commas; no amount here is a JSON number, so comparing a typed amount with a
        // slab means parsing the text first. Worked read: 15,000 lies between 10,001 and 25,000,
        // the second slab, whose Value reads Rs. 100. The ranges ascend and meet without overlap
        // at 10,000 and 10,001 and at 25,000 and 25,001.
        return "[\n" +
                "    {\n" +
                "      \"Text\": \"Rs. 100 - Rs. 10,000\",\n" +
                "      \"Value\": \"Rs. 50\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Text\": \"Rs. 10,001 - Rs. 25,000\",\n" +
                "      \"Value\": \"Rs. 100\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Text\": \"Rs. 25,001 - Rs. 60,000\",\n" +
                "      \"Value\": \"Rs.  150\"\n" +
                "    }\n" +
                "  ]";
    }

    /**
     * Older district table: an object whose "DistrictList" array holds 75 entries using each
     * DistrictId from 1 to 75 exactly once, with StateId values from 1 to 14; DistrictId is
     * therefore safe as a map key.
     */
    public static String getDistrictList() {
        // Entries are in alphabetical order of District, not in id order, and DistrictId and
        // StateId are bare JSON numbers. State numbering differs from getUpdatedDistrictList:
        // DistrictId 57 has StateId 11 here and "7" there, so a StateId from one table cannot be
        // matched against states taken from the other.
        return "{\"DistrictList\":[{\"DistrictId\":57,\"District\":\"Achham\",\"StateId\":11},{\"DistrictId\":66,\"District\":\"Arghakhanchi\",\"StateId\":13},{\"DistrictId\":62,\"District\":\"Baglung\",\"StateId\":12},{\"DistrictId\":72,\"District\":\"Baitadi\",\"StateId\":14},{\"DistrictId\":58,\"District\":\"Bajhang\",\"StateId\":11},{\"DistrictId\":59,\"District\":\"Bajura\",\"StateId\":11},{\"DistrictId\":52,\"District\":\"Banke\",\"StateId\":10},{\"DistrictId\":37,\"District\":\"Bara\",\"StateId\":7},{\"DistrictId\":53,\"District\":\"Bardiya\",\"StateId\":10},{\"DistrictId\":23,\"District\":\"Bhaktapur\",\"StateId\":5},{\"DistrictId\":5,\"District\":\"Bhojpur\",\"StateId\":2},{\"DistrictId\":38,\"District\":\"Chitawan\",\"StateId\":7},{\"DistrictId\":73,\"District\":\"Dadeldhura\",\"StateId\":14},{\"DistrictId\":54,\"District\":\"Dailekh\",\"StateId\":10},{\"DistrictId\":47,\"District\":\"Dang\",\"StateId\":9},{\"DistrictId\":74,\"District\":\"Darchula\",\"StateId\":14},{\"DistrictId\":24,\"District\":\"Dhading\",\"StateId\":5},{\"DistrictId\":6,\"District\":\"Dhankuta\",\"StateId\":2},{\"DistrictId\":17,\"District\":\"Dhanusa\",\"StateId\":4},{\"DistrictId\":18,\"District\":\"Dolakha\",\"StateId\":4},{\"DistrictId\":42,\"District\":\"Dolpa\",\"StateId\":8},{\"DistrictId\":60,\"District\":\"Doti\",\"StateId\":11},{\"DistrictId\":31,\"District\":\"Gorkha\",\"StateId\":6},{\"DistrictId\":67,\"District\":\"Gulmi\",\"StateId\":13},{\"DistrictId\":43,\"District\":\"Humla\",\"StateId\":8},{\"DistrictId\":1,\"District\":\"Ilam\",\"StateId\":1},{\"DistrictId\":55,\"District\":\"Jajarkot\",\"StateId\":10},{\"DistrictId\":2,\"District\":\"Jhapa\",\"StateId\":1},{\"DistrictId\":44,\"District\":\"Jumla\",\"StateId\":8},{\"DistrictId\":61,\"District\":\"Kailali\",\"StateId\":11},{\"DistrictId\":45,\"District\":\"Kalikot\",\"StateId\":8},{\"DistrictId\":75,\"District\":\"Kanchanpur\",\"StateId\":14},{\"DistrictId\":68,\"District\":\"Kapilvastu\",\"StateId\":13},{\"DistrictId\":32,\"District\":\"Kaski\",\"StateId\":6},{\"DistrictId\":25,\"District\":\"Kathmandu\",\"StateId\":5},{\"DistrictId\":26,\"District\":\"Kavrepalanchok\",\"StateId\":5},{\"DistrictId\":11,\"District\":\"Khotang\",\"StateId\":3},{\"DistrictId\":27,\"District\":\"Lalitpur\",\"StateId\":5},{\"DistrictId\":33,\"District\":\"Lamjung\",\"StateId\":6},{\"DistrictId\":19,\"District\":\"Mahottari\",\"StateId\":4},{\"DistrictId\":39,\"District\":\"Makwanpur\",\"StateId\":7},{\"DistrictId\":34,\"District\":\"Manang\",\"StateId\":6},{\"DistrictId\":7,\"District\":\"Morang\",\"StateId\":2},{\"DistrictId\":46,\"District\":\"Mugu\",\"StateId\":8},{\"DistrictId\":63,\"District\":\"Mustang\",\"StateId\":12},{\"DistrictId\":64,\"District\":\"Myagdi\",\"StateId\":12},{\"DistrictId\":69,\"District\":\"Nawalparasi\",\"StateId\":13},{\"DistrictId\":28,\"District\":\"Nuwakot\",\"StateId\":5},{\"DistrictId\":12,\"District\":\"Okhaldhunga\",\"StateId\":3},{\"DistrictId\":70,\"District\":\"Palpa\",\"StateId\":13},{\"DistrictId\":3,\"District\":\"Panchthar\",\"StateId\":1},{\"DistrictId\":65,\"District\":\"Parbat\",\"StateId\":12},{\"DistrictId\":40,\"District\":\"Parsa\",\"StateId\":7},{\"DistrictId\":48,\"District\":\"Pyuthan\",\"StateId\":9},{\"DistrictId\":20,\"District\":\"Ramechhap\",\"StateId\":4},{\"DistrictId\":29,\"District\":\"Rasuwa\",\"StateId\":5},{\"DistrictId\":41,\"District\":\"Rautahat\",\"StateId\":7},{\"DistrictId\":49,\"District\":\"Rolpa\",\"StateId\":9},{\"DistrictId\":50,\"District\":\"Rukum\",\"StateId\":9},{\"DistrictId\":71,\"District\":\"Rupandehi\",\"StateId\":13},{\"DistrictId\":51,\"District\":\"Salyan\",\"StateId\":9},{\"DistrictId\":8,\"District\":\"Sankhuwasabha\",\"StateId\":2},{\"DistrictId\":13,\"District\":\"Saptari\",\"StateId\":3},{\"DistrictId\":21,\"District\":\"Sarlahi\",\"StateId\":4},{\"DistrictId\":22,\"District\":\"Sindhuli\",\"StateId\":4},{\"DistrictId\":30,\"District\":\"Sindhupalchok\",\"StateId\":5},{\"DistrictId\":14,\"District\":\"Siraha\",\"StateId\":3},{\"DistrictId\":15,\"District\":\"Solukhumbu\",\"StateId\":3},{\"DistrictId\":9,\"District\":\"Sunsari\",\"StateId\":2},{\"DistrictId\":56,\"District\":\"Surkhet\",\"StateId\":10},{\"DistrictId\":35,\"District\":\"Syangja\",\"StateId\":6},{\"DistrictId\":36,\"District\":\"Tanahu\",\"StateId\":6},{\"DistrictId\":4,\"District\":\"Taplejung\",\"StateId\":1},{\"DistrictId\":10,\"District\":\"Terhathum\",\"StateId\":2},{\"DistrictId\":16,\"District\":\"Udayapur\",\"StateId\":3}]}";
    }

    /**
     * Newer district table under the key "Districts" rather than "DistrictList", so a model that
     * reads both needs two differently named list fields. It holds 77 entries: the ids of
     * getDistrictList plus 76 and 77, which appear where two names are split into East and West
     * entries. StateId values here run only from 1 to 7.
     */
    public static String getUpdatedDistrictList(){
        // Every value is a quoted string, DistrictId and StateId included, so numeric work needs
        // Integer.parseInt first; sorting ids as text would put "10" before "2". The literal keeps
        // the alphabetical order of the older table, and each split entry sits at the place its
        // new name sorts to.
        return "{\"Districts\": [\n" +
                "        {\n" +
                "            \"DistrictId\": \"57\",\n" +
                "            \"District\": \"Achham\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"66\",\n" +
                "            \"District\": \"Arghakhanchi\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"62\",\n" +
                "            \"District\": \"Baglung\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"72\",\n" +
                "            \"District\": \"Baitadi\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"58\",\n" +
                "            \"District\": \"Bajhang\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"59\",\n" +
                "            \"District\": \"Bajura\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"52\",\n" +
                "            \"District\": \"Banke\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"37\",\n" +
                "            \"District\": \"Bara\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"53\",\n" +
                "            \"District\": \"Bardiya\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"23\",\n" +
                "            \"District\": \"Bhaktapur\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"5\",\n" +
                "            \"District\": \"Bhojpur\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"38\",\n" +
                "            \"District\": \"Chitawan\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"73\",\n" +
                "            \"District\": \"Dadeldhura\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"54\",\n" +
                "            \"District\": \"Dailekh\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"47\",\n" +
                "            \"District\": \"Dang\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"74\",\n" +
                "            \"District\": \"Darchula\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"24\",\n" +
                "            \"District\": \"Dhading\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"6\",\n" +
                "            \"District\": \"Dhankuta\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"17\",\n" +
                "            \"District\": \"Dhanusa\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"18\",\n" +
                "            \"District\": \"Dolakha\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"42\",\n" +
                "            \"District\": \"Dolpa\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"60\",\n" +
                "            \"District\": \"Doti\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"31\",\n" +
                "            \"District\": \"Gorkha\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"67\",\n" +
                "            \"District\": \"Gulmi\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"43\",\n" +
                "            \"District\": \"Humla\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"1\",\n" +
                "            \"District\": \"Ilam\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"55\",\n" +
                "            \"District\": \"Jajarkot\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"2\",\n" +
                "            \"District\": \"Jhapa\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"44\",\n" +
                "            \"District\": \"Jumla\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"61\",\n" +
                "            \"District\": \"Kailali\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"45\",\n" +
                "            \"District\": \"Kalikot\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"75\",\n" +
                "            \"District\": \"Kanchanpur\",\n" +
                "            \"StateId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"68\",\n" +
                "            \"District\": \"Kapilvastu\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"32\",\n" +
                "            \"District\": \"Kaski\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"25\",\n" +
                "            \"District\": \"Kathmandu\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"26\",\n" +
                "            \"District\": \"Kavrepalanchok\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"11\",\n" +
                "            \"District\": \"Khotang\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"27\",\n" +
                "            \"District\": \"Lalitpur\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"33\",\n" +
                "            \"District\": \"Lamjung\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"19\",\n" +
                "            \"District\": \"Mahottari\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"39\",\n" +
                "            \"District\": \"Makwanpur\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"34\",\n" +
                "            \"District\": \"Manang\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"7\",\n" +
                "            \"District\": \"Morang\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"46\",\n" +
                "            \"District\": \"Mugu\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"63\",\n" +
                "            \"District\": \"Mustang\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"64\",\n" +
                "            \"District\": \"Myagdi\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"69\",\n" +
                "            \"District\": \"Nawalparasi East\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"77\",\n" +
                "            \"District\": \"Nawalparasi West\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"28\",\n" +
                "            \"District\": \"Nuwakot\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"12\",\n" +
                "            \"District\": \"Okhaldhunga\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"70\",\n" +
                "            \"District\": \"Palpa\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"3\",\n" +
                "            \"District\": \"Panchthar\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"65\",\n" +
                "            \"District\": \"Parbat\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"40\",\n" +
                "            \"District\": \"Parsa\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"48\",\n" +
                "            \"District\": \"Pyuthan\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"20\",\n" +
                "            \"District\": \"Ramechhap\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"29\",\n" +
                "            \"District\": \"Rasuwa\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"41\",\n" +
                "            \"District\": \"Rautahat\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"49\",\n" +
                "            \"District\": \"Rolpa\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"50\",\n" +
                "            \"District\": \"Rukum East\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"76\",\n" +
                "            \"District\": \"Rukum West\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"71\",\n" +
                "            \"District\": \"Rupandehi\",\n" +
                "            \"StateId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"51\",\n" +
                "            \"District\": \"Salyan\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"8\",\n" +
                "            \"District\": \"Sankhuwasabha\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"13\",\n" +
                "            \"District\": \"Saptari\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"21\",\n" +
                "            \"District\": \"Sarlahi\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"22\",\n" +
                "            \"District\": \"Sindhuli\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"30\",\n" +
                "            \"District\": \"Sindhupalchok\",\n" +
                "            \"StateId\": \"3\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"14\",\n" +
                "            \"District\": \"Siraha\",\n" +
                "            \"StateId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"15\",\n" +
                "            \"District\": \"Solukhumbu\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"9\",\n" +
                "            \"District\": \"Sunsari\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"56\",\n" +
                "            \"District\": \"Surkhet\",\n" +
                "            \"StateId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"35\",\n" +
                "            \"District\": \"Syangja\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"36\",\n" +
                "            \"District\": \"Tanahu\",\n" +
                "            \"StateId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"4\",\n" +
                "            \"District\": \"Taplejung\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"10\",\n" +
                "            \"District\": \"Terhathum\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"DistrictId\": \"16\",\n" +
                "            \"District\": \"Udayapur\",\n" +
                "            \"StateId\": \"1\"\n" +
                "        }\n" +
                "    ]\n" +
                " }";
    }

    /**
     * Each entry carries its own VehicleKey, 1 to 4, so a Map built by key keeps every entry.
     */
    public static String getVehicleType() {
        // VehicleKey is a bare JSON number and VehicleValue a display string; the array sits under
        // "VehicleType", so the parsed root is an object with a single list field of that name.
        return "{\"VehicleType\":[{\"VehicleKey\":1,\"VehicleValue\":\"2 wheeler\"},{\"VehicleKey\":2,\"VehicleValue\":\"3 wheeler\"},{\"VehicleKey\":3,\"VehicleValue\":\"4 wheeler\"},{\"VehicleKey\":4,\"VehicleValue\":\"Heavy Equipment\"}]}";
    }

    /**
     * One merchant under "EntityList"; its 13 keys are the same as in
     * getRestaurantMockedMerchantList and getAgentMockedList, so one entity model reads all three
     * lists.
     */
    public static String getShopMockedMerchantList() {
        // Rating, Review, Latitude and Longitude are strings, so coordinates need
        // Double.parseDouble or similar before any distance or map use; IsFavourite is the only
        // boolean. The Distance value inside the entity carries its own unit and is independent of
        // what getShopMockedMerchantDistance returns.
        return "{\n" +
                "  \"EntityList\": [\n" +
                "    {\n" +
                "      \"Name\": \"Shopholic\",\n" +
                "      \"NameExtra\": \"Langankhel, Lalitpur\",\n" +
                "      \"Rating\": \"4.5\",\n" +
                "      \"Review\": \"23\",\n" +
                "      \"Distance\": \"500m\",\n" +
                "      \"PromoText\": \"5% cashback on evening meal.\",\n" +
                "      \"ImgUrl\": \"http://cdn.hamrobazaar.com/1138842_082456f93e9db41e_large.jpg\",\n" +
                "      \"AccCode\": \"Testmr\",\n" +
                "      \"Msisdn\": \"9123456789\",\n" +
                "      \"Latitude\": \"27.666\",\n" +
                "      \"Longitude\": \"85.3227\",\n" +
                "      \"IsFavourite\": false,\n" +
                "      \"Extra\": \"\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

    /**
     * Returns plain text, not JSON: a number followed by a "km" suffix. Code that needs the number
     * has to strip the unit, and the string is not an object to hand to the Gson parser.
     */
    public static String getShopMockedMerchantDistance() {
        return "5km";
    }

    /**
     * Same entity shape as the shop list, with a single restaurant; the literal is joined from
     * one-line pieces without newline characters, which JSON does not need between tokens.
     */
    public static String getRestaurantMockedMerchantList() {
        // NameExtra mixes Devanagari and Latin text, so the returned string matches what is
        // written here only when the source is read with an encoding that covers those characters.
        // Latitude and Longitude carry more decimal places than the shop entry, and they are still
        // strings.
        return "{ \"EntityList\": [ { \"Name\": \"Lava Cafe\", \"NameExtra\": \"नारायण गोपाल सडक, " +
                "Kathmandu 44600\", \"Rating\": \"4.5\", \"Review\": \"23\", \"Distance\": \"500m\", " +
                "\"PromoText\": \"5% cashback on evening meal.\", \"ImgUrl\": " +
                "\"http://www.bariaarhus.dk/wp-content/uploads/2014/07/Lava-Aarhus.jpeg\", " +
                "\"AccCode\": \"MER111\", \"Msisdn\": \"9800000003\", \"Latitude\": \"27.727193\", " +
                "\"Longitude\": \"85.3237939\", \"IsFavourite\": false, \"Extra\": \"\" } ] }";
    }

    /**
     * Plain text distance with a "km" suffix, built like getShopMockedMerchantDistance but with a
     * larger number; it is not JSON.
     */
    public static String getRestaurantMockedMerchantDistance() {
        return "25km";
    }

    /**
     * The root key is "MerchantList", not "EntityList", and its single entry has another shape:
     * Name, AccCode, Msisdn, and MenuCode and Parent as bare numbers rather than strings, so the
     * entity model used for the merchant lists above does not fit it.
     */
    public static String getTvOperatorMockedMerchantList() {
        // The literal ends with a blank line inside the object before the closing brace; JSON
        // ignores whitespace between tokens, so the parsed result is the same as without it.
        return "{\n" +
                "  \"MerchantList\":\n" +
                "      [\n" +
                "          {\n" +
                "              \"Name\":\"Dish Home\",\n" +
                "              \"AccCode\":\"model\",\n" +
                "              \"Msisdn\":\"\",\n" +
                "              \"MenuCode\":1013,\n" +
                "              \"Parent\":0\n" +
                "          }\n" +
                "          ]\n" +
                " \n" +
                "}";
    }

    /**
     * Office lookup table under "NeaOffices" with seven entries in alphabetical order of
     * OfficeName; Officecode values are bare numbers and are not in numeric order.
     */
    public static String getNeaLocationMockedData() {
        // The seven codes are all different, so they can key a map, while the list order already
        // gives names alphabetically for a picker. The key is spelled "Officecode" with a
        // lower-case c, and the model field has to follow that spelling.
        return "{\n" +
                "  \"NeaOffices\": [\n" +
                "    {\n" +
                "      \"Officecode\": 237,\n" +
                "      \"OfficeName\": \"Badegaun\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Officecode\": 211,\n" +
                "      \"OfficeName\": \"Bharatpur\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Officecode\": 217,\n" +
                "      \"OfficeName\": \"Chapagaun\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Officecode\": 216,\n" +
                "      \"OfficeName\": \"Lagankhel\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Officecode\": 218,\n" +
                "      \"OfficeName\": \"Lubhu\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Officecode\": 226,\n" +
                "      \"OfficeName\": \"Pokhara\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Officecode\": 227,\n" +
                "      \"OfficeName\": \"Pokhara Gramin\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

    /**
     * Every method here whose name ends in DenoList shares this shape: an object with a single
     * "denoList" array of bare integers, so one model with a List<Integer> field, or a similar
     * numeric list, reads them all. This one holds six ascending amounts from 500 to 10000, far
     * below ADD_MONEY_TOPUP_AMOUNT_UPPER_LIMIT of 35000.
     */
    public static String getAddMoneyMockedDenoList() {
        // When editing amounts, keep a comma after each element except the last, as JSON requires;
        // the values need no quotes because they are numbers.
        return "{ \"denoList\": [\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        5000,\n" +
                "        10000\n" +
                "      ]}";
    }

    /**
     * The first five amounts of getAddMoneyMockedDenoList, without 10000. The closing bracket
     * shares a line with 5000, which JSON's whitespace rules allow.
     */
    public static String getAddMoneyBankingMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        5000      ]}";
    }

    /**
     * Eleven ascending amounts from 100 to 5000. The content and order are identical to
     * getWithdrawMoneyMockedDenoList and exactly reversed in getNetTvOperatorMockedDenoList; each
     * is its own literal, so changing one leaves the others as they are.
     */
    public static String getSendMoneyMockedDenoList() {
        // The largest amount, 5000, is a seventh of SEND_MONEY_TOPUP_AMOUNT_UPPER_LIMIT (35000 /
        // 5000 = 7), and the smallest, 100, is ten times the lower limit of 10.
        return "{ \"denoList\": [\n" +
                "            100,\n" +
                "            200,\n" +
                "            300,\n" +
                "            500,\n" +
                "            1000,\n" +
                "            1500,\n" +
                "            2000,\n" +
                "            2500,\n" +
                "            3000,\n" +
                "            4000,\n" +
                "            5000\n" +
                "          ]}";
    }

    /**
     * Six ascending amounts from 500 to 5000. Unlike getAddMoneyMockedDenoList it includes 4000
     * and stops at 5000 instead of 10000.
     */
    public static String getCashInMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000\n" +
                "      ]}";
    }

    /**
     * The same eleven amounts as getSendMoneyMockedDenoList, in the same ascending order; only the
     * indentation of the literal differs.
     */
    public static String getWithdrawMoneyMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        1500,\n" +
                "        2000,\n" +
                "        2500,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000\n" +
                "      ]}";
    }

    /**
     * Twelve ascending amounts from 100 to 20000. The largest equals
     * NTC_POSTPAID_TOPUP_AMOUNT_UPPER_LIMIT, so choosing it lands exactly on that limit, and the
     * smallest, 100, lies above the lower limit of 10.
     */
    public static String getNtcPostPaidMockedDenoList() {
        // The same twelve values appear in getLandlineMockedDenoList,
        // getNtcPostPaidOnlineMockedDenoList and getADSLVolumeBasedMockedDenoList, each kept as
        // its own literal.
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000,\n" +
                "        15000,\n" +
                "        20000\n" +
                "      ]}";
    }

    /**
     * Matches getNtcPostPaidMockedDenoList value for value; its top amount, 20000, equals
     * LANDLINE_TOPUP_AMOUNT_UPPER_LIMIT.
     */
    public static String getLandlineMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000,\n" +
                "        15000,\n" +
                "        20000\n" +
                "      ]}";
    }

    /**
     * Thirteen ascending amounts from 100 to 10000, including the steps 150, 1500 and 2500 that
     * getNtcPrePaidOnlineMockedDenoList leaves out (13 − 3 = 10 values there); 10000 equals
     * NTC_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT.
     */
    public static String getNtcPrePaidMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        100,\n" +
                "        150,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        1500,\n" +
                "        2000,\n" +
                "        2500,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000\n" +
                "      ]}";
    }

    /**
     * Identical to getNtcPrePaidMockedDenoList; the top value, 10000, equals
     * CDMA_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT.
     */
    public static String getCDMAMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        100,\n" +
                "        150,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        1500,\n" +
                "        2000,\n" +
                "        2500,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000\n" +
                "      ]}";
    }

    /**
     * The limits below are public, static and non-final doubles, so any class can change them at
     * runtime and later readers see the new value. The int literal 10 widens to 10.0, and whole
     * numbers of this size are held exactly by a double, so comparing a limit with a list amount
     * such as 20000 has no rounding error.
     */
    public static double NTC_POSTPAID_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * With this pair the post-paid range runs from 10 to 20000, and the largest amount in
     * getNtcPostPaidMockedDenoList sits exactly on the upper end.
     */
    public static double NTC_POSTPAID_TOPUP_AMOUNT_UPPER_LIMIT = 20000.00;

    /**
     * Same lower bound of 10 as the post-paid pair above.
     */
    public static double NTC_PREPAID_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 10000 is half the post-paid upper limit and equals the largest value in both
     * getNtcPrePaidMockedDenoList and getNtcPrePaidOnlineMockedDenoList.
     */
    public static double NTC_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT = 10000.00;

    /**
     * Lower bound of 10, the same figure used by the other phone top-up pairs.
     */
    public static double CDMA_PREPAID_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 10000 matches the top of getCDMAMockedDenoList and of getCDMAOnlineMockedDenoList.
     */
    public static double CDMA_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT = 10000.00;

    /**
     * Lower bound of 10, as for the prepaid pair of the same prefix.
     */
    public static double CDMA_POSTPAID_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 20000, twice CDMA_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT and equal to the post-paid figure above.
     */
    public static double CDMA_POSTPAID_TOPUP_AMOUNT_UPPER_LIMIT = 20000.00;

    /**
     * Lower bound of 10, matching the phone pairs.
     */
    public static double LANDLINE_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 20000 equals the largest amount in getLandlineMockedDenoList.
     */
    public static double LANDLINE_TOPUP_AMOUNT_UPPER_LIMIT = 20000.00;

    /**
     * Lower bound of 10, shared with the add-money pair.
     */
    public static double SEND_MONEY_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 35000, the highest upper limit in the class, shared only with
     * ADD_MONEY_TOPUP_AMOUNT_UPPER_LIMIT.
     */
    public static double SEND_MONEY_TOPUP_AMOUNT_UPPER_LIMIT = 35000.00;

    /**
     * Lower bound of 10, equal to the send-money lower bound.
     */
    public static double ADD_MONEY_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 35000, more than three times the largest amount in getAddMoneyMockedDenoList (10000).
     */
    public static double ADD_MONEY_TOPUP_AMOUNT_UPPER_LIMIT = 35000.00;

    /**
     * Lower bound of 10, the same as the other phone pairs.
     */
    public static double NCELL_TOPUP_AMOUNT_LOWER_LIMIT = 10;
    /**
     * 5000 equals the top of both getNCELLMockedDenoList and getNCELLOnlineMockedDenoList.
     */
    public static double NCELL_TOPUP_AMOUNT_UPPER_LIMIT = 5000.00;

    /**
     * Lower bound of 100, ten times the phone lower bounds, and equal to the smallest amount in
     * getADSLVolumeBasedMockedDenoList.
     */
    public static double ADSLV_TOPUP_AMOUNT_LOWER_LIMIT = 100;
    /**
     * 20000 equals the largest amount in getADSLVolumeBasedMockedDenoList, so that list spans
     * exactly from this pair's lower end to its upper end.
     */
    public static double ADSLV_TOPUP_AMOUNT_UPPER_LIMIT = 20000.00;

    /**
     * Lower bound of 100, equal to the first amount in getADSLUnlimitedMockedDenoList.
     */
    public static double ADSLU_TOPUP_AMOUNT_LOWER_LIMIT = 100;
    /**
     * 20000 equals the last amount in getADSLUnlimitedMockedDenoList; like the volume pair, the
     * list runs from one limit to the other.
     */
    public static double ADSLU_TOPUP_AMOUNT_UPPER_LIMIT = 20000.00;

    /**
     * Lower bound of 100; both amounts of getNTFiberMockedDenoList, 500 and 1000, lie above it.
     */
    public static double FTTH_AMOUNT_LOWER_LIMIT = 100;
    /**
     * 20000 is twenty times the larger of those two amounts (20000 / 1000 = 20).
     */
    public static double FTTH_AMOUNT_UPPER_LIMIT = 20000.00;

    /**
     * Lower bound of 100, below both amounts of getWimaxMockedDenoList.
     */
    public static double WIMAX_AMOUNT_LOWER_LIMIT = 100;
    /**
     * 20000, the same upper figure as the fiber and ADSL pairs.
     */
    public static double WIMAX_AMOUNT_UPPER_LIMIT = 20000.00;


    /**
     * Nine ascending amounts from 100 to 5000 without the steps 150, 1500 and 2500 that
     * getNCELLMockedDenoList includes (12 − 3 = 9).
     */
    public static String getNCELLOnlineMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000\n" +
                "      ]}";
    }

    /**
     * Twelve ascending amounts up to 5000, which equals NCELL_TOPUP_AMOUNT_UPPER_LIMIT; it matches
     * getNtcPrePaidMockedDenoList value for value except that the latter goes on to 10000.
     */
    public static String getNCELLMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        100,\n" +
                "        150,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        1500,\n" +
                "        2000,\n" +
                "        2500,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000\n" +
                "      ]}";
    }

    /**
     * The same twelve values as getNtcPostPaidMockedDenoList, so the online and offline post-paid
     * lists are identical, while the two prepaid lists are not.
     */
    public static String getNtcPostPaidOnlineMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000,\n" +
                "        15000,\n" +
                "        20000\n" +
                "      ]}";
    }

    /**
     * Ten ascending amounts: the prepaid list without 150, 1500 and 2500. It is identical to
     * getCDMAOnlineMockedDenoList.
     */
    public static String getNtcPrePaidOnlineMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000\n" +
                "      ]}";
    }

    /**
     * Matches getNtcPrePaidOnlineMockedDenoList; the top value, 10000, equals
     * CDMA_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT.
     */
    public static String getCDMAOnlineMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000\n" +
                "      ]}";
    }

    /**
     * Four ascending amounts from 100 to 1000; the same four appear as quoted strings for the
     * SmartCell product in getNewMenus, which is a separate literal.
     */
    public static String getDishHomeTvOperatorMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        500,\n" +
                "        1000\n" +
                "      ]}";
    }

    /**
     * Five amounts in descending order, so a caller that shows them as given lists 5000 first, and
     * a caller that needs ascending order has to sort them itself.
     */
    public static String getSimTvOperatorMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        5000,\n" +
                "        3000,\n" +
                "        1000,\n" +
                "        500,\n" +
                "        250\n" +
                "      ]}";
    }

    /**
     * Two amounts only, 500 and 1000, both within FTTH_AMOUNT_LOWER_LIMIT and
     * FTTH_AMOUNT_UPPER_LIMIT.
     */
    public static String getNTFiberMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        500,\n" +
                "        1000\n" +
                "      ]}";
    }

    /**
     * The same two amounts as getNTFiberMockedDenoList, both within the WIMAX limit pair.
     */
    public static String getWimaxMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        500,\n" +
                "        1000\n" +
                "      ]}";
    }

    /**
     * Seventeen ascending amounts from 100 to 20000, matching ADSLU_TOPUP_AMOUNT_LOWER_LIMIT and
     * ADSLU_TOPUP_AMOUNT_UPPER_LIMIT at both ends; it is the longest denoList here and the only
     * one with 3500 and 4500.
     */
    public static String getADSLUnlimitedMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        150,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        1500,\n" +
                "        2000,\n" +
                "        2500,\n" +
                "        3000,\n" +
                "        3500,\n" +
                "        4000,\n" +
                "        4500,\n" +
                "        5000,\n" +
                "        10000,\n" +
                "        15000,\n" +
                "        20000\n" +
                "      ]}";
    }

    /**
     * The same twelve values as getNtcPostPaidMockedDenoList, spanning
     * ADSLV_TOPUP_AMOUNT_LOWER_LIMIT to ADSLV_TOPUP_AMOUNT_UPPER_LIMIT.
     */
    public static String getADSLVolumeBasedMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        100,\n" +
                "        200,\n" +
                "        300,\n" +
                "        500,\n" +
                "        1000,\n" +
                "        2000,\n" +
                "        3000,\n" +
                "        4000,\n" +
                "        5000,\n" +
                "        10000,\n" +
                "        15000,\n" +
                "        20000\n" +
                "      ]}";
    }

    /**
     * Eleven amounts from 5000 down to 100: getSendMoneyMockedDenoList reversed element by
     * element, so the first item is the largest.
     */
    public static String getNetTvOperatorMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        5000,\n" +
                "        4000,\n" +
                "        3000,\n" +
                "        2500,\n" +
                "        2000,\n" +
                "        1500,\n" +
                "        1000,\n" +
                "        500,\n" +
                "        300,\n" +
                "        200,\n" +
                "        100\n" +
                "      ]}";
    }


    /**
     * Five ascending amounts starting at 10, lower than the 100 that most lists here start from.
     */
    public static String getTvOperatorMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        10,\n" +
                "        100,\n" +
                "        200,\n" +
                "        500,\n" +
                "        1000\n" +
                "      ]}";
    }

    /**
     * Five ascending amounts starting at 400, a value found in no other list here.
     */
    public static String getSubisuTvOperatorMockedDenoList() {
        return "{ \"denoList\": [\n" +
                "        400,\n" +
                "        1000,\n" +
                "        1500,\n" +
                "        3000,\n" +
                "        5000\n" +
                "      ]}";
    }

    /**
     * Five amounts in descending order from 500 to 10, so the first element is the largest; read
     * ascending, the same numbers start 10, 50.
     */
    public static String getSmartMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        500,\n" +
                "        200,\n" +
                "        100,\n" +
                "        50,\n" +
                "        10\n" +
                "      ]}";
    }

    /**
     * The root key "BankList" holds one entry with BankName and BankCode. The literal starts with
     * a space, which JSON parsing skips as whitespace.
     */
    public static String getMockedAllBankList() {
        return " {\"BankList\": [\n" +
                "        {\n" +
                "            \"BankName\": \"Global IME Bank\",\n" +
                "            \"BankCode\": \"GIBLNP\"\n" +
                "        }\n" +
                "]}";
    }

    /**
     * Two approved entries that use BankId, not BankCode, for the bank's code, so this list needs
     * its own model or an extra field. Both hold the same account name and number, which leaves
     * BankId as the field that tells them apart.
     */
    public static String getMockedApprovedBankListWithUserDetail() {
        return "{\"ApprovedBankListWithUserDetail\":[{\"BankName\":\"Global IME Bank\",\"BankId\":\"GIBLNP\",\"BankAccountName\":\"Demo User\",\"BankAccountNo\":\"123531234123123\"}, {\"BankName\":\"Siddhartha Bank\",\"BankId\":\"SBLP\",\"BankAccountName\":\"Demo User\",\"BankAccountNo\":\"123531234123123\"}]}";
    }

    /**
     * The root key "MbankListForLink" holds an array of strings, not objects, with one element; a
     * model needs a List<String> here, and the parsed list is not empty.
     */
    public static String getMockedAllBankListMobileBanking() {
        return " {\"MbankListForLink\": [\"\"]}";
    }

    /**
     * Top-level array, like getCustChargeSlab, with camelCase keys moduleID and moduleOffer where
     * most literals here use capitalised keys. The four offer percentages exist only inside the
     * text, for example 16 in the last entry, and would have to be extracted before any
     * calculation.
     */
    public static String getModuleOfferList() {
        return "[{\"moduleID\":\"NTC\",\"moduleOffer\":\"Get 3% cashback on every recharge\"},{\"moduleID\":\"CDMA\",\"moduleOffer\":\"Get 2% cashback on every recharge\"},{\"moduleID\":\"Landline\",\"moduleOffer\":\"Get 6% cashback on every recharge\"},{\"moduleID\":\"ADSL\",\"moduleOffer\":\"Get 16% cashback on every recharge\"}]";
    }

    public static String getCutomerScreenMenuData() {
        // OfferUrls is an empty array, which Gson reads as an empty list rather than null, so code
        // can iterate it without a null check when the key is present.
        return "{\n" +
                "  \"pay-tab\": [\n" +
                "    {\n" +
                "      \"MenuName\": \"Recharge\",\n" +
                "      \"MenuItems\": [\n" +
                "        {\n" +
                "          \"ItemId\": \"2001\",\n" +
                "          \"ItemName\": \"Mobile\",\n" +
                "          \"IsActive\": true,\n" +
                "          \"ExtraText\": \"\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"ItemId\": \"2002\",\n" +
                "          \"ItemName\": \"Landline\",\n" +
                "          \"IsActive\": true,\n" +
                "          \"ExtraText\": \"\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"ItemId\": \"2003\",\n" +
                "          \"ItemName\": \"internet\",\n" +
                "          \"IsActive\": true,\n" +
                "          \"ExtraText\": \"\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"OfferUrls\": []\n" +
                "    }\n" +
                "  ]\n" +
                "}";

    }

    /**
     * The same menu shape under "PayTab", a valid identifier, so it needs a different model field
     * from getCutomerScreenMenuData. There are four groups of two items each, every item has
     * IsActive true, and every group has an empty OfferUrls array.
     */
    public static String getCutomerScreenWalletMenuData() {
        // A single line with no whitespace between tokens; none of its ItemIds equals 3001 or
        // 3002, the ids used in getCutomerScreenBankingMenuData.
        return "{\"PayTab\":[{\"MenuName\":\"IME pay Touch Point\",\"MenuItems\":[{\"ItemId\":\"3011\",\"ItemName\":\"Add Money\",\"IsActive\":true,\"ExtraText\":\"\"},{\"ItemId\":\"3007\",\"ItemName\":\"Withdraw Money\",\"IsActive\":true,\"ExtraText\":\"\"}],\"OfferUrls\":[]},{\"MenuName\":\"Bank\",\"MenuItems\":[{\"ItemId\":\"3004\",\"ItemName\":\"Bank to Wallet\",\"IsActive\":true,\"ExtraText\":\"\"},{\"ItemId\":\"3003\",\"ItemName\":\"Wallet to Bank\",\"IsActive\":true,\"ExtraText\":\"\"}],\"OfferUrls\":[]},{\"MenuName\":\"Reports\",\"MenuItems\":[{\"ItemId\":\"3008\",\"ItemName\":\"Balance\",\"IsActive\":true,\"ExtraText\":\"\"},{\"ItemId\":\"3009\",\"ItemName\":\"Mini Statement\",\"IsActive\":true,\"ExtraText\":\"\"}],\"OfferUrls\":[]},{\"MenuName\":\"Wallet Services\",\"MenuItems\":[{\"ItemId\":\"3010\",\"ItemName\":\"Send Money\",\"IsActive\":true,\"ExtraText\":\"\"},{\"ItemId\":\"3011\",\"ItemName\":\"Receive Money\",\"IsActive\":true,\"ExtraText\":\"\"}],\"OfferUrls\":[]}]}";
    }

    /**
     * The root key "bank-tab" is hyphenated like "pay-tab". It adds MenuNameNp and ItemNameNp
     * beside the English names, so a model shared with the pay menus needs these two fields, which
     * stay unset when a literal lacks them.
     */
    public static String getCutomerScreenBankingMenuData() {
        // The Np values are Devanagari text; as with the restaurant entry, the returned string
        // matches what is written here only if the source is read with an encoding that covers
        // them.
        return "{\n" +
                "  \"bank-tab\": [\n" +
                "    {\n" +
                "      \"MenuName\": \"Reports\",\n" +
                "      \"MenuNameNp\": \"रिपोर्टहरू\",\n" +
                "      \"MenuItems\": [\n" +
                "        {\n" +
                "          \"ItemId\": \"3001\",\n" +
                "          \"ItemName\": \"Balance\",\n" +
                "          \"ItemNameNp\": \"ब्यालेन्स\",\n" +
                "          \"IsActive\": true,\n" +
                "          \"ExtraText\": \"\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"ItemId\": \"3002\",\n" +
                "          \"ItemName\": \"Mini Statement\",\n" +
                "          \"ItemNameNp\": \"मिनि स्टेटमेन\",\n" +
                "          \"IsActive\": true,\n" +
                "          \"ExtraText\": \"\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"OfferUrls\": []\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

    /**
     * Top-level array of nine features whose SubMenuId mixes letter codes with digit strings. The
     * letter codes match SubMenuId values in getAgentMenuListMocked, while "3", "4", "5", "6" and
     * "15" match MenuId values of whole menus there, so resolving a feature against that list
     * means checking both SubMenuId and MenuId.
     */
    public static String getMockedFeatureList() {
        // Built from one-line pieces with no newlines; the last object has no trailing comma, and
        // the closing bracket is appended as a separate piece.
        return "[" +
                "  {\"SubMenuName\":\"Mobile Topup\",\"SubMenuId\":\"MTOPUP\"}," +
                "  {\"SubMenuName\":\"Landline\",\"SubMenuId\":\"LANDLN\"}," +
                "  {\"SubMenuName\":\"Flight\",\"SubMenuId\":\"DOMES\"}," +
                "  {\"SubMenuName\":\"Electricity\",\"SubMenuId\":\"3\"}," +
                "  {\"SubMenuName\":\"Water\",\"SubMenuId\":\"4\"}," +
                "  {\"SubMenuName\":\"Chandragiri Hills\",\"SubMenuId\":\"CGIRIDIRECT\"}," +
                "  {\"SubMenuName\":\"Internet\",\"SubMenuId\":\"6\"}," +
                "  {\"SubMenuName\":\"TV\",\"SubMenuId\":\"5\"}," +
                "  {\"SubMenuName\":\"Vehicle EMI\",\"SubMenuId\":\"15\"}" + "]";
    }

    /**
     * Top-level array of eight menus with MenuId "1" to "7" and "15", holding 41 sub-menus in all
     * (7, 2, 1, 2, 5, 13, 8 and 3). Each sub-menu's MainMenuId repeats its parent's MenuId, so a
     * flattened list can be grouped again by that field alone.
     */
    public static String getAgentMenuListMocked() {
        // The same eight menus appear again under AgentMenuList in getNewMenus as a separate
        // literal, so editing one copy leaves the other unchanged. MenuIds are strings, so "15"
        // sorts before "2" as text; numeric order needs parsing.
        return "[\n" +
                "  {\n" +
                "    \"MenuName\": \"Money Transfer\",\n" +
                "    \"MenuId\": \"1\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Send Money\",\n" +
                "        \"SubMenuId\": \"SMONEY\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Pay Money\",\n" +
                "        \"SubMenuId\": \"PMONEY\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Load Money To Wallet\",\n" +
                "        \"SubMenuId\": \"LMTOW\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Regular Bank Account Deposit\",\n" +
                "        \"SubMenuId\": \"BACCD\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Offnet Cash Out\",\n" +
                "        \"SubMenuId\": \"OFFNET\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Instant Bank Account Deposit\",\n" +
                "        \"SubMenuId\": \"IBAD\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Bulk Bank Account Deposit\",\n" +
                "        \"SubMenuId\": \"BBAD\",\n" +
                "        \"MainMenuId\": \"1\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Phone Recharge\",\n" +
                "    \"MenuId\": \"2\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Mobile Top Up\",\n" +
                "        \"SubMenuId\": \"MTOPUP\",\n" +
                "        \"MainMenuId\": \"2\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"LandLine\",\n" +
                "        \"SubMenuId\": \"LANDLN\",\n" +
                "        \"MainMenuId\": \"2\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Electricity\",\n" +
                "    \"MenuId\": \"3\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Nepal Electricity Authority\",\n" +
                "        \"SubMenuId\": \"NEA\",\n" +
                "        \"MainMenuId\": \"3\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Water\",\n" +
                "    \"MenuId\": \"4\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Nepal Water Supply\",\n" +
                "        \"SubMenuId\": \"KPANI\",\n" +
                "        \"MainMenuId\": \"4\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Community Water Service\",\n" +
                "        \"SubMenuId\": \"DPANI\",\n" +
                "        \"MainMenuId\": \"4\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Tv\",\n" +
                "    \"MenuId\": \"5\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Dishhome\",\n" +
                "        \"SubMenuId\": \"DISH\",\n" +
                "        \"MainMenuId\": \"5\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Sim Tv\",\n" +
                "        \"SubMenuId\": \"SIMTV\",\n" +
                "        \"MainMenuId\": \"5\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Clear Tv\",\n" +
                "        \"SubMenuId\": \"CLEARTV\",\n" +
                "        \"MainMenuId\": \"5\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Mero Tv\",\n" +
                "        \"SubMenuId\": \"MEROTV\",\n" +
                "        \"MainMenuId\": \"5\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Sky TV\",\n" +
                "        \"SubMenuId\": \"SKYTV\",\n" +
                "        \"MainMenuId\": \"5\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Internet\",\n" +
                "    \"MenuId\": \"6\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"ADSL\",\n" +
                "        \"SubMenuId\": \"IADSL\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Worldlink Paypoint\",\n" +
                "        \"SubMenuId\": \"WLINK\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Worldlink Direct\",\n" +
                "        \"SubMenuId\": \"WLINKD\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Vianet\",\n" +
                "        \"SubMenuId\": \"VIANET\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Subisu\",\n" +
                "        \"SubMenuId\": \"SUBISU\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"NT Fiber\",\n" +
                "        \"SubMenuId\": \"FTTH\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Arrownet\",\n" +
                "        \"SubMenuId\": \"ARNET\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Hons\",\n" +
                "        \"SubMenuId\": \"HONS\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Websurfer\",\n" +
                "        \"SubMenuId\": \"WEBSURFER\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"TechMinds\",\n" +
                "        \"SubMenuId\": \"TECHMIND\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Virtual Net\",\n" +
                "        \"SubMenuId\": \"VIRNET\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Classic Net\",\n" +
                "        \"SubMenuId\": \"CTECH\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Pokhara Internet\",\n" +
                "        \"SubMenuId\": \"POKINT\",\n" +
                "        \"MainMenuId\": \"6\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Ticketing\",\n" +
                "    \"MenuId\": \"7\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Domestic Airlines\",\n" +
                "        \"SubMenuId\": \"DOMES\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Movie\",\n" +
                "        \"SubMenuId\": \"MOVIE\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"International Airlines\",\n" +
                "        \"SubMenuId\": \"INTNL\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Chandragiri Cable Car\",\n" +
                "        \"SubMenuId\": \"CGIRI\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"International Airlines (NAC)\",\n" +
                "        \"SubMenuId\": \"NAC\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Bus Sewa\",\n" +
                "        \"SubMenuId\": \"BSSWA\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Air Ticket Commission AddOn\",\n" +
                "        \"SubMenuId\": \"ATCA\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Chandragiri Cable Car Direct\",\n" +
                "        \"SubMenuId\": \"CGIRIDIRECT\",\n" +
                "        \"MainMenuId\": \"7\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  {\n" +
                "    \"MenuName\": \"Vehicle EMI\",\n" +
                "    \"MenuId\": \"15\",\n" +
                "    \"SubMenu\": [\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Morang Auto Works\",\n" +
                "        \"SubMenuId\": \"MAWEMI\",\n" +
                "        \"MainMenuId\": \"15\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Jagadamba Emi Payment\",\n" +
                "        \"SubMenuId\": \"JGDMEMI\",\n" +
                "        \"MainMenuId\": \"15\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"SubMenuName\": \"Hulas Investment\",\n" +
                "        \"SubMenuId\": \"HULAS\",\n" +
                "        \"MainMenuId\": \"15\"\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "]";
    }

    /**
     * Bill response: an envelope of TransactionId, ResponseCode and ResponseDescription around a
     * ResponseData object with bill fields and a Payments array of two items. Every value is a
     * quoted string, numbers included, so amounts need parsing, for example with BigDecimal,
     * before arithmetic.
     */
    public static String getNeaSampleBillInfo() {
        // DueDate and BillDate use different text formats, an ISO-style date-time and a day, month
        // abbreviation and two-digit year, so each needs its own pattern. Within Payments,
        // BillAmount and Amount are separate fields with different values in each item (100 and
        // 200 in the first, 51000 and 50000 in the second), so code must choose which one it shows
        // or adds up.
        return "{\"TransactionId\":\"34567890\",\"ResponseCode\":\"0\",\"ResponseDescription\":\"success\",\"ResponseData\": " +
                "{" +
                "        \"BillNumber\": \"37f3f12f-f622-420d-915b-3d56f45548a4\"," +
                "        \"DueDate\": \"2017-10-16T14:10:24\"," +
                "        \"Amount\": \"2.00\"," +
                "        \"ReserveInfo\": \"SAMPLE CUSTOMER\",\"ReferenceId\":\"123123123123123\"," +
                "        \"Payments\": [" +
                "            {" +
                "                \"Description\": \"NoOfDays:37\"," +
                "                \"BillDate\": \"10-SEP-17\"," +
                "                \"BillAmount\": \"100\"," +
                "                \"Amount\": \"200\"," +
                "                \"Status\": \"0\"," +
                "                \"AmountFact\": \"0\"," +
                "                \"AmountMask\": \"0\"," +
                "                \"AmountMin\": \"0\"," +
                "                \"AmountMax\": \"0\"," +
                "                \"AmountStep\": \"0\"," +
                "                \"CodServ\": \"598\"," +
                "                \"Comission\": \"1\"," +
                "                \"CommisValue\": \"0\"," +
                "                \"Destination\": \"Bhadra/2074\"," +
                "                \"Fio\": \"\"," +
                "                \"I\": \"1\"," +
                "                \"Id\": \"1\"," +
                "                \"J\": \"1\"," +
                "                \"RequestId\": \"14606701284053\"," +
                "                \"ShowCounter\": \"0\"" +
                "            }," +
                "            {" +
                "                \"Description\": \"NoOfDays:6\"," +
                "                \"BillDate\": \"11-OCT-17\"," +
                "                \"BillAmount\": \"51000\"," +
                "                \"Amount\": \"50000\"," +
                "                \"Status\": \"0\"," +
                "                \"AmountFact\": \"0\"," +
                "                \"AmountMask\": \"0\"," +
                "                \"AmountMin\": \"0\"," +
                "                \"AmountMax\": \"0\"," +
                "                \"AmountStep\": \"0\"," +
                "                \"CodServ\": \"598\"," +
                "                \"Comission\": \"1\"," +
                "                \"CommisValue\": \"0\"," +
                "                \"Destination\": \"Ashwin/2074\"," +
                "                \"Fio\": \"\"," +
                "                \"I\": \"2\"," +
                "                \"Id\": \"2\"," +
                "                \"J\": \"1\"," +
                "                \"RequestId\": \"14606701284053\"," +
                "                \"ShowCounter\": \"0\"" +
                "            }" +
                "        ]" +
                "    }" +
                " }";

    }

    /**
     * Internet bill response with a PascalCase envelope (ResponseCode, ResponseDescription) around
     * camelCase fields (status, message, response). "message" appears at the top as null and
     * inside response as text, so two different model fields receive it.
     */
    public static String getWorldLinkSampleBillInfo() {
        // paymentAmount, dueAmount and advancePaymentAmount are null while their discounted
        // counterparts hold digit strings; Gson leaves such fields null, so they need a null
        // check. status is a bare number, ResponseCode a string. The three recharge options are
        // not in id order (320, 322, 321), and rate equals discountedRate in each, so rate minus
        // discountedRate gives 0, for example 2260 − 2260.
        return "{\n" +
                " \"ResponseCode\": \"0\",\n" +
                " \"ResponseDescription\": \"Your account is expired. Please make payment.\",\n" +
                " \"status\": 0,\n" +
                " \"message\": null,\n" +
                " \"response\": {\n" +
                " \"fullClientName\": \"sampleclient\",\n" +
                " \"handler\": \"VOL\",\n" +
                " \"hasDue\": false,\n" +
                " \"message\": \"Your account is expired. Please make payment.\",\n" +
                " \"acceptAdvancePayment\": false,\n" +
                " \"expiredMoreThan30Days\": false,\n" +
                " \"advancePaymentAmount\": null,\n" +
                " \"advancePaymentDiscounted\": \"0\",\n" +
                " \"paymentAmount\": null,\n" +
                " \"discountedPaymentAmount\": \"15000\",\n" +
                " \"dueAmount\": null,\n" +
                " \"discountedDueAmount\": \"0\",\n" +
                " \"availableRechargeOptions\": [\n" +
                " {\n" +
                " \"id\": \"320\",\n" +
                " \"volume\": \"279172874240\",\n" +
                " \"rate\": \"2260\",\n" +
                " \"discountedRate\": \"2260\",\n" +
                " \"planName\": \"260gb/mth -25 mbps-New 2073\"\n" +
                " },\n" +
                " {\n" +
                " \"id\": \"322\",\n" +
                " \"volume\": \"4187593113600\",\n" +
                " \"rate\": \"25764\",\n" +
                " \"discountedRate\": \"25764\",\n" +
                " \"planName\": \"3900gb/12mths -25 mbps-New 2073\"\n" +
                " },\n" +
                " {\n" +
                " \"id\": \"321\",\n" +
                " \"volume\": \"837518622720\",\n" +
                " \"rate\": \"6780\",\n" +
                " \"discountedRate\": \"6780\",\n" +
                " \"planName\": \"780gb/3mths -25 mbps-New 2073\"\n" +
                " }\n" +
                " ]\n" +
                " }\n" +
                "}";
    }


    /**
     * Five agents in the shared 13-key entity shape under "EntityList". They share one Longitude
     * and differ only in Latitude, so distances computed from them change only along the
     * north-south axis. AccCode differs in each entry and can key a map.
     */
    public static String getAgentMockedList() {
        // Distance reads "500m" in all five entries, as text with a unit. ImgUrl values point at
        // outside hosts, so showing the images needs network access.
        return "{\n" +
                "  \"EntityList\": [\n" +
                "    {\n" +
                "      \"Name\": \"Hari Das\",\n" +
                "      \"NameExtra\": \"Baluwatar, Kathmandu\",\n" +
                "      \"Rating\": \"\",\n" +
                "      \"Review\": \"\",\n" +
                "      \"Distance\": \"500m\",\n" +
                "      \"PromoText\": \"5% cashback on above 5000 transaction.\",\n" +
                "      \"ImgUrl\": \"http://static2.businessinsider.com/image/5899ffcf6e09a897008b5c04-1200/.jpg\",\n" +
                "      \"AccCode\": \"Testmr1\",\n" +
                "      \"Msisdn\": \"9800000001\",\n" +
                "      \"Latitude\": \"27.7655\",\n" +
                "      \"Longitude\": \"85.3298\",\n" +
                "      \"IsFavourite\": false,\n" +
                "      \"Extra\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Name\": \"Ram Das\",\n" +
                "      \"NameExtra\": \"Basantapur, Kathmandu\",\n" +
                "      \"Rating\": \"\",\n" +
                "      \"Review\": \"\",\n" +
                "      \"Distance\": \"500m\",\n" +
                "      \"PromoText\": \"5% cashback on above 5000 transaction.\",\n" +
                "      \"ImgUrl\": \"https://upload.wikimedia.org/wikipedia/commons/8/87/Mani_Zadeh_Profile.jpg\",\n" +
                "      \"AccCode\": \"Testmr2\",\n" +
                "      \"Msisdn\": \"9800000002\",\n" +
                "      \"Latitude\": \"27.7000\",\n" +
                "      \"Longitude\": \"85.3298\",\n" +
                "      \"IsFavourite\": false,\n" +
                "      \"Extra\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Name\": \"Shyam Das\",\n" +
                "      \"NameExtra\": \"Gwarko, Kathmandu\",\n" +
                "      \"Rating\": \"\",\n" +
                "      \"Review\": \"\",\n" +
                "      \"Distance\": \"500m\",\n" +
                "      \"PromoText\": \"5% cashback on above 5000 transaction.\",\n" +
                "      \"ImgUrl\": \"http://adayinthelifeimages.com/wp-content/uploads/2016/05/brisbane-headshots-commercial-photography-09.jpg\",\n" +
                "      \"AccCode\": \"Testmr3\",\n" +
                "      \"Msisdn\": \"9800000001\",\n" +
                "      \"Latitude\": \"27.7455\",\n" +
                "      \"Longitude\": \"85.3298\",\n" +
                "      \"IsFavourite\": false,\n" +
                "      \"Extra\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Name\": \"Laxman Das\",\n" +
                "      \"NameExtra\": \"Chabhail, Kathmandu\",\n" +
                "      \"Rating\": \"\",\n" +
                "      \"Review\": \"\",\n" +
                "      \"Distance\": \"500m\",\n" +
                "      \"PromoText\": \"5% cashback on above 5000 transaction.\",\n" +
                "      \"ImgUrl\": \"http://www.argroup.co.uk/wp-content/uploads/2016/01/Taylor-Jack-2017-Crop-384x384.jpg\",\n" +
                "      \"AccCode\": \"Testmr4\",\n" +
                "      \"Msisdn\": \"9800000001\",\n" +
                "      \"Latitude\": \"27.7255\",\n" +
                "      \"Longitude\": \"85.3298\",\n" +
                "      \"IsFavourite\": false,\n" +
                "      \"Extra\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Name\": \"Raju Das\",\n" +
                "      \"NameExtra\": \"Gatthaghar, Kathmandu\",\n" +
                "      \"Rating\": \"\",\n" +
                "      \"Review\": \"\",\n" +
                "      \"Distance\": \"500m\",\n" +
                "      \"PromoText\": \"5% cashback on above 5000 transaction.\",\n" +
                "      \"ImgUrl\": \"http://www.speedypay.info/wp-content/uploads/2014/02/IME.jpg\",\n" +
                "      \"AccCode\": \"Testmr5\",\n" +
                "      \"Msisdn\": \"9800000001\",\n" +
                "      \"Latitude\": \"27.7355\",\n" +
                "      \"Longitude\": \"85.3298\",\n" +
                "      \"IsFavourite\": false,\n" +
                "      \"Extra\": \"\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

    /**
     * Plain text distance with a "km" suffix, not JSON, like the shop and restaurant distance
     * methods.
     */
    public static String getAgentMockedDistance() {
        return "15km";
    }

    /**
     * Agent home payload: profile strings (name, AccCode, Latitude, Longitude), three bank lists,
     * the agent menus and per-product top-up amounts, closing with ResponseCode "100".
     * BankLinkedList has 11 entries grouped by Status "0", "1" and "2" (four, five and two). Two
     * BankIds appear under both "0" and "2", so a map keyed by BankId alone keeps only one entry
     * from each such pair.
     */
    public static String getNewMenus() {
        // The code key differs between lists: BankId in BankLinkedList and in "PatnerBankList" (a
        // model field must copy that spelling), BankCode in NchlBankList. Account numbers are
        // strings, some with leading zeros that a numeric field would drop. TopupList holds eight
        // products whose DenoAmountList values are quoted strings, unlike the bare numbers of the
        // denoList methods. Product and ProductName differ in case for some entries (Prepaid and
        // PREPAID), and the ADSLU amounts here stop at 5000, while getADSLUnlimitedMockedDenoList
        // goes on to 20000.
        return "{\n" +
                "  \"UserFullName\": \"Agent Sample\",\n" +
                "  \"AccCode\": \"Ag001\",\n" +
                "  \"Latitude\": \"27.72937327\",\n" +
                "  \"Longitude\": \"85.32522689999999\",\n" +
                "  \"BankLinkedList\": [\n" +
                "    {\n" +
                "      \"BankName\": \"Bank Of Kathmandu(BOK)\",\n" +
                "      \"BankId\": \"BOK\",\n" +
                "      \"Status\": \"0\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Civil Bank Ltd.\",\n" +
                "      \"BankId\": \"CIVIL\",\n" +
                "      \"Status\": \"0\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Global IME Bank\",\n" +
                "      \"BankId\": \"GIBLNP\",\n" +
                "      \"Status\": \"0\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Mega Bank Ltd.\",\n" +
                "      \"BankId\": \"MEGA\",\n" +
                "      \"Status\": \"0\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Citizens Bank\",\n" +
                "      \"BankId\": \"CTZN\",\n" +
                "      \"Status\": \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"ICFC Finance\",\n" +
                "      \"BankId\": \"ICFC\",\n" +
                "      \"Status\": \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kumari Bank Limited\",\n" +
                "      \"BankId\": \"KBL\",\n" +
                "      \"Status\": \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"sdsa\",\n" +
                "      \"BankId\": \"sads\",\n" +
                "      \"Status\": \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Sri Bank\",\n" +
                "      \"BankId\": \"SRBLNP\",\n" +
                "      \"Status\": \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Global IME Bank\",\n" +
                "      \"BankId\": \"GIBLNP\",\n" +
                "      \"Status\": \"2\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Mega Bank Ltd.\",\n" +
                "      \"BankId\": \"MEGA\",\n" +
                "      \"Status\": \"2\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"PatnerBankList\": [\n" +
                "    {\n" +
                "      \"BankName\": \"Bank Of Kathmandu(BOK)\",\n" +
                "      \"BankId\": \"BOK\",\n" +
                "      \"BankAccountNo\": \"050600001651524\",\n" +
                "      \"BankAccountName\": \"Sample\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Civil Bank Ltd.\",\n" +
                "      \"BankId\": \"CIVIL\",\n" +
                "      \"BankAccountNo\": \"00210000023013\",\n" +
                "      \"BankAccountName\": \"Test Holder\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"NchlBankList\": [\n" +
                "    {\n" +
                "      \"BankName\": \"Nepal Bank Limited\",\n" +
                "      \"BankCode\": \"NBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Rastriya Banijya Bank Limited\",\n" +
                "      \"BankCode\": \"RBB\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Agriculture  Development Bank Ltd\",\n" +
                "      \"BankCode\": \"ADBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Nabil Bank Ltd.\",\n" +
                "      \"BankCode\": \"NABIL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Nepal Investment Bank Limited\",\n" +
                "      \"BankCode\": \"NIBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Standard Chartered Bank Nepal Limited\",\n" +
                "      \"BankCode\": \"SCBN\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Himalayan  Bank Limited\",\n" +
                "      \"BankCode\": \"HBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Nepal SBI Bank Limited\",\n" +
                "      \"BankCode\": \"NSBI\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Nepal Bangladesh  Bank Ltd\",\n" +
                "      \"BankCode\": \"NBB\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Everest Bank Limited\",\n" +
                "      \"BankCode\": \"EBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Bank of Kathmandu  Lumbini Limited\",\n" +
                "      \"BankCode\": \"BOK\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Nepal Credit and Commerce Bank Limited\",\n" +
                "      \"BankCode\": \"NCCB\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Machhapuchre Bank Limited\",\n" +
                "      \"BankCode\": \"MPBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kumari Bank Ltd.\",\n" +
                "      \"BankCode\": \"KUMARI\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Laxmi Bank Ltd\",\n" +
                "      \"BankCode\": \"LAXMI\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Siddhartha  Bank Limited\",\n" +
                "      \"BankCode\": \"SIDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Citizens Bank International  Limited\",\n" +
                "      \"BankCode\": \"CITIZENS\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Prime Commercial  Bank Limited\",\n" +
                "      \"BankCode\": \"PRIM\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Sunrise Bank Limited\",\n" +
                "      \"BankCode\": \"SUNR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"NIC Asia Bank Limited\",\n" +
                "      \"BankCode\": \"NICA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"NMB Bank Limited\",\n" +
                "      \"BankCode\": \"NMB\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Prabhu Bank Limited\",\n" +
                "      \"BankCode\": \"PBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Janata Bank Nepal Limited\",\n" +
                "      \"BankCode\": \"JANATA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Mega Bank Ltd\",\n" +
                "      \"BankCode\": \"MEGA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Civil Bank Ltd.\",\n" +
                "      \"BankCode\": \"CIVIL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Century Commercial  Bank Limited\",\n" +
                "      \"BankCode\": \"CCBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"NIDC Developemnt Bank Limited\",\n" +
                "      \"BankCode\": \"NIDC\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Siddhartha Development Bank Limited\",\n" +
                "      \"BankCode\": \"SDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Yeti Development Bank Ltd.\",\n" +
                "      \"BankCode\": \"YDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Sanima Bank Ltd.\",\n" +
                "      \"BankCode\": \"SANIMA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Deva Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"NDEP\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Ace Development Bank Limited\",\n" +
                "      \"BankCode\": \"ACE\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Vibor Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"VIBOR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kasthamandap Development Bank Limited\",\n" +
                "      \"BankCode\": \"KAS\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Saptakoshi  Development Bank Ltd.\",\n" +
                "      \"BankCode\": \"SKDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Jyoti Bikash Bank Ltd\",\n" +
                "      \"BankCode\": \"JBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Tourism Development Bank Limited\",\n" +
                "      \"BankCode\": \"TDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Garima Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"GARIMA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Om Development Bank Limited\",\n" +
                "      \"BankCode\": \"ODBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Fewa Bikash Bank Ltd\",\n" +
                "      \"BankCode\": \"FEWA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Muktinath Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"MBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Shangrila Development Bank Limited\",\n" +
                "      \"BankCode\": \"SGDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Tinau Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"TINAU\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Excel Development Bank Ltd\",\n" +
                "      \"BankCode\": \"EXCEL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Sahayogi Bikash Bank Ltd\",\n" +
                "      \"BankCode\": \"SBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kankre Bihar Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"KBBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Miteri Development Bank Limited\",\n" +
                "      \"BankCode\": \"MITERI\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kankai Bikas Bank Ltd\",\n" +
                "      \"BankCode\": \"KANKAI\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kailash Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"KBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Shine Resunga Development Bank Ltd.\",\n" +
                "      \"BankCode\": \"SRDBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Srijana Finance Limited\",\n" +
                "      \"BankCode\": \"SRJFL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Gurkhas Finance Limited\",\n" +
                "      \"BankCode\": \"GURKHA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Bhargav Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"BBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Goodwill Finance Limited\",\n" +
                "      \"BankCode\": \"GWFL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Raptiveri Bikash Bank Ltd.\",\n" +
                "      \"BankCode\": \"RVBBL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Shree Investment  & Finance Co. Ltd.\",\n" +
                "      \"BankCode\": \"SIFL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"United Finance Ltd.\",\n" +
                "      \"BankCode\": \"UNFL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Sewa Bikas Bank Ltd.\",\n" +
                "      \"BankCode\": \"SEWA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Pokhara Finance Ltd.\",\n" +
                "      \"BankCode\": \"PKRFL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Purnima Bikas Bank Limited\",\n" +
                "      \"BankCode\": \"PURNIMA\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Guheshwori  Merchant Banking and Finance Limited\",\n" +
                "      \"BankCode\": \"GMBF\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"ICFC Finance Limited\",\n" +
                "      \"BankCode\": \"ICFC\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Sagarmatha  Finance Limited\",\n" +
                "      \"BankCode\": \"SMBF\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Reliable Development Bank Limited\",\n" +
                "      \"BankCode\": \"RIBS\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Mahalaxmi Bikash Bank Ltd.\",\n" +
                "      \"BankCode\": \"MAHALAXMI\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Mission Development Bank Limited\",\n" +
                "      \"BankCode\": \"MISSION\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Reliance Finance Ltd.\",\n" +
                "      \"BankCode\": \"RELFL\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Kanchan Development Bank Ltd\",\n" +
                "      \"BankCode\": \"KANCHAN\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"BankName\": \"Global IME Bank Ltd.\",\n" +
                "      \"BankCode\": \"GIBL\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"AgentMenuList\": [\n" +
                "    {\n" +
                "      \"MenuName\": \"Money Transfer\",\n" +
                "      \"MenuId\": \"1\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Send Money\",\n" +
                "          \"SubMenuId\": \"SMONEY\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Pay Money\",\n" +
                "          \"SubMenuId\": \"PMONEY\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Load Money To Wallet\",\n" +
                "          \"SubMenuId\": \"LMTOW\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Regular Bank Account Deposit\",\n" +
                "          \"SubMenuId\": \"BACCD\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Offnet Cash Out\",\n" +
                "          \"SubMenuId\": \"OFFNET\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Instant Bank Account Deposit\",\n" +
                "          \"SubMenuId\": \"IBAD\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Bulk Bank Account Deposit\",\n" +
                "          \"SubMenuId\": \"BBAD\",\n" +
                "          \"MainMenuId\": \"1\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Phone Recharge\",\n" +
                "      \"MenuId\": \"2\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Mobile Top Up\",\n" +
                "          \"SubMenuId\": \"MTOPUP\",\n" +
                "          \"MainMenuId\": \"2\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"LandLine\",\n" +
                "          \"SubMenuId\": \"LANDLN\",\n" +
                "          \"MainMenuId\": \"2\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Electricity\",\n" +
                "      \"MenuId\": \"3\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Nepal Electricity Authority\",\n" +
                "          \"SubMenuId\": \"NEA\",\n" +
                "          \"MainMenuId\": \"3\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Water\",\n" +
                "      \"MenuId\": \"4\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Nepal Water Supply\",\n" +
                "          \"SubMenuId\": \"KPANI\",\n" +
                "          \"MainMenuId\": \"4\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Community Water Service\",\n" +
                "          \"SubMenuId\": \"DPANI\",\n" +
                "          \"MainMenuId\": \"4\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Tv\",\n" +
                "      \"MenuId\": \"5\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Dishhome\",\n" +
                "          \"SubMenuId\": \"DISH\",\n" +
                "          \"MainMenuId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Sim Tv\",\n" +
                "          \"SubMenuId\": \"SIMTV\",\n" +
                "          \"MainMenuId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Clear Tv\",\n" +
                "          \"SubMenuId\": \"CLEARTV\",\n" +
                "          \"MainMenuId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Mero Tv\",\n" +
                "          \"SubMenuId\": \"MEROTV\",\n" +
                "          \"MainMenuId\": \"5\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Sky TV\",\n" +
                "          \"SubMenuId\": \"SKYTV\",\n" +
                "          \"MainMenuId\": \"5\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Internet\",\n" +
                "      \"MenuId\": \"6\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"ADSL\",\n" +
                "          \"SubMenuId\": \"IADSL\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Worldlink Paypoint\",\n" +
                "          \"SubMenuId\": \"WLINK\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Worldlink Direct\",\n" +
                "          \"SubMenuId\": \"WLINKD\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Vianet\",\n" +
                "          \"SubMenuId\": \"VIANET\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Subisu\",\n" +
                "          \"SubMenuId\": \"SUBISU\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"NT Fiber\",\n" +
                "          \"SubMenuId\": \"FTTH\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Arrownet\",\n" +
                "          \"SubMenuId\": \"ARNET\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Hons\",\n" +
                "          \"SubMenuId\": \"HONS\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Websurfer\",\n" +
                "          \"SubMenuId\": \"WEBSURFER\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"TechMinds\",\n" +
                "          \"SubMenuId\": \"TECHMIND\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Virtual Net\",\n" +
                "          \"SubMenuId\": \"VIRNET\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Classic Net\",\n" +
                "          \"SubMenuId\": \"CTECH\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Pokhara Internet\",\n" +
                "          \"SubMenuId\": \"POKINT\",\n" +
                "          \"MainMenuId\": \"6\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Ticketing\",\n" +
                "      \"MenuId\": \"7\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Domestic Airlines\",\n" +
                "          \"SubMenuId\": \"DOMES\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Movie\",\n" +
                "          \"SubMenuId\": \"MOVIE\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"International Airlines\",\n" +
                "          \"SubMenuId\": \"INTNL\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Chandragiri Cable Car\",\n" +
                "          \"SubMenuId\": \"CGIRI\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"International Airlines (NAC)\",\n" +
                "          \"SubMenuId\": \"NAC\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Bus Sewa\",\n" +
                "          \"SubMenuId\": \"BSSWA\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Air Ticket Commission AddOn\",\n" +
                "          \"SubMenuId\": \"ATCA\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Chandragiri Cable Car Direct\",\n" +
                "          \"SubMenuId\": \"CGIRIDIRECT\",\n" +
                "          \"MainMenuId\": \"7\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"MenuName\": \"Vehicle EMI\",\n" +
                "      \"MenuId\": \"15\",\n" +
                "      \"SubMenu\": [\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Morang Auto Works\",\n" +
                "          \"SubMenuId\": \"MAWEMI\",\n" +
                "          \"MainMenuId\": \"15\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Jagadamba Emi Payment\",\n" +
                "          \"SubMenuId\": \"JGDMEMI\",\n" +
                "          \"MainMenuId\": \"15\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"SubMenuName\": \"Hulas Investment\",\n" +
                "          \"SubMenuId\": \"HULAS\",\n" +
                "          \"MainMenuId\": \"15\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ],\n" +
                "  \"TopupList\": [\n" +
                "    {\n" +
                "      \"Product\": \"ADSLU\",\n" +
                "      \"ProductName\": \"ADSLU\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"150\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"3500\",\n" +
                "        \"4000\",\n" +
                "        \"4500\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"ADSLV\",\n" +
                "      \"ProductName\": \"ADSLV\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"150\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"3500\",\n" +
                "        \"4000\",\n" +
                "        \"4500\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"Prepaid\",\n" +
                "      \"ProductName\": \"PREPAID\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"150\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"4000\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"Postpaid\",\n" +
                "      \"ProductName\": \"POSTPAID\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"150\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"4000\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"CDMA\",\n" +
                "      \"ProductName\": \"CDMA\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"150\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"4000\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"PSTN\",\n" +
                "      \"ProductName\": \"PSTN\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"4000\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"SmartCell\",\n" +
                "      \"ProductName\": \"SMARTCELL\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"200\",\n" +
                "        \"500\",\n" +
                "        \"1000\"\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Product\": \"NCELL\",\n" +
                "      \"ProductName\": \"NCELL\",\n" +
                "      \"DenoAmountList\": [\n" +
                "        \"100\",\n" +
                "        \"150\",\n" +
                "        \"200\",\n" +
                "        \"300\",\n" +
                "        \"500\",\n" +
                "        \"1000\",\n" +
                "        \"1500\",\n" +
                "        \"2000\",\n" +
                "        \"2500\",\n" +
                "        \"3000\",\n" +
                "        \"4000\",\n" +
                "        \"5000\"\n" +
                "      ]\n" +
                "    }\n" +
                "  ],\n" +
                "  \"ResponseCode\": \"100\",\n" +
                "  \"ResponseDescription\": \"Success\"\n" +
                "}";
    }

    /**
     * Edit-details response: a RemitTransaction object plus a Details array holding one edit
     * record, closing with ResponseCode "100". Amounts are strings that add up: Amount 100 plus
     * SendingCharge 10 gives TotalAmount 110, so recomputing the total from the parts gives the
     * same figure.
     */
    public static String getSendMoneyEditDetails() {
        // Msisdn repeats SenderMsisdn. TransactionId here equals both ReferenceId and
        // TransactionId in getSendMoneyEditSuccess, so the two responses name the same
        // transaction. Details entries hold Remarks, UpdatedBy and UpdatedDate, all strings.
        return "{\n" +
                "  \"RemitTransaction\": {\n" +
                "    \"SenderMsisdn\": \"9800000004\",\n" +
                "    \"Amount\": \"100\",\n" +
                "    \"SendingCharge\": \"10\",\n" +
                "    \"TotalAmount\": \"110\",\n" +
                "    \"ReceiverMsisdn\": \"9800000005\",\n" +
                "    \"Msisdn\": \"9800000004\",\n" +
                "    \"ControlNo\": \"7055393609M\",\n" +
                "    \"SenderName\": \"Test Sender\",\n" +
                "    \"ReceiverName\": \"Test Receiver\",\n" +
                "    \"ReceivingLocation\": \"test address\",\n" +
                "    \"Purpose\": \"test purpose\",\n" +
                "    \"TransactionId\": \"202104261042232271\"\n" +
                "  },\n" +
                "  \"Details\": [\n" +
                "    {\n" +
                "      \"Remarks\": \"send money edited by tester\",\n" +
                "      \"UpdatedBy\": \"tester\",\n" +
                "      \"UpdatedDate\": \"2021-04-26\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"ResponseCode\": \"100\",\n" +
                "  \"ResponseDescription\": \"edit send money success\"\n" +
                "}";
    }

    /**
     * Seven ascending amounts from 10 to 1000, including 20, which appears in no other list here.
     */
    public static String getUtlMockedDenoList() {
        return "{\"denoList\": [\n" +
                "        10,\n" +
                "        20,\n" +
                "        50,\n" +
                "        100,\n" +
                "        250,\n" +
                "        500,\n" +
                "        1000\n" +
                "      ]}";
    }


    /**
     * Success response with Status "1" as a string and ResponseCode "100", the success code also
     * used by getNewMenus and getSendMoneyEditDetails, while the two bill responses use "0".
     * ReferenceId and TransactionId hold the same value.
     */
    public static String getSendMoneyEditSuccess() {
        return "{\n" +
                "  \"ResponseCode\": \"100\",\n" +
                "  \"ResponseDescription\": \"Success\",\n" +
                "  \"ReferenceId\": \"202104261042232271\",\n" +
                "  \"Status\": \"1\",\n" +
                "  \"TransactionId\": \"202104261042232271\",\n" +
                "  \"Dob\": \"2021-04-26\"\n" +
                "}";
    }

    /**
     * The root key "cardList" holds five upper-case scheme codes as strings; String.equals is
     * case-sensitive, so a lower-case code would not match any of them.
     */
    public static String getSupportedCardList() {
        return "{\"cardList\": [\"SCT\",\"VISA\",\"MASTER\",\"AMERICAN_EXPRESS\",\"JCB\"]}";
    }
}
