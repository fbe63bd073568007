/*
 * Fills the Room sub-menu table with rows that Gson parses from the menu's JSON shape, then checks
 * the DAO's counts, existence checks and name lookup. The plain Application set in @Config
 * replaces the app's own application class for this test.
 */
package com.velvivan.imepaymerchant.views.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database.AgentMenuDao;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home menu rows, stored the way AgentMenuCreator stores them, found by the home screen's queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRoomDatabaseTest {

    @Test
    public void theSavedMenuIsFoundByTheHomeScreenQueries() {
        AgentMenuDao dao = MyRoomDatabase.getDBInstance(RuntimeEnvironment.getApplication()).getAgentMenuDao();
        Gson gson = new Gson();
        // The table is emptied first, since getDBInstance hands out a shared database that may
        // already hold rows; the counts below assume exactly these four.
        dao.truncateSubMenuItemTable();
        for (String row : new String[]{
                "{\"MainMenuId\":\"T2\",\"SubMenuName\":\"Internet\",\"SubMenuId\":\"6\"}",
                "{\"MainMenuId\":\"6\",\"SubMenuName\":\"ADSL\",\"SubMenuId\":\"IADSL\"}",
                "{\"MainMenuId\":\"6\",\"SubMenuName\":\"Vianet\",\"SubMenuId\":\"VIANET\"}",
                "{\"MainMenuId\":\"1\",\"SubMenuName\":\"Load Money To Wallet\",\"SubMenuId\":\"LMTOW\"}"}) {
            dao.insertAll(gson.fromJson(row, SubMenuItem.class));
        }

        // Only ADSL and Vianet have MainMenuId "6"; the Internet row, whose SubMenuId is 6, sits
        // under T2 and is not counted.
        assertEquals(2, dao.getTotalSubMenuByMainMenuId("6"));
        assertEquals(1, dao.getIfSubMenuExists("6"));
        assertEquals(0, dao.getIfSubMenuExists("MTOPUP"));
        // Of the three ids, only LMTOW is stored, and the expected result is 1.
        assertEquals(1, dao.getIfMultipleSubMenuExists(new String[]{"IMEWALLET", "LMTOW", "LMTOMW"}));
        Set<String> internet = new HashSet<>();
        for (SubMenuItem item : dao.getAllSubMenuByMainMenuId("6")) internet.add(item.getSubMenuId());
        assertEquals(new HashSet<>(Arrays.asList("IADSL", "VIANET")), internet);
        assertEquals("Load Money To Wallet", dao.getSubMenuNameById("LMTOW"));
    }
}
