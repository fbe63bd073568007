/*
 * Declares the Room operations on the SubMenuItem table: bulk insert, clearing the table, counts,
 * and lookups by submenu or main menu id.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;

import java.util.List;

@Dao
public interface AgentMenuDao {

    /**
     * REPLACE means a row that clashes on a key is deleted and the new one is written, so
     * inserting a list again refreshes existing rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAllSubMenus(List<SubMenuItem> submenuList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(SubMenuItem... submenuItem);

    @Query("DELETE from SubMenuItem")
    public void truncateSubMenuItemTable();

    /**
     * LIKE instead of = makes the match case-insensitive for ASCII letters and treats any % or _
     * in the argument as a wildcard; the same holds for every LIKE query below.
     */
    @Query("select * from SubMenuItem where mainMenuId LIKE :mainMenuId")
    public List<SubMenuItem> getAllSubMenuByMainMenuId(String mainMenuId);

    @Query("select COUNT(subMenuId) from SubMenuItem")
    public int getTotalSubmenuCount();

    @Query("select COUNT(subMenuId) from SubMenuItem where mainMenuId LIKE :mainMenuId")
    public int getTotalSubMenuByMainMenuId(String mainMenuId);

    /**
     * Returns a count, not a flag, so callers test it against zero.
     */
    @Query("select COUNT(subMenuId) from SubMenuItem where subMenuId LIKE :subMenuId")
    public int getIfSubMenuExists(String subMenuId);

    @Query("select COUNT(1) from SubMenuItem where subMenuId IN (:subMenuIds) ")
    public int getIfMultipleSubMenuExists(String[] subMenuIds);

    @Query("select subMenuName from SubMenuItem where subMenuId LIKE :subMenuId")
    public String getSubMenuNameById(String subMenuId);
}
