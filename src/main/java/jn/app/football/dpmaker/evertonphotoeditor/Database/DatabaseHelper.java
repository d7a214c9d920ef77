/*
 * Builds the app's content database on first open by running the table definitions and then the
 * shipped rows, all through SQLiteOpenHelper's callbacks. The three tables link by plain integer
 * columns: a data row points to its category through categoryid, and a part points to its data row
 * through dataid. No foreign keys are declared, so these links hold only because the seed rows are
 * written to match.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the categories, data and dataparts tables and fills them with the content shipped with
 * the app. Categories of type 1 hold sub-categories, categories of type 2 hold one data row whose
 * parts are shown in DetailsActivity; top-level categories have a NULL parent.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The name of the database file in the app's private storage; changing it starts a new,
     * freshly seeded database and leaves the old file in place.
     */
    private static final String DATABASE_NAME = "content.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * this one is higher.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The seed INSERTs give values by position, so the column order here must stay _id, then the
     * columns in the order written, or the seeded values land in the wrong columns.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE " + CategoryDB.DATABASE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "categoryname TEXT NOT NULL, parentcategoryid INTEGER, categorytypeid INTEGER NOT NULL)",
            "CREATE TABLE " + DataDB.DATABASE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "categoryid INTEGER NOT NULL, title TEXT, isbookmarked INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE " + DataPartDB.DATABASE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "dataid INTEGER NOT NULL, header TEXT, subheader TEXT, imagefile TEXT, content TEXT)",
    };

    /**
     * Every row carries its own _id so the cross-references line up. For example, category 4 'The
     * Stadium' has type 2, data row 2 points to category 4, and parts 2 and 3 both have dataid 2,
     * so that screen shows two parts. Category 2 has type 1 and is the parent of categories 6, 7
     * and 8. The statements name the tables literally, so the table constants must keep the names
     * categories, data and dataparts.
     */
    private static final String[] SEED = {
            "INSERT INTO categories VALUES (1, 'Welcome', NULL, 2)",
            "INSERT INTO categories VALUES (2, 'Club History', NULL, 1)",
            "INSERT INTO categories VALUES (3, 'Squad', NULL, 1)",
            "INSERT INTO categories VALUES (4, 'The Stadium', NULL, 2)",
            "INSERT INTO categories VALUES (5, 'Honours', NULL, 2)",
            "INSERT INTO categories VALUES (6, 'Overview', 2, 2)",
            "INSERT INTO categories VALUES (7, 'The Founding Years', 2, 2)",
            "INSERT INTO categories VALUES (8, 'The Modern Era', 2, 2)",
            "INSERT INTO categories VALUES (9, 'Overview', 3, 2)",
            "INSERT INTO categories VALUES (10, 'Goalkeepers', 3, 2)",
            "INSERT INTO categories VALUES (11, 'Forwards', 3, 2)",
            "INSERT INTO data VALUES (1, 1, 'Welcome', 0)",
            "INSERT INTO data VALUES (2, 4, 'The Stadium', 0)",
            "INSERT INTO data VALUES (3, 5, 'Honours', 0)",
            "INSERT INTO data VALUES (4, 6, 'Club History', 0)",
            "INSERT INTO data VALUES (5, 7, 'The Founding Years', 0)",
            "INSERT INTO data VALUES (6, 8, 'The Modern Era', 0)",
            "INSERT INTO data VALUES (7, 9, 'Squad', 0)",
            "INSERT INTO data VALUES (8, 10, 'Goalkeepers', 0)",
            "INSERT INTO data VALUES (9, 11, 'Forwards', 0)",
            "INSERT INTO dataparts VALUES (1, 1, 'Welcome', 'A guide to the club', 'crest', '<p>Browse the <b>history</b>, the squad and the ground of the club.</p>')",
            "INSERT INTO dataparts VALUES (2, 2, 'The Stadium', 'Where the team plays', 'pitch', '<p>The ground has <b>four stands</b> around the pitch.</p>')",
            "INSERT INTO dataparts VALUES (3, 2, 'Matchday', NULL, NULL, '<p>Gates open <i>ninety minutes</i> before kick-off.</p>')",
            "INSERT INTO dataparts VALUES (4, 3, 'Honours', 'Titles and trophies', 'crest', '<p>The league titles and cups the club has won.</p>')",
            "INSERT INTO dataparts VALUES (5, 4, 'Club History', NULL, 'crest', '<p>How a small local side grew into a league club.</p>')",
            "INSERT INTO dataparts VALUES (6, 5, 'The Founding Years', 'The first seasons', 'crest', '<p>The club began with <b>friendly games</b> in a public park.</p>')",
            "INSERT INTO dataparts VALUES (7, 6, 'The Modern Era', 'Recent seasons', 'pitch', '<p>The club in the top flight today.</p>')",
            "INSERT INTO dataparts VALUES (8, 7, 'Squad', NULL, 'pitch', '<p>Goalkeepers, defenders, midfielders and forwards.</p>')",
            "INSERT INTO dataparts VALUES (9, 8, 'Goalkeepers', 'Number one', 'crest', '<p>A safe pair of <b>hands</b> behind the back four.</p>')",
            "INSERT INTO dataparts VALUES (10, 9, 'Forwards', 'Goals win games', 'pitch', '<p>The strikers who lead the line.</p>')",
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, so seed changes reach only fresh
     * installs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are created before any row is inserted, because each INSERT needs its table
        // to exist.
        for (String sql : SCHEMA)
            db.execSQL(sql);
        for (String sql : SEED)
            db.execSQL(sql);
    }

    /**
     * The body is empty, so raising DATABASE_VERSION alone leaves existing tables and rows as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
