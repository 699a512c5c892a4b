/*
 * Content provider for the report SDK's local storage: the events and props URIs map to SQLite
 * tables of the same names from ReportDatabaseHelper, and the configs URI maps to a single string
 * kept in a PersistentConfig. onCreate seeds the package name and app version into Properties,
 * then registers the three paths under "<package>.QBDataContentProvider". After any
 * SQLiteException from the writable database, isDbWritable turns false. From then on, for the rest
 * of this instance's life, query, insert and delete return null, the unchanged URI or 0. update
 * always returns 0.
 */
package com.qb.report;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import app.report.ReportLogger;

public class QBDataContentProvider extends ContentProvider {

  /**
   * Codes returned by uriMatcher.
   */
  private static final int EVENTS = 1;
  private static final int PROPS = 2;
  private static final int CONFIGS = 3;

  /**
   * Static, so the paths added in onCreate stay for the whole process; a URI matching none of them
   * gives NO_MATCH (-1) and falls through every branch.
   */
  private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

  private PersistentConfig persistentRemoteSDKConfig;
  private ReportDatabaseHelper dbHelper;
  private ContentResolver contentResolver;
  private boolean isDbWritable = true;

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    if (!isDbWritable) {
      return 0;
    }

    try {
      int count = 0;
      int match = uriMatcher.match(uri);
      // Only events and props delete rows; configs and unknown URIs return 0.
      if (EVENTS == match) {
        try {
          count = dbHelper.getWritableDatabase().delete("events", selection, selectionArgs);
        } catch (SQLiteException e) {
          isDbWritable = false;
          ReportLogger.logError(e, "");
        }
      } else if (PROPS == match) {
        try {
          count = dbHelper.getWritableDatabase().delete("props", selection, selectionArgs);
        } catch (SQLiteException e) {
          isDbWritable = false;
          ReportLogger.logError(e, "");
        }
      }
      return count;
    } catch (Exception e) {
      ReportLogger.logError(e, "");
      return 0;
    }
  }


  @Override
  public String getType(Uri uri) {
    return null;
  }

  private Uri insertConfig(Uri uri, ContentValues values) {
    // Takes the string under ProviderUris.configName, which is null when absent, stores it, and
    // notifies observers of the configs URI so they can requery.
    String config = values.getAsString(ProviderUris.configName);
    persistentRemoteSDKConfig.setValue(config);
    getContext().getContentResolver().notifyChange(uri, null);
    return uri;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {

    // Null or empty values are rejected before matching, so a configs insert with no values also
    // leaves the stored config unchanged.
    if (!isDbWritable || values == null || values.size() == 0) {
      return uri;
    }

    try {
      int match = uriMatcher.match(uri);

      if (EVENTS == match) {
        SQLiteDatabase sqLiteDatabase;

        try {
          sqLiteDatabase = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
          isDbWritable = false;
          ReportLogger.logError(e, "");

          return uri;
        }

        // Rows lacking event or ts are skipped, and the caller gets back the URI with no id. With
        // both present, row id 5 gives .../events/5, and a failed insert's -1 gives .../events/-1.
        if (values.containsKey("event") && values.containsKey("ts")) {
          long rowID = sqLiteDatabase.insert("events", "_id", values);
          uri = ContentUris.withAppendedId(uri, rowID);
        }
      } else if (PROPS == match) {
        uri = insertValue(uri, values);
      } else if (CONFIGS == match) {
        uri = insertConfig(uri, values);
      }

      return uri;
    } catch (Exception e) {
      ReportLogger.logError(e, "");

      return uri;
    }
  }


  private Uri insertValue(Uri uri, ContentValues values) {
    SQLiteDatabase sqLiteDatabase;
    try {
      sqLiteDatabase = dbHelper.getWritableDatabase();
    } catch (SQLiteException e) {
      isDbWritable = false;
      ReportLogger.logError(e, "");
      return uri;
    }

    // All three of type, ts and value must be present, or nothing is written and the URI comes
    // back unchanged.
    if (values.containsKey("type") && values.containsKey("ts")
        && values.containsKey("value")) {
      long rowID = sqLiteDatabase.insert("props", "_id", values);
      uri = ContentUris.withAppendedId(uri, rowID);
    }

    return uri;
  }

  /**
   * Uses setProperty, so values set earlier in the process win. Whatever is stored here, even ""
   * after a failure or a null versionName, also blocks later writes to these keys.
   */
  private void initProperties(Context context) {
    String packageName = "";
    try {
      packageName = context.getApplicationContext().getPackageName();
    } catch (Exception e) {
      ReportLogger.logError(e, "Exception getting app packageName");
    }
    Properties.setProperty(Properties.PACKAGE_NAME, packageName);

    String appVersion = "";
    try {
      PackageManager manager = context.getPackageManager();
      PackageInfo info = manager.getPackageInfo(packageName, 0);
      appVersion = info.versionName;
    } catch (Exception e) {
      ReportLogger.logError(e, "Exception getting app version name");
    }
    Properties.setProperty(Properties.APP_VERSION, appVersion);
  }

  @Override
  public boolean onCreate() {
    Context context = getContext();

    if (null != context) {
      initProperties(context);
      // The loader is set up with the context before the static getStore lookup; the returned
      // instance itself is not kept.
      PersistentLoader.getInstance(context);
      persistentRemoteSDKConfig = (PersistentConfig)
          PersistentLoader.getStore("qb_report_configuration");

      // Built from the PACKAGE_NAME property, so package com.example gives
      // com.example.QBDataContentProvider; if another value was set first, that one is used
      // instead.
      String authority = Properties.getProperty(Properties.PACKAGE_NAME, "")
          + ".QBDataContentProvider";
      contentResolver = context.getContentResolver();

      uriMatcher.addURI(authority, "events", EVENTS);
      uriMatcher.addURI(authority, "props", PROPS);
      uriMatcher.addURI(authority, "configs", CONFIGS);

      dbHelper = new ReportDatabaseHelper(context);
    }

    // Returns true even without a context, which leaves dbHelper and the config store null; later
    // calls then end in the outer catches.
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    if (!isDbWritable) {
      return null;
    }

    try {
      Cursor cursor = null;
      int match = uriMatcher.match(uri);

      if (EVENTS == match) {
        // Queries also go through getWritableDatabase, so an open failure here disables inserts
        // and deletes as well.
        try {
          cursor = dbHelper.getWritableDatabase().query("events",
              projection, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
          isDbWritable = false;
          ReportLogger.logError(e, "");
        }
      } else if (PROPS == match) {
        try {
          cursor = dbHelper.getWritableDatabase().query("props",
              projection, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
          isDbWritable = false;
          ReportLogger.logError(e, "");
        }
      } else if (CONFIGS == match) {
        // Configs are answered from memory as a one-row, one-column cursor named by
        // ProviderUris.configName, with null mapped to "".
        String config = persistentRemoteSDKConfig.getValue();
        String[] keys = new String[]{ProviderUris.configName};
        MatrixCursor matrixCursor = new MatrixCursor(keys);
        if (config == null) {
          config = "";
        }
        matrixCursor.addRow(new Object[]{config});
        return matrixCursor;
      }
      // Unknown URIs return null.
      return cursor;
    } catch (Exception e) {
      ReportLogger.logError(e, "");
      return null;
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String whereClause, String[] whereArgs) {
    return 0;
  }
}
