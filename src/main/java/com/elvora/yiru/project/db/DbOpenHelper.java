/*
 * Opens the database file with the given name at DaoMaster's schema version; table creation comes
 * from the inherited onCreate, and this class only supplies the upgrade step.
 */
package com.elvora.yiru.project.db;

import android.content.Context;

import com.elvora.yiru.project.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database. A schema upgrade drops every table and creates them again, so stored
 * rows do not survive it.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // ifExists is true so that a table absent from an older file does not make the drop fail;
        // the onCreate that follows then builds every table fresh.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
